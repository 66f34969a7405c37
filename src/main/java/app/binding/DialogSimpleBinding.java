/*
 * Pushes four values held by the binding (an icon drawable, a subtitle, a title and a button
 * label) into a dialog's image view, two text views and a button. Each setter stores its value,
 * sets one dirty bit under this object's lock and requests a rebind. executeBindings later
 * snapshots and clears the bits, then updates only the views whose own bit, or the full-rebind
 * bit, is set. No LiveData or observable field is watched, so only the setters and invalidateAll
 * schedule work.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.CommonBindingAdapters;
import it.brisalix.espresso.ui.shared.view.CustomButton;

/**
 * Binding for the simple dialog layout: icon, subtitle, title and the button text reach the views.
 */
public final class DialogSimpleBinding extends DialogSimpleBindingBase {

    /**
     * Maps the button's view id to slot 4 of the array that mapBindings fills; slots 0 to 3 hold
     * the root, image, subtitle and title views.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    // bit 0: icon, bit 1: subtitle, bit 2: button text, bit 3: title, bit 4: full rebind
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(it.brisalix.espresso.R.id.buttonDialogSimple, 4);
    }

    /**
     * Public entry point: collects the layout's five views into an array and hands it to the
     * private constructor.
     */
    public DialogSimpleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private DialogSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
        );
        // Clears the binding tags that mapBindings used to find these views, before the root is
        // tagged with this binding.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(it.brisalix.espresso.R.id.dataBinding, this);
        // Replaces the initial -1 with only the full-rebind bit, so the first pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a setter that runs during this pass marks
        // work for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable icon = this.icon;
        String subtitle = this.subtitle;
        String title = this.title;
        String okText = this.okText;
        boolean titleMissing = false;
        // Each mask is one value bit plus bit 4. After setTitle alone the flags are 8, so only
        // titleDirty (8 & 0x18) is non-zero and just the title view is touched. After
        // invalidateAll the flags are 16, which matches all four masks.
        long iconDirty = 0x11L & dirtyFlags;
        // A null icon or subtitle is passed to setGone as true, along with the null value itself.
        boolean iconMissing = iconDirty != 0L && icon == null;
        long subtitleDirty = 0x12L & dirtyFlags;
        boolean subtitleMissing = subtitleDirty != 0L && subtitle == null;
        long okTextDirty = 0x14L & dirtyFlags;
        // 0x18 is the title bit plus full rebind.
        long titleDirty = dirtyFlags & 0x18L;
        if (titleDirty != 0L) {
            titleMissing = title == null;
        }
        if (iconDirty != 0L) {
            this.imageView.setImageDrawable(icon);
            CommonBindingAdapters.setGone(this.imageView, iconMissing);
        }
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            CommonBindingAdapters.setGone(this.subtitleView, subtitleMissing);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            CommonBindingAdapters.setGone(this.titleView, titleMissing);
        }
        if (okTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.buttonOk, okText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never marks work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 4, 7, 8 and 11 route to the setters, which report the same id to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable was
        // not taken.
        if (variableId == 4) {
            setIcon((Drawable) variable);
        } else if (variableId == 7) {
            setMessage((String) variable);
        } else if (variableId == 8) {
            setOkText((String) variable);
        } else if (variableId == 11) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setIcon(Drawable icon) {
        // Each setter stores the value before setting its bit and requesting a rebind, so the pass
        // it triggers reads the new value.
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setMessage(String subtitle) {
        // setMessage feeds the subtitle view through bit 1.
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setOkText(String buttonText) {
        this.okText = buttonText;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
