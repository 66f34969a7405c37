package core

/**
 * Page events of the place details page.
 */
interface WebCallback {
    /**
     * url may be null in both page callbacks.
     */
    fun shouldInterceptRequest(url: String?)
    fun onPageFinished(url: String?)
    fun onLoadingStarted()
    fun onLoadingFinished()
}
