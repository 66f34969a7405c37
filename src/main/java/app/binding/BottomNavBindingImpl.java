package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.brisalix.espresso.R;

import adapters.AnimationBindingAdapters;

/**
 * Concrete bottom navigation binding; its only pending work is the one-time animation setup on the
 * first bind.
 */
public final class BottomNavBindingImpl extends BottomNavBinding {

    /*
     * flag mapping
     *   flag 1 (0x2L): null
     * flag mapping end
     */

    //region Binding Setup

    public long dirtyFlags = -1;

    public BottomNavBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Two bound views: index 0 is the root ConstraintLayout and index 1 is the
        // BottomNavigationView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BottomNavigationView) bindings[1]);
        this.bottomNav.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the initial dirty bit, so the first d1 applies the animation adapter.
        invalidateAll();
    }

    /**
     * Applies the pending changes to the views.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under one lock means a change marked during this pass is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 0x2 is set only by i1, so the adapter runs once after each full invalidation, not
        // for data changes.
        if ((dirtyFlags & 0x2L) != 0) {
            AnimationBindingAdapters.setAnimated(bottomNav, false, true);
        }
    }

    //endregion


    @Override
    public final void refreshViews() {
    }

    //region Observables

    /**
     * Returns true if there are changes still waiting to be bound.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks the binding as dirty so that d1 will be called.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is safe because 0x2 is the only bit this binding uses.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    //endregion
}
