/*
 * Binds an edit-profile screen made of a toolbar and three included sub-layouts (personal data,
 * e-mail, password), showing only the one that matches the view model's current section. The
 * section LiveData is observed in local slot 0. A change there sets bit 0 through onFieldChange,
 * and executeBindings then recomputes which include is shown and what the toolbar title is. The
 * view model, lifecycle owner, invalidation and pending-binding checks are all forwarded to the
 * three included bindings, and each pass ends by running their own bindings.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import adapters.AnimationBindingAdapters;
import adapters.CommonBindingAdapters;
import it.brisalix.espresso.global.enumeration.ProfileEditSection;
import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public final class EditProfileBinding extends EditProfileActivityBinding {

    /**
     * Describes the includes for a layout of six binding slots: the three included layouts sit
     * inside slot 2 and fill slots 3, 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // bit 0: section, bit 1: viewModel, bit 2: full rebind
    public long dirtyFlags = -1L;
    /**
     * Child bindings of the included layouts; they are registered as contained bindings and driven
     * from this binding's passes.
     */
    public final EditProfilePersonalDataBinding personalDataBinding;
    public final EditProfileEmailBinding emailBinding;
    public final EditProfileTextBinding passwordBinding;

    static {
        String[] layouts = {"layout_edit_personal_data", "layout_edit_email", "layout_edit_password"};
        sIncludes.layouts[2] = layouts;
        sIncludes.indexes[2] = new int[]{3, 4, 5};
        sIncludes.layoutIds[2] = new int[]{it.brisalix.espresso.R.layout.layout_edit_personal_data,
                it.brisalix.espresso.R.layout.layout_edit_email, it.brisalix.espresso.R.layout.layout_edit_password};
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the toolbar, 2 the container of the includes, and 3 to 5 the
        // included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomToolbar) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.personalDataBinding = (EditProfilePersonalDataBinding) bindings[3];
        // Each included binding is registered only when mapBindings produced one for its slot.
        if (this.personalDataBinding != null) {
            setContainedBinding(this.personalDataBinding);
        }
        this.emailBinding = (EditProfileEmailBinding) bindings[4];
        if (this.emailBinding != null) {
            setContainedBinding(this.emailBinding);
        }
        this.passwordBinding = (EditProfileTextBinding) bindings[5];
        if (this.passwordBinding != null) {
            setContainedBinding(this.passwordBinding);
        }
        this.toolbar.setTag(null);
        root.setTag(it.brisalix.espresso.R.id.dataBinding, this);
        // Starts with only the full-rebind bit and also invalidates the three children.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditProfileViewModel viewModel = this.viewModel;
        String sectionTitle = null;
        // Mask 7 is section, viewModel and full rebind, because a new view model brings a
        // different section LiveData to observe.
        long sectionDirty = 7L & dirtyFlags;
        boolean hidePersonalData;
        boolean hideEmail;
        boolean hidePassword;
        if (sectionDirty != 0L) {
            MutableLiveData<ProfileEditSection> viewModelSection;
            if (viewModel != null) {
                viewModelSection = viewModel.section;
            } else {
                viewModelSection = null;
            }
            // Re-registers the slot-0 observer on the current LiveData, or drops it when the view
            // model or its LiveData is null, so later section changes arrive as local field 0.
            updateLiveDataRegistration(0, viewModelSection);
            ProfileEditSection section;
            if (viewModelSection != null) {
                section = viewModelSection.getValue();
            } else {
                section = null;
            }
            // One include stays visible when the section matches; for example EMAIL gives the hide
            // flags true, false, true. A null section hides all three and leaves the toolbar title
            // null.
            hidePersonalData = section != ProfileEditSection.PERSONAL_DATA;
            hideEmail = section != ProfileEditSection.EMAIL;
            hidePassword = section != ProfileEditSection.PASSWORD;
            if (section != null) {
                sectionTitle = section.getTitle();
            }
        } else {
            hidePersonalData = false;
            hideEmail = false;
            hidePassword = false;
        }
        // Mask 6 is viewModel or full rebind: the view model is passed down to each include and
        // set as the toolbar listener.
        if ((6L & dirtyFlags) != 0L) {
            this.personalDataBinding.setViewModel(viewModel);
            this.emailBinding.setViewModel(viewModel);
            this.passwordBinding.setViewModel(viewModel);
            this.toolbar.setToolbarListener(viewModel);
        }
        if (sectionDirty != 0L) {
            CommonBindingAdapters.setGone(this.personalDataBinding.getRoot(), hidePersonalData);
            CommonBindingAdapters.setGone(this.emailBinding.getRoot(), hideEmail);
            CommonBindingAdapters.setGone(this.passwordBinding.getRoot(), hidePassword);
            this.toolbar.setCenterTitleText(sectionTitle);
        }
        // Only on a full rebind does the toolbar get setAnimated with true and false.
        if ((dirtyFlags & 4L) != 0L) {
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        // Runs the children's pending bindings in the same pass, so a new view model reaches their
        // views right away.
        executeBindingsOn(this.personalDataBinding);
        executeBindingsOn(this.emailBinding);
        executeBindingsOn(this.passwordBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the section LiveData, is tracked. fieldId 0 marks bit 0, and other
        // ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending here.
        if (this.personalDataBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emailBinding.hasPendingBindings()) {
            return true;
        }
        if (this.passwordBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.personalDataBinding.invalidateAll();
        this.emailBinding.invalidateAll();
        this.passwordBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.personalDataBinding.setLifecycleOwner(lifecycleOwner);
        this.emailBinding.setLifecycleOwner(lifecycleOwner);
        this.passwordBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 is the view model variable; setViewModel reports the same id to
        // notifyPropertyChanged.
        if (variableId == 12) {
            setViewModel((EditProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EditProfileViewModel viewModel) {
        // Sets bit 1, which is part of both the section mask 7 and the hand-off mask 6.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
