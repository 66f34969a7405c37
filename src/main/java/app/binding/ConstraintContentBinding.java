/*
 * Binds a layout that has no variables and no observed fields. It is built from a single mapped
 * root view and tags that root with itself. invalidateAll sets one dirty bit and requests a
 * rebind, and executeBindings only clears that bit. Every variable id and field change is refused.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import it.brisalix.espresso.R;

public final class ConstraintContentBinding extends ContentBinding {

    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public ConstraintContentBinding(@NonNull DataBindingComponent component, @NonNull View constraintLayout) {
        // Only one slot is mapped, the root, which the private constructor reads back as a
        // ConstraintLayout.
        this(component, constraintLayout, ViewDataBinding.mapBindings(component, constraintLayout, 1, null, null));
    }

    private ConstraintContentBinding(DataBindingComponent component, View constraintLayout, Object[] bindings) {
        super(constraintLayout, component);
        View view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be retrieved from its root view.
        constraintLayout.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are bound, so a pass only resets the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
