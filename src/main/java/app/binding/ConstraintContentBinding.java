package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c;

import it.brisalix.espresso.R;

/**
 * Binding for a layout with only a root ConstraintLayout. Nothing is observed, so the only dirty
 * state is the initial rebind.
 */
public final class ConstraintContentBinding extends ContentBinding {

    public long dirtyFlags = -1L;

    public ConstraintContentBinding(@NonNull c component, @NonNull View constraintLayout) {
        // One binding slot: slot 0 is the root.
        this(component, constraintLayout, ViewDataBinding.k1(component, constraintLayout, 1, null, null));
    }

    private ConstraintContentBinding(c component, View constraintLayout, Object[] bindings) {
        super(constraintLayout, component);
        View view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        constraintLayout.setTag(R.id.dataBinding, this);
        i1();
    }

    @Override
    public final boolean h1() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 0x2 only marks that the first pass is pending. There are no values to refresh.
     */
    @Override
    public final void i1() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        n1();
    }

    /**
     * Always returns false, because no fields are observed.
     */
    @Override
    public final boolean l1(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Has nothing to bind beyond clearing the flags, which makes h1 report false afterwards.
     */
    @Override
    public final void d1() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void bindContent() {
    }
}
