/*
 * Shows a payment page in the inherited web view and reports success to the launching screen. The
 * custom WebViewClient checks every finished page load, and once the loaded URL begins with the
 * fixed success prefix it sets RESULT_OK and closes, so a completed payment is signalled by
 * reaching that address rather than by any value read from the page.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.screens.utils.WebViewActivity

class AutoPaymentWebViewActivity: WebViewActivity() {
    private val successClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if(url != null && url.startsWith(SUCCESS_URL)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun getWebViewClient(): WebViewClient {
        return successClient
    }

    companion object {
        private const val SUCCESS_URL = "https://www.payments.example/"
        /**
         * Does nothing for a null activity; title and url go into the extras under "title" and
         * "url", and reqCode is passed through to showActivity.
         */
        fun jvmShow(
            activity: Activity?,
            title: String?,
            url: String?,
            reqCode: Int
        )  {
            if (activity == null) {
                return
            }
            val bundle = bundle("title" to title, "url" to url)
            activity.showActivity(
                AutoPaymentWebViewActivity::class,
                bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                reqCode
            )
        }
    }
}
