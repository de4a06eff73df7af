package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.models.utils.UrlChecker
import com.dordatec.gulfstream.screens.utils.WebViewActivity
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The payment page of an order (3-D Secure, the bank's form) inside the app. The payment counts as
 * done when the server reports the order ("orderNumber") paid, which is asked every 2 s while the
 * page is shown, or when a page matching the success checker ("successChecker") opens. Then the
 * screen closes with RESULT_OK and the paid "value". A final refusal of the server (codes 9999,
 * 400, 3500, 3509) is shown and closes the screen without a result.
 */
open class PaymentWebViewActivity : WebViewActivity() {

    private val orderNumber: String? get() = intent.getStringExtra("orderNumber")
    private val amount: Float get() = intent.getFloatExtra("amount", 0f)
    private val successChecker: UrlChecker? get() = intent.getObject("successChecker")

    private var pollJob: Job? = null

    private val successClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url != null && successChecker?.urlIsSuccess(url) == true) finishPaid()
        }
    }

    override fun getWebViewClient(): WebViewClient = successClient

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        orderNumber?.takeIf { it.isNotEmpty() }?.let { pollJob = pollOrderStatus(it) }
    }

    private fun pollOrderStatus(orderNumber: String): Job = lifecycleScope.launch {
        while (true) {
            val status = withContext(Dispatchers.IO) {
                PaymentsService.orderStatus(orderNumber).call<ApiResult<Any>>().data
            }
            when {
                status?.isSuccess() == true -> {
                    finishPaid()
                    return@launch
                }
                status?.code in FINAL_CODES -> {
                    status?.msg?.takeIf { it.isNotEmpty() }?.let {
                        Toast.makeText(this@PaymentWebViewActivity, it, Toast.LENGTH_LONG).show()
                    }
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    return@launch
                }
            }
            // No answer or a payment still in progress: asked again.
            delay(POLL_DELAY)
        }
    }

    private fun finishPaid() {
        if (isFinishing) return
        pollJob?.cancel()
        setResult(Activity.RESULT_OK, Intent().putExtra("value", amount))
        finish()
    }

    companion object {
        const val POLL_DELAY = 2000L
        private val FINAL_CODES = setOf(
            ApiResult.UNEXPECTED_ERROR,
            ApiResult.HAS_NO_ORDER_NUMBER,
            ApiResult.RECEIVE_STATUS_ERROR,
            ApiResult.TOO_LARGE_OPERATION_ERROR
        )

        fun show(activity: Activity, title: String?, url: String?, orderNumber: String?, amount: Float, requestCode: Int) =
            show(activity, title, url, orderNumber, amount, null, requestCode)

        fun show(activity: Activity, title: String?, url: String?, orderNumber: String?, amount: Float,
                 successChecker: UrlChecker?, requestCode: Int) {
            activity.showActivity(PaymentWebViewActivity::class, args(title, url, orderNumber, amount, successChecker),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, requestCode)
        }

        internal fun args(title: String?, url: String?, orderNumber: String?, amount: Float, successChecker: UrlChecker?) =
            bundle(
                "title" to title,
                "url" to url,
                "orderNumber" to orderNumber,
                "amount" to amount,
                "successChecker" to successChecker
            )
    }
}
