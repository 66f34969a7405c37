/*
 * WebViewClient that relays page start and finish to a WebViewListener, first showing or hiding
 * loading, then passing the URL, so loading is shown while each page loads.
 */
package web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import util.WebViewListener

/**
 * Passes the portal page's load events to its view model.
 */
class CustomWebViewClient(private val listener: WebViewListener) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener.showLoading()
        listener.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        listener.hideLoading()
        listener.onPageFinished(url)
    }
}
