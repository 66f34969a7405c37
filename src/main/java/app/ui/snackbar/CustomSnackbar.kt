/*
 * A transient bottom bar whose content view is inflated from the app's own snackbar layout. make
 * is the only way to build one. It attaches that content under the given parent and uses a content
 * callback that animates nothing.
 */
package app.ui.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import it.brisalix.espresso.R

/**
 * Snackbar with the app's own layout: an icon, a message and an optional action.
 */
class CustomSnackbar private constructor(parent: ViewGroup, content: View) :
    BaseTransientBottomBar<CustomSnackbar>(parent, content, NoAnimation) {

    /**
     * Both callbacks are empty, so the content view gets no enter or exit animation of its own.
     */
    private object NoAnimation : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}
        override fun animateContentOut(delay: Int, duration: Int) {}
    }

    companion object {
        /**
         * attachToRoot is false because the parent only supplies context and layout params. The
         * bar places the content view itself.
         */
        fun make(parent: ViewGroup): CustomSnackbar =
            CustomSnackbar(parent, LayoutInflater.from(parent.context).inflate(R.layout.custom_snackbar, parent, false))
    }
}
