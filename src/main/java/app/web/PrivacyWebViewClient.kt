/*
 * Forwards WebView page callbacks to a WebEvents receiver: page start, page finish, each history
 * update with a URL, and load errors with their description.
 */
package app.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.WebEvents

/**
 * Passes the Privacy page's load events to its view model.
 */
class PrivacyWebViewClient(private val events: WebEvents) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = events.onPageStarted()

    override fun onPageFinished(view: WebView?, url: String?) = events.onPageFinished()

    /**
     * A null URL is dropped, so onUrlChanged only ever receives a real address.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        url?.let(events::onUrlChanged)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A missing error or description becomes an empty string, so onLoadError always gets a
        // non-null message.
        events.onLoadError(error?.description?.toString().orEmpty())
    }
}
