package util

/**
 * Page events of the portal pages (Main, Favorites).
 */
interface WebViewListener {
    /**
     * CustomWebViewClient calls the loading methods before these page events; url may be null.
     */
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun showLoading()
    fun hideLoading()
}
