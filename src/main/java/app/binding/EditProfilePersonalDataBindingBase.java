/*
 * Base for the edit-profile personal data binding. It keeps the save button and the current
 * EditProfileViewModel, and leaves binding of the view model to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;

public abstract class EditProfilePersonalDataBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomButton saveButton;

    public EditProfileViewModel viewModel;

    public EditProfilePersonalDataBindingBase(Object component, @Nullable View root, CustomButton save) {
        // The third argument is the local field count, so a subclass may register at most three
        // observed fields.
        super(component, root, 3);
        this.saveButton = save;
    }

    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
