/*
 * A binding used purely for view lookup. The static table maps the three toolbar view ids to slots
 * 1 to 3, the constructor casts those slots into the fields, and every binding hook is empty or
 * returns false. Unlike the other bindings here, it never calls invalidateAll or requests a
 * rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import it.brisalix.espresso.R;

/**
 * The toolbar layout has no expressions: its views are found by id and nothing is bound.
 */
public final class CustomToolbarBindingImpl extends CustomToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 must match the order of the casts in the private constructor.
        sViewsWithIds.put(R.id.imageToolbarStartActionIcon, 1);
        sViewsWithIds.put(R.id.imageToolbarEndActionIcon, 2);
        sViewsWithIds.put(R.id.textToolbarCenterTitle, 3);
    }

    public CustomToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CustomToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    /**
     * Left empty, so hasPendingBindings can always answer false and invalidateAll has nothing to
     * schedule.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
