package core

/**
 * Toolbar actions: the start (back) icon and the end icon.
 */
interface ViewEvents {
    fun onBackClicked()
    fun onIdle()
}
