/*
 * Binds the item row. setIcon and setLabel store the value, set their own dirty bit and request a
 * rebind. executeBindings reads and clears the bits under a lock, then updates only the changed
 * view. A full rebind updates both views.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import it.brisalix.espresso.R;

/**
 * Item row binding: the icon and label variables go to their views.
 */
public final class CustomItemViewBindingImpl extends CustomItemViewBinding {

    // bit 0: icon, bit 1: label, bit 2: full rebind
    public long dirtyFlags = -1L;

    public CustomItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CustomItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit, so the first pass pushes both variables, even if they are
        // still null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 0x5 means the icon changed or a full rebind. A null icon clears the image.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.iconView.setImageDrawable(mIcon);
        }
        // Mask 0x6 means the label changed or a full rebind. The adapter skips setText when the
        // new text equals the current text.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, mLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the icon and 5 is the label, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (variableId == 4) {
            setIcon((Drawable) variable);
        } else if (variableId == 5) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
