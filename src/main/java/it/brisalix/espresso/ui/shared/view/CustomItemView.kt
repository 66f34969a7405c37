/*
 * Row view that inflates custom_item_view into itself and shows a label and an icon through its
 * data binding. Both constructors call setupView, which creates the binding and then reads the
 * styled attributes. The label and icon setters forward each value to the binding.
 */
package it.brisalix.espresso.ui.shared.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import databinding.CustomItemViewBinding
import it.brisalix.espresso.EspressoApplication
import it.brisalix.espresso.R

class CustomItemView : FrameLayout {

    /**
     * Assigned in setupView. Setting label or icon before that throws
     * UninitializedPropertyAccessException, because their setters read it.
     */
    lateinit var binding: CustomItemViewBinding

    var label: String? = ""
        set(value) {
            field = value
            binding.label = value
        }
    /**
     * The default comes from the application instance, not the view's context. It is stored
     * without reaching the binding until setupView reassigns icon.
     */
    var icon: Drawable? = EspressoApplication.getInstance().getDrawable(R.drawable.ic_forward)
        set(value) {
            field = value
            binding.icon = value
        }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        setupView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        setupView(context, attrs)
    }

    fun setupView(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true adds the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_item_view, this, true)
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.CustomItemView)
            // Icon comes from index 0 and label from index 1. A missing icon attribute yields
            // null, which keeps the default ic_forward drawable.
            icon = typedArray.getDrawable(0) ?: icon
            // A missing label attribute yields null, which replaces the empty-string default.
            label = typedArray.getString(1)
            typedArray.recycle()
        }
    }

}
