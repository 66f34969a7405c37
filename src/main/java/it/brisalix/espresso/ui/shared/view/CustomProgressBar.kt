/*
 * Progress bar whose indeterminate drawable is tinted with mainAppColor on construction;
 * @JvmOverloads also yields a two-argument constructor that uses progressBarStyle.
 */
package it.brisalix.espresso.ui.shared.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import it.brisalix.espresso.R

class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = android.R.attr.progressBarStyle) :
    ProgressBar(context, attrs, defStyleAttr) {
    init {
        // MULTIPLY scales each color channel by mainAppColor, so white parts take that color and
        // transparent parts stay transparent.
        this.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(this.context, R.color.mainAppColor),
            PorterDuff.Mode.MULTIPLY
        )
    }
}
