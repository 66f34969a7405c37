/*
 * Binds one place type item to a toggle-style button. The item's label becomes the button text,
 * and its selected state picks the button's background and text colour. Clicking the button hands
 * the current item to placeTypeSelector through onClick. The two setters only set dirty bits and
 * request a rebind; executeBindings applies the item bits and, on a full rebind, attaches the
 * click callback. The selector has no view output: its bit is read by no view update, and the
 * click path reads the selector at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.CommonBindingAdapters;
import callback.ClickListener;
import it.brisalix.espresso.R;
import it.brisalix.espresso.data.model.map.PlaceTypeItem;
import selection.SelectionHandler;

public final class PlaceItemBinding extends PlaceTypeBinding implements ClickListener.ClickHandler {

    // views
    public final AppCompatButton actionButton;
    // variables
    public final ClickListener mCallback1;

    public PlaceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 the action button, both found by binding
        // tag since no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PlaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton = (AppCompatButton) bindings[1];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets only the full-rebind bit 0x4, which the 0x6 mask also includes, so the first pass
        // binds the item and attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 sets the selector and id 9 the item; any other id returns false. The generic
        // SelectionHandler cast cannot be checked at run time, hence the suppressed warning.
        if (variableId == 2) {
            setPlaceTypeSelector((SelectionHandler<PlaceTypeItem>) variable);
        } else if (variableId == 9) {
            setPlaceItem((PlaceTypeItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPlaceTypeSelector(SelectionHandler<PlaceTypeItem> SelectionListener) {
        this.placeTypeSelector = SelectionListener;
        synchronized(this) {
            // Bit 0x1 is outside every mask in executeBindings, so a new selector changes no view;
            // onClick picks it up on the next press.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPlaceItem(PlaceTypeItem PlaceItem) {
        this.placeItem = PlaceItem;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so the label, background and text colour are all
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String placeItemLabel = null;
        boolean placeItemSelected = false;
        PlaceTypeItem placeItem = this.placeItem;
        Drawable actionButtonAndroidBackgroundRoundedButton = null;
        int actionButtonAndroidTextColorActionButtonAndroidContextTextColorPrimaryTextColorColorSecondaryTextColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the label null and selected false, so the button shows no
                // text and the unselected style.
                if (placeItem != null) {
                    // read placeItem.label
                    placeItemLabel = placeItem.getLabel();
                    // read placeItem.selected
                    placeItemSelected = placeItem.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(placeItemSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // Example: a selected item gets the secondaryTextColor colour and the
                // bg_rounded_button background. An unselected one gets primaryTextColor and
                // bg_rounded_button_outline.
                if((dirtyFlags & 0x6L) != 0) {
                    // read placeItem.selected ? @color/secondaryTextColor : @color/primaryTextColor
                    actionButtonAndroidTextColorActionButtonAndroidContextTextColorPrimaryTextColorColorSecondaryTextColor = placeItemSelected ? getColorFromResource(actionButton, R.color.secondaryTextColor) : getColorFromResource(actionButton, R.color.primaryTextColor);
                }
                // The drawable is resolved through the button's own context, so that context's
                // theme and resources apply.
                if((dirtyFlags & 0x6L) != 0) {
                    // read placeItem.selected ? @drawable/bg_rounded_button : @drawable/bg_rounded_button_outline
                    actionButtonAndroidBackgroundRoundedButton = AppCompatResources.getDrawable(this.actionButton.getContext(), placeItemSelected ? R.drawable.bg_rounded_button : R.drawable.bg_rounded_button_outline);
                }
        }
        // Background, text and colour are written together, so all three always reflect the same
        // item state.
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionButton.setBackground(actionButtonAndroidBackgroundRoundedButton);
            TextViewBindingAdapter.setText(this.actionButton, placeItemLabel);
            this.actionButton.setTextColor(actionButtonAndroidTextColorActionButtonAndroidContextTextColorPrimaryTextColorColorSecondaryTextColor);
        }
        // The click callback is attached only on a full rebind. mCallback1 stays the same object
        // and reads the current fields when pressed.
        if ((dirtyFlags & 0x4L) != 0) {

            CommonBindingAdapters.setOnClick(mCallback1, this.actionButton);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // placeTypeSelector != null
        boolean placeTypeSelectorJavaLangObjectNull = false;
        // placeItem
        PlaceTypeItem placeItem = this.placeItem;
        // placeTypeSelector
        SelectionHandler<PlaceTypeItem> placeTypeSelector = this.placeTypeSelector;



        placeTypeSelectorJavaLangObjectNull = (placeTypeSelector) != (null);
        if (placeTypeSelectorJavaLangObjectNull) {


            // The current placeItem is passed even when it is null; only a missing selector skips
            // the call.
            placeTypeSelector.onItemToggled(placeItem);
        }
    }
    // dirty flags: 0x1 selection listener, 0x2 place item, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
