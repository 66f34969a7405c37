/*
 * Toolbar with optional start and end icon buttons and a centered title, configured from XML
 * attributes. The constructors call initView, which inflates custom_toolbar into this FrameLayout.
 * It then reads the styled attributes into properties whose setters update the bound views, and
 * attaches click actions to both icons. Each boolean flag sets the visibility of its element,
 * while the drawable and text setters change only content.
 */
package it.brisalix.espresso.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import databinding.CustomToolbarBinding
import core.ViewEvents
import app.ui.StringValidator.setClickAction
import it.brisalix.espresso.R
import toolbar.ToolbarEndActionListener
import toolbar.ToolbarStartActionListener

class CustomToolbar : FrameLayout {

    lateinit var binding: CustomToolbarBinding
    /**
     * This is lateinit, so reading it before setToolbarListener is called throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var toolbarListener: ViewEvents

    var hasStartActionButton: Boolean = false
        set(value) {
            field = value
            binding.imageToolbarStartActionIcon.visibility =
                if (value) View.VISIBLE else View.GONE
        }
    var hasEndActionButton: Boolean = false
        set(value) {
            field = value
            binding.imageToolbarEndActionIcon.visibility = if (value) View.VISIBLE else View.GONE
        }
    var hasCenterTitle: Boolean = false
        set(value) {
            field = value
            binding.textToolbarCenterTitle.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The setter passes the value to setBackgroundColor, which takes a color int; initView stores
     * a resolved color read from the attributes.
     */
    var toolbarBackgroundColor: Int = R.color.mainAppColor
        set(value) {
            field = value
            setBackgroundColor(value)
        }

    var toolbarTextColor: Int = R.color.primaryBackgroundColor
        set(value) {
            field = value
            binding.textToolbarCenterTitle.setTextColor(value)
        }
    var startActionButtonDrawable: Int = R.drawable.ic_back_red
        set(value) {
            field = value
            binding.imageToolbarStartActionIcon.setImageResource(value)
        }
    var endActionButtonDrawable: Int = R.drawable.ic_close
        set(value) {
            field = value
            binding.imageToolbarEndActionIcon.setImageResource(value)
        }
    var centerTitleText: String? = ""
        set(value) {
            field = value
            binding.textToolbarCenterTitle.text = value
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        this.initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        this.initView(context, attrs)
    }

    fun initView(context: Context, attributes: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // The binding must exist before any property below is assigned, since every setter writes
        // to it.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_toolbar, this, true)
        attributes?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.CustomToolbar)
            // Styleable indices: 0 is the background color and 7 the title color. 5, 4 and 3 show
            // the start icon, end icon and title. 6 and 2 are the start and end drawables, and 1
            // is the title text. Missing flags default to false, which hides that element.
            toolbarBackgroundColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.mainAppColor))
            toolbarTextColor =
                typedArray.getColor(7, ContextCompat.getColor(context, R.color.primaryBackgroundColor))
            hasStartActionButton = typedArray.getBoolean(5, false)
            hasEndActionButton = typedArray.getBoolean(
                4,
                false
            )
            hasCenterTitle = typedArray.getBoolean(
                3,
                false
            )
            startActionButtonDrawable = typedArray.getResourceId(6, R.drawable.ic_back_red)
            endActionButtonDrawable =
                typedArray.getResourceId(2, R.drawable.ic_close)
            // A missing title attribute yields null text.
            centerTitleText = typedArray.getString(1)
            typedArray.recycle()
        }
        // Property initializers bypass setters, so these reassignments push the stored values to
        // the views. The drawables and title are reapplied only when their element is shown.
        toolbarBackgroundColor = toolbarBackgroundColor
        toolbarTextColor = toolbarTextColor
        if (hasStartActionButton) startActionButtonDrawable =
            startActionButtonDrawable
        if (hasCenterTitle) centerTitleText = centerTitleText
        if (hasEndActionButton) endActionButtonDrawable =
            endActionButtonDrawable

        // Each listener receives this toolbar.
        binding.imageToolbarStartActionIcon.setClickAction(ToolbarStartActionListener(this))
        binding.imageToolbarEndActionIcon.setClickAction(ToolbarEndActionListener(this))
    }


    fun setToolbarListener(toolbarListener: ViewEvents) {
        this.toolbarListener = toolbarListener
    }
}
