/*
 * Each setter stores a string, sets that variable's dirty bit, announces the property change and
 * requests a rebind. executeBindings then writes only the texts whose own bit, or the full-rebind
 * bit, is set. Bits from several setter calls accumulate until the next pass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.shared.view.CustomButton;

/**
 * Two-button dialog binding: the four texts go to the title, message and both buttons.
 */
public final class ChooseDialogBindingImpl extends ChooseDialogBinding {

    // bit 0: title, bit 1: message, bit 2: okText, bit 3: cancelText, bit 4: full rebind
    public long dirtyFlags = -1L;

    public ChooseDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds five views: 0 is the root ConstraintLayout, 1 the title, 2 the
        // message, 3 the ok button and 4 the cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChooseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[3], (CustomButton) bindings[4],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.buttonOk.setTag(null);
        this.buttonCancel.setTag(null);
        // Stores the binding on its root view; invalidateAll then schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so a setter that runs during this pass sets a bit
            // for the next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 0x11 is the title bit 0x1 plus the full-rebind bit 0x10. After setTitle alone the
        // flags are 0x1, so only the title is rewritten.
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonOk, okText);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonCancel, cancelText);
        }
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
            // Only the full-rebind bit is set, and every text check includes it, so all four texts
            // are rewritten.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change dirties this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids are 11 for title, 7 for message, 8 for ok text and 1 for cancel text; any
        // other id returns false as not part of this layout.
        if (variableId == 11) {
            setTitle((String) variable);
        } else if (variableId == 7) {
            setMessage((String) variable);
        } else if (variableId == 8) {
            setOkText((String) variable);
        } else if (variableId == 1) {
            setCancelText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        markDirty(0x1L, 11);
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        markDirty(0x2L, 7);
    }

    @Override
    public void setOkText(String okText) {
        this.okText = okText;
        markDirty(0x4L, 8);
    }

    @Override
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        markDirty(0x8L, 1);
    }

    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        requestRebind();
    }
}
