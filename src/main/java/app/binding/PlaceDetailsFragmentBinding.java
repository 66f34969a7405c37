/*
 * Binds the place details screen to a PlaceDetailsViewModel. The view model's isLoading LiveData
 * drives the animation view, and the root layout gets a fixed animation setting on full rebinds.
 * Setting the view model or an isLoading emission only sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings then clears the flags and updates the views. Bit 0x1 marks an isLoading
 * change, 0x2 a new view model and 0x4 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import adapters.AnimationBindingAdapters;
import adapters.CommonBindingAdapters;
import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

public final class PlaceDetailsFragmentBinding extends PlaceDetailsBinding {

    /**
     * Maps the web view id to slot 2, so mapBindings puts that view at index 2 of the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webviewPlaceDetails, 2);
    }

    // views
    public final ConstraintLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1L;

    public PlaceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the animation view and 2 the web view
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PlaceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (CustomAnimationView) bindings[1]
                , (WebView) bindings[2]);
        // Only the views at slots 0 and 1 have their tags cleared; the web view at slot 2 comes
        // from sViewsWithIds.
        this.animationView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves only bit 0x4 set, so the first pass both binds isLoading and applies the root
        // layout animation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is accepted; any other id returns false.
        if (variableId == 12) {
            setViewModel((PlaceDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PlaceDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is inside the 0x7 mask, so a new view model re-reads isLoading and re-registers
            // its observer. It does not re-apply the root animation, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only observed field. Any other slot returns false, as does any fieldId
        // other than 0.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData<?> viewModelIsLoading = (MutableLiveData<?>) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass cause another
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> viewModelIsLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        PlaceDetailsViewModel viewModel = this.viewModel;
        Boolean viewModelIsLoadingBooleanVarPlaceDetailsViewModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBooleanVarPlaceDetailsViewModel = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            // Registers slot 0 on the current isLoading LiveData, or on null when no view model is
            // set, so its emissions reach onFieldChange.
            updateLiveDataRegistration(0, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingBooleanVarPlaceDetailsViewModel = viewModelIsLoading.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBooleanVarPlaceDetailsViewModel = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingBooleanVarPlaceDetailsViewModel);
            // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()))
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBooleanVarPlaceDetailsViewModel);
        }
        // Worked values: isLoading true gives setGone(animationView, false). False, a null value
        // or no view model give true, because safeUnbox turns a null Boolean into false before the
        // negation.
        if ((dirtyFlags & 0x7L) != 0) {

            CommonBindingAdapters.setGone(this.animationView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
        // The root layout animation is applied only on a full rebind, never on a view model or
        // loading change.
        if ((dirtyFlags & 0x4L) != 0) {

            AnimationBindingAdapters.setAnimated(this.rootLayout, true, false);
        }
    }

}
