/*
 * Wires the forgot-password result screen: the submit button navigates home through the view
 * model, and the toolbar gets the view model as its listener. Nothing is observed, so only
 * setViewModel (bit 0) and invalidateAll (bit 1) schedule passes. On a full rebind the click
 * callback is attached and the toolbar animated; a new view model only updates the toolbar
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.AnimationBindingAdapters;
import app.base.BaseViewModel;
import callback.ClickListener;
import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;
import navigation.NavigationEvent;

public final class ForgotPasswordResultBindingImpl extends ForgotPasswordResultBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: viewModel, bit 1: full rebind
    public long dirtyFlags = -1L;
    public final ClickListener mCallback5;

    static {
        // These four views are located by id into slots 3 to 6; slot 6, the footer text, becomes
        // descriptionText.
        sViewsWithIds.put(it.brisalix.espresso.R.id.textForgotPasswordResultTitle, 3);
        sViewsWithIds.put(it.brisalix.espresso.R.id.textForgotPasswordResultHeader, 4);
        sViewsWithIds.put(it.brisalix.espresso.R.id.imageForgotPasswordResult, 5);
        sViewsWithIds.put(it.brisalix.espresso.R.id.textForgotPasswordResultFooter, 6);
    }

    public ForgotPasswordResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ForgotPasswordResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (CustomToolbar) bindings[1]
        );
        AppCompatImageView resultImage = (AppCompatImageView) bindings[5];
        AppCompatTextView headerText = (AppCompatTextView) bindings[4];
        AppCompatTextView titleText = (AppCompatTextView) bindings[3];
        this.submitButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(it.brisalix.espresso.R.id.dataBinding, this);
        // Source id 1 for the single click callback.
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigate(NavigationEvent.HomeNavigation.instance);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForgotPasswordResultViewModel viewModel = this.viewModel;
        // Mask 3 is viewModel or full rebind, so the toolbar listener is also set on the first
        // pass.
        long viewModelDirty = 3L & dirtyFlags;
        if ((dirtyFlags & 2L) != 0L) {
            this.submitButton.setOnClickListener(mCallback5);
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        if (viewModelDirty != 0L) {
            this.toolbar.setToolbarListener(viewModel);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 12) {
            setViewModel((ForgotPasswordResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ForgotPasswordResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
