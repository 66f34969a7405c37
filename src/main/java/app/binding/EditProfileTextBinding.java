/*
 * Abstract binding for a profile text layout. It keeps the text view and the view model and
 * reserves three observed-field slots for a concrete subclass that implements setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;

public abstract class EditProfileTextBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public EditProfileViewModel viewModel;

    public EditProfileTextBinding(Object _bindingComponent, View _root
            , AppCompatTextView textView) {
        super(_bindingComponent, _root, 3);
        this.textView = textView;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);

}
