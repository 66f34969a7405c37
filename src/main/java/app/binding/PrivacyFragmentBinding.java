/*
 * Binds the privacy screen to a PrivacyViewModel. The titleText LiveData fills the toolbar's
 * centred title, isLoading drives the animation view, and the view model itself becomes the
 * toolbar listener. Setters and LiveData emissions only OR bits into mDirtyFlags and request a
 * rebind; executeBindings clears them and updates just the views whose inputs changed. Bit 0x1
 * marks a title change, 0x2 a loading change, 0x4 a new view model and 0x8 a full rebind, which
 * also applies the animation settings to the root layout and toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import adapters.AnimationBindingAdapters;
import adapters.CommonBindingAdapters;
import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.privacy.PrivacyViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public final class PrivacyFragmentBinding extends PrivacyBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the web view, found by id, at slot 4 of the bindings array.
        sViewsWithIds.put(R.id.webviewPrivacyContent, 4);
    }

    // views
    public final ConstraintLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1L;

    public PrivacyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the ScrollView root, 1 the inner ConstraintLayout, 2 the toolbar, 3 the
        // animation view and 4 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PrivacyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (CustomAnimationView) bindings[3]
                , (CustomToolbar) bindings[2]
                , (WebView) bindings[4]);
        this.animationView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough for a full rebind because each mask in executeBindings (0xd,
            // 0xe, 0x8, 0xc) includes it.
            mDirtyFlags = 0x8L;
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
            setViewModel((PrivacyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PrivacyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 sits in 0xd, 0xe and 0xc, so a new view model re-reads both LiveData fields and
            // re-sets the toolbar listener. The animation settings, which need 0x8, are not
            // re-applied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is titleText and 1 is isLoading, the slots registered in executeBindings.
        // Only fieldId 0 marks a change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData<?> viewModelIsLoading = (MutableLiveData<?>) object;
            return onChangeViewModelIsLoading(fieldId);
        }
        MutableLiveData<?> viewModelTitleText = (MutableLiveData<?>) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Sets bit 0x2, which only the 0xe mask reads, so a loading change touches the animation view
     * and nothing else.
     */
    public boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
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
        java.lang.String viewModelTitleTextGetValue = null;
        MutableLiveData<String> viewModelTitleText = null;
        MutableLiveData<Boolean> viewModelIsLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        PrivacyViewModel viewModel = this.viewModel;
        Boolean viewModelIsLoadingBooleanVarPrivacyViewModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBooleanVarPrivacyViewModel = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only isLoading emitted, the flags are 0x2. 0x2 & 0xd is zero, so the
            // title is not re-read, while 0x2 & 0xe runs the loading branch below.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                // Registers slot 0 on titleText, or on null when there is no view model, so later
                // title changes come back through onFieldChange.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateLiveDataRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingBooleanVarPrivacyViewModel = viewModelIsLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBooleanVarPrivacyViewModel = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingBooleanVarPrivacyViewModel);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()))
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingBooleanVarPrivacyViewModel);
            }
        }
        // The value passed is the negation of isLoading, with a null or missing value taken as
        // false: not loading gives true, loading gives false.
        if ((dirtyFlags & 0xeL) != 0) {

            CommonBindingAdapters.setGone(this.animationView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // These fixed settings are applied only on a full rebind, so a view model or LiveData
            // change never repeats them.
            AnimationBindingAdapters.setAnimated(this.rootLayout, false, true);
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null title, from no view model or no value, is passed through to the toolbar as
            // null.
            this.toolbar.setCenterTitleText(viewModelTitleTextGetValue);
        }
        // 0xc covers a new view model or a full rebind. The view model is passed as the toolbar
        // listener, or null when none is set.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbar.setToolbarListener(viewModel);
        }
    }

}
