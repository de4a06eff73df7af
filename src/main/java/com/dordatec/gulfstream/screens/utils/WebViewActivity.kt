package com.dordatec.gulfstream.screens.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.screens.ProtectedActivity

/**
 * A page of the web inside the app, behind the PIN like the other screens: the extras "title" (the
 * toolbar's title) and "url" (the page to open). Subclasses watch the pages through their own
 * [getWebViewClient].
 */
open class WebViewActivity : ProtectedActivity(R.layout.activity_web_view) {

    lateinit var webView: WebView
        private set

    private lateinit var pbLoading: ProgressBar

    /** The page given in the "url" extra. */
    protected open val startUrl: String? get() = intent.getStringExtra("url")

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent.getStringExtra("title")?.let { title = it }

        pbLoading = findViewById(R.id.pb_loading)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = ProgressClient(getWebViewClient())

        // A recreated screen goes on with the page it showed.
        if (inState == null || webView.restoreState(inState) == null) {
            startUrl?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
        }
    }

    /** Watches the pages of this screen; the default one only keeps links inside the screen. */
    open fun getWebViewClient(): WebViewClient = WebViewClient()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    /** Back goes through the pages first, then closes the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    /** Shows the progress bar while a page loads and passes every page on to [client]. */
    private inner class ProgressClient(private val client: WebViewClient) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pbLoading.visibility = View.VISIBLE
            client.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pbLoading.visibility = View.GONE
            client.onPageFinished(view, url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
            client.shouldOverrideUrlLoading(view, url)
    }
}
