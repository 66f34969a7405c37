package app.common

/**
 * Page events of the Privacy page.
 */
interface WebEvents {
    fun onPageStarted()
    fun onPageFinished()
    /**
     * Called with each new address recorded in the page history.
     */
    fun onUrlChanged(url: String)
    /**
     * Receives an empty description when the error carries none.
     */
    fun onLoadError(description: String)
}
