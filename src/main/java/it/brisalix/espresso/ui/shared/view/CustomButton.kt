/*
 * Button that takes its background and text color from XML attributes and dims while pressed. Both
 * constructors call applyAttributes, whose property writes go through setters that push the values
 * to the view. onTouchEvent changes alpha and then hands the event on to AppCompatButton.
 */
package it.brisalix.espresso.ui.shared.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import it.brisalix.espresso.R

class CustomButton : AppCompatButton {

    /**
     * Initializers set the backing field directly, without the setter, so the default color
     * reaches the view only when applyAttributes reassigns it.
     */
    var buttonTextColor: Int = ContextCompat.getColor(context, R.color.secondaryTextColor)
        set(value) {
            field = value
            setTextColor(value)
        }
    var buttonBackgroundDrawable: Int = R.drawable.bg_button_fill
        set(value) {
            field = value
            this.setBackgroundResource(value)
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * Background comes from styleable index 0 and text color from index 1. A missing text color
     * keeps secondaryTextColor.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArrayAttributes =
                context.obtainStyledAttributes(it, R.styleable.CustomButton)
            buttonBackgroundDrawable =
                typedArrayAttributes.getResourceId(0, R.drawable.bg_button_fill)
            buttonTextColor = typedArrayAttributes.getColor(1, buttonTextColor)
            typedArrayAttributes.recycle()
        }
        // Reassigning through the setters applies the defaults when attrs is null. Otherwise it
        // applies the values set above a second time.
        buttonBackgroundDrawable = buttonBackgroundDrawable
        buttonTextColor = buttonTextColor
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val buttonBounds = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        val touchedInside = buttonBounds.contains(event.x, event.y)
        // Alpha is 0.8 only for a down or move inside the bounds of an enabled button.
        // RectF.contains excludes the right and bottom edges, so with width 200 a touch at x = 200
        // gives 1.0, as does any up or cancel.
        val alpha = if (touchedInside && (event.action == MotionEvent.ACTION_DOWN
                    || event.action == MotionEvent.ACTION_MOVE)
            && isEnabled
        ) {
            0.8f
        } else {
            1.0f
        }
        this.alpha = alpha
        // The superclass still handles clicks and pressed state; this method only adjusts alpha.
        return super.onTouchEvent(event)
    }
}
