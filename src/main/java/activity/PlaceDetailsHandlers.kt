/*
 * Drives the place-details WebView. When invoked, PlaceDetailsHandler turns on JavaScript and DOM
 * storage and installs a client that reports page start, page finish and each requested URL to the
 * binding's view model. PageUrlHandler loads a given URL into the same WebView.
 */
package activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.PlaceDetailsBinding
import it.brisalix.espresso.data.model.map.PlaceData
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsActivity

/**
 * Sets up the place page's WebView, its page events going to the view model.
 */
class PlaceDetailsHandler(
    private val binding: PlaceDetailsBinding,
    private val activity: PlaceDetailsActivity
) : (PlaceData?) -> Unit {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(place: PlaceData?) {
        // With no view model bound, setup is skipped and the WebView keeps its settings and
        // client.
        val callback = binding.viewModel ?: return
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = callback.onLoadingStarted()

            override fun onPageFinished(view: WebView?, url: String?) {
                callback.onLoadingFinished()
                callback.onPageFinished(url)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                callback.shouldInterceptRequest(request?.url?.toString())
                // Returning null lets the WebView fetch the resource itself; the view model only
                // sees the URL.
                return null
            }
        }
    }
}

/**
 * Loads the place page's address.
 */
class PageUrlHandler(private val binding: PlaceDetailsBinding) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // A null URL loads nothing.
        url?.let(binding.webView::loadUrl)
    }
}
