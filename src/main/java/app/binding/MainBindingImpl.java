/*
 * Shows the main screen's loading animation only while the view model's loading LiveData is true.
 * That LiveData is observed in slot 0, and its changes set bit 0 through onFieldChange.
 * setViewModel sets bit 1 and invalidateAll sets bit 2, and any of the three makes executeBindings
 * re-read the value and update the animation view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import adapters.CommonBindingAdapters;
import it.brisalix.espresso.ui.home.main.MainViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

public final class MainBindingImpl extends MainBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: loading, bit 1: viewModel, bit 2: full rebind
    public long mDirtyFlags = -1L;

    static {
        // The web view is located by id into slot 2; slot 1 is the animation view and slot 0 the
        // root.
        sViewsWithIds.put(it.brisalix.espresso.R.id.webViewMain, 2);
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomAnimationView) bindings[1]
            , (WebView) bindings[2]
            );
        this.animationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(it.brisalix.espresso.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        // Defaults to false, but it is applied only when the loading mask matches, so the default
        // never reaches the view.
        boolean hideAnimation = false;
        long loadingDirty = dirtyFlags & 7L;
        if (loadingDirty != 0L) {
            Boolean noValue = null;
            MutableLiveData<Boolean> viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            } else {
                viewModelLoading = null;
            }
            // Moves the slot-0 observer to the current view model's LiveData, or removes it when
            // there is none.
            updateLiveDataRegistration(0, viewModelLoading);
            // A null Boolean unboxes to false, so no view model, no LiveData or no value hides the
            // animation. For example, loading true gives hideAnimation false.
            hideAnimation = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : noValue));
        }
        if (loadingDirty != 0L) {
            CommonBindingAdapters.setGone(this.animationView, hideAnimation);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which still matches mask 7, so the first pass applies
            // the loading state.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 12) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
