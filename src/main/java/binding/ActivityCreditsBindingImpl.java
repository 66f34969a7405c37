/*
 * Binds the credits layout. loading drives the animation view's visibility, the view model becomes
 * the toolbar's listener, and the toolbar's animated flag is set once. Setters and LiveData
 * changes set bits in dirtyFlags and request a rebind. executeBindings then reads and clears the
 * bits under a lock and updates only the views whose inputs changed.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import adapters.AnimationBindingAdapters;
import adapters.CommonBindingAdapters;
import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.credits.CreditsViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

/**
 * Credits binding: the animation shows while the view model is loading; the toolbar reports back.
 */
public final class ActivityCreditsBindingImpl extends ActivityCreditsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the web view is found by its id. The toolbar and animation view carry binding tags,
        // which give them slots 1 and 2.
        sViewsWithIds.put(R.id.webViewCredits, 3);
    }

    // bit 0: loading, bit 1: viewModel, bit 2: full rebind
    public long dirtyFlags = -1L;

    public ActivityCreditsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout plus the three views, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCreditsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomToolbar) bindings[1], (CustomAnimationView) bindings[2],
                (WebView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The lookup tags are cleared once the views are found. The root is then tagged with this
        // binding so it can be retrieved from the view.
        this.toolbar.setTag(null);
        this.animationView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with the full-rebind bit alone, then schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock. A change that arrives during
            // binding sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreditsViewModel viewModel = this.viewModel;
        // Mask 0x7 means loading, the view model or a full rebind changed. Example: a null view
        // model or a null value unboxes to false, so setGone receives true and the animation is
        // hidden; loading true shows it.
        if ((dirtyFlags & 0x7L) != 0L) {
            MutableLiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
            // Points slot 0's observer at the current LiveData, or at none when it is null, so
            // later value changes reach onFieldChange.
            updateLiveDataRegistration(0, loading);
            CommonBindingAdapters.setGone(this.animationView, !safeUnbox(loading != null ? loading.getValue() : null));
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Runs only on a full rebind, since these arguments are constants.
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Mask 0x6 means the view model changed or a full rebind. The toolbar gets the current
            // view model, possibly null, as its listener.
            this.toolbar.setToolbarListener(viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 marks loading dirty. Any other combination reports no change
        // and triggers no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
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
        // 12 is the id this binding pairs with the view model, the same id setViewModel passes to
        // notifyPropertyChanged. Other ids are declined with false.
        if (variableId == 12) {
            setViewModel((CreditsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CreditsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's own property observers, then schedules executeBindings to apply
        // the new view model.
        notifyPropertyChanged(12);
        requestRebind();
    }
}
