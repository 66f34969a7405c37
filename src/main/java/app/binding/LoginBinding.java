/*
 * Declares the login screen's binding: four views supplied by a subclass, a protected view model
 * field and an abstract setter for it. getViewModel returns the stored field, which is null until
 * a subclass's setViewModel writes it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.authentication.login.LoginViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public abstract class LoginBinding extends ViewDataBinding {
    public LoginBinding(Object _bindingComponent, View _root,
            CustomButton loginButton,
            AppCompatTextView forgotPasswordText,
            AppCompatTextView activationText,
            CustomToolbar toolbar) {
        // Two observable slots are reserved, matching the email and password LiveData
        // registrations that LoginBindingImpl makes at slots 0 and 1.
        super(_bindingComponent, _root, 2);
        this.loginButton = loginButton;
        this.forgotPasswordText = forgotPasswordText;
        this.activationText = activationText;
        this.toolbar = toolbar;
    }
    public final CustomButton loginButton;
    public final AppCompatTextView forgotPasswordText;
    public final AppCompatTextView activationText;
    public final CustomToolbar toolbar;
    protected LoginViewModel viewModel;
    public abstract void setViewModel(
            LoginViewModel vm);

    public LoginViewModel getViewModel() {
        return viewModel;
    }

}
