/*
 * Abstract base that holds the edit-email view model and reserves two observed-field slots, which
 * the concrete binding fills with its two LiveData fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;

public abstract class EditProfileEmailBindingBase extends ViewDataBinding {

    public EditProfileViewModel viewModel;

    public EditProfileEmailBindingBase(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 2);
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);

}
