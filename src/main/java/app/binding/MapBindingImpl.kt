/*
 * Connects a map screen layout to a MapViewModel through generated-style data binding. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under a lock and request a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose inputs changed. Edits typed
 * into the search field flow back into the view model's query through textListener. Clicks on the
 * locate and search icons reach onClick through ClickListener instances that carry a source id.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import adapters.AnimationBindingAdapters
import app.ui.ClearIconWatcher
import adapters.CommonBindingAdapters
import callback.ClickListener
import com.google.android.gms.maps.MapView
import it.brisalix.espresso.R
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.ui.home.map.MapViewModel
import listener.DataAdapterListener
import touch.TouchListener

@Suppress("DEPRECATION")
class MapBindingImpl private constructor(container: DataBindingComponent?, view: View, bindings: Array<Any?>) : MapBinding(
    container,
    view,
    bindings[8] as AppCompatButton,
    bindings[4] as FrameLayout,
    bindings[1] as AppCompatEditText,
    bindings[3] as AppCompatImageView,
    bindings[2] as AppCompatImageView,
    bindings[7] as AppCompatImageView,
    bindings[9] as MapView,
    bindings[5] as RecyclerView
), ClickListener.ClickHandler {

    /**
     * mapBindings collects 10 views from the inflated layout into the array that the primary
     * constructor indexes; sViewsWithIds supplies the slots for views located by resource id.
     */
    constructor(container: DataBindingComponent?, view: View) : this(container, view, ViewDataBinding.mapBindings(container, view, 10, null, sViewsWithIds))

    // Two-way binding: pushes the edited search text back into the view model's query
    val textListener: InverseBindingListener = object : InverseBindingListener {
        // When there is no view model or query is null, the typed text is dropped; otherwise
        // setting the value triggers onFieldChange slot 2, and the next pass writes the same text
        // back into the field.
        override fun onChange() {
            val query = TextViewBindingAdapter.getTextString(searchField)
            val viewModel = mViewModel
            if (viewModel != null) {
                val queryLiveData = viewModel.query
                if (queryLiveData != null) {
                    queryLiveData.value = query
                }
            }
        }
    }

    /**
     * Bits: 0x1 placeTypes, 0x2 showSearchButton, 0x4 query, 0x8 view model replaced, 0x10 full
     * refresh; the initial -1 is replaced by 16 in init.
     */
    var mDirtyFlags = -1L

    val mainLayout: ConstraintLayout
    val mCallback35: ClickListener
    val mCallback34: ClickListener

    /**
     * Flags are copied and cleared under the lock, so a change that arrives mid-pass marks a new
     * pass instead of being lost. Example: a query change alone gives 0x4; 0x4 and 0x1c is
     * nonzero, so only query is read and set, while the placeTypes, button and one-time setup
     * blocks are skipped.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var placeTypes: ArrayList<PlaceTypeItem>? = null
        var query: String? = null
        var showSearchButton = false
        val viewModel = mViewModel

        if ((dirtyFlags and 0x1fL) != 0L) {

            if ((dirtyFlags and 0x19L) != 0L) {
                // Re-registering each slot moves the observer onto the current view model's
                // LiveData, so a replaced view model stops driving this binding.
                updateLiveDataRegistration(0, viewModel?.placeTypes)
                placeTypes = viewModel?.placeTypes?.value
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                updateLiveDataRegistration(1, viewModel?.showSearchButton)
                // safeUnbox turns a null value into false, which hides container below.
                showSearchButton = ViewDataBinding.safeUnbox(viewModel?.showSearchButton?.value)
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                updateLiveDataRegistration(2, viewModel?.query)
                query = viewModel?.query?.value
            }
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            CommonBindingAdapters.setGone(container, !showSearchButton)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(searchField, query)
        }
        // Only invalidateAll sets 0x10, so listeners, click handlers and the animation flag are
        // attached during a full refresh rather than on every change.
        if ((dirtyFlags and 0x10L) != 0L) {
            val editText = searchField
            val clearIcon = AppCompatResources.getDrawable(editText.context, R.drawable.ic_clear)!!
            editText.addTextChangedListener(ClearIconWatcher(clearIcon, editText))
            editText.setOnTouchListener(TouchListener(editText, 1))
            TextViewBindingAdapter.setTextWatcher(searchField, null, null, null, textListener)
            CommonBindingAdapters.setOnClick(mCallback34, locateIcon)
            CommonBindingAdapters.setOnClick(mCallback35, searchIcon)
            AnimationBindingAdapters.setAnimated(mainLayout, true, false)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            val recyclerView = placesList
            // The list is updated only when placeTypes is non-null and the adapter implements
            // DataAdapterListener; otherwise it keeps its current items.
            if (placeTypes != null && recyclerView.adapter is DataAdapterListener<*>) {
                val adapter = recyclerView.adapter
                @Suppress("UNCHECKED_CAST")
                (adapter as DataAdapterListener<PlaceTypeItem>).setData(placeTypes)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Setting 16 (0x10) alone is enough, because every mask tested in executeBindings includes
     * that bit.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration; a change marks the binding
     * dirty only for fieldId 0, and the return value reports whether it did.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeViewModelShowSearchButton(fieldId)
            }
            2 -> {
                return onChangeViewModelQuery(fieldId)
            }
        }
        return false
    }

    /**
     * Only variable id 12 is accepted, as the view model; any other id returns false so the caller
     * knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 12) {
            setViewModel(variable as MapViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: MapViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // Bit 0x8 is part of all three per-field masks, so a new view model re-reads
            // placeTypes, showSearchButton and query.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    fun onChangeViewModelShowSearchButton(localFieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    fun onChangeViewModelQuery(localFieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Source 1 comes from mCallback35 on searchIcon, and source 2 from mCallback34 on locateIcon.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel

                viewModel?.onSearchHereClicked()
            }
            2 -> {
                val viewModel = mViewModel

                if (viewModel != null) {
                    val showSearchButton = viewModel.showSearchButton
                    // Flips the flag. The current value must be non-null, because !! throws
                    // otherwise.
                    showSearchButton.value = !showSearchButton.value!!
                }
            }
        }
    }

    companion object {
        /**
         * Binding slots 6 to 9 for views that are found only by id and have no expressions.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.viewMapSeparator, 6)
            sViewsWithIds.put(R.id.imageMapMyLocation, 7)
            sViewsWithIds.put(R.id.buttonMapRefresh, 8)
            sViewsWithIds.put(R.id.map, 9)
        }
    }

    /**
     * Clears the views' tags, tags the root with this binding, creates the two click callbacks,
     * then calls invalidateAll to schedule the first full pass.
     */
    init {
        this.container.setTag(null)
        this.searchField.setTag(null)
        this.locateIcon.setTag(null)
        this.searchIcon.setTag(null)
        this.mainLayout = bindings[0] as ConstraintLayout
        this.mainLayout.setTag(null)
        this.placesList.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback35 = ClickListener(this, 1)
        mCallback34 = ClickListener(this, 2)
        invalidateAll()
    }
}
