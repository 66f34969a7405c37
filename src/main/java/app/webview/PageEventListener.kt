package app.webview

/**
 * Page events that GuideWebViewClient reports.
 */
interface PageEventListener {
    fun onPageStart()
    fun onPageVisible()
    /**
     * Both url parameters may be null.
     */
    fun onResourceLoad(url: String?)
    fun onRequestReferer(url: String?)
}
