package toolbar

import it.brisalix.espresso.ui.shared.view.CustomToolbar

/**
 * Taps on the toolbar's start (back) and end icons, passed to the screen's listener.
 */
class ToolbarStartActionListener(private val toolbar: CustomToolbar) : () -> Unit {
    /**
     * toolbarListener is read at tap time, so one set after construction is still reached.
     */
    override fun invoke() = toolbar.toolbarListener.onBackClicked()
}

class ToolbarEndActionListener(private val toolbar: CustomToolbar) : () -> Unit {
    override fun invoke() = toolbar.toolbarListener.onIdle()
}
