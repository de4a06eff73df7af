package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.models.utils.UrlChecker

/**
 * A card payment: the page the server redirected to ([Redirect.url], the bank's card form), with
 * the order ([Redirect.orderNumber]) followed as in [PaymentWebViewActivity]. Closes with RESULT_OK
 * and the paid "value" once the order is paid.
 */
class CardPayRedirectActivity : PaymentWebViewActivity() {

    companion object {
        fun show(activity: Activity, redirect: Redirect, amount: Float, requestCode: Int) =
            show(activity, redirect, amount, null, requestCode)

        fun show(activity: Activity, redirect: Redirect, amount: Float, successChecker: UrlChecker?, requestCode: Int) {
            activity.showActivity(
                CardPayRedirectActivity::class,
                args(string(R.string.card_payment), redirect.url, redirect.orderNumber, amount, successChecker),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                requestCode
            )
        }
    }
}
