/*
 * Abstract binding that holds the login and register buttons and the view model variable.
 * Subclasses implement setViewModel, and getViewModel returns the last value set, which is null
 * before any call.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.authentication.AuthenticationViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;

/**
 * Base binding for the authentication hub: a login and a register button.
 */
public abstract class AuthenticationBinding extends ViewDataBinding {

    public final CustomButton loginButton;
    public final CustomButton registerButton;

    protected AuthenticationViewModel viewModel;

    public AuthenticationBinding(Object bindingComponent, View root, CustomButton loginButton,
            CustomButton registerButton) {
        // 0 means this layout observes no fields, so no observer slots are reserved.
        super(bindingComponent, root, 0);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
    }

    public abstract void setViewModel(AuthenticationViewModel viewModel);

    public AuthenticationViewModel getViewModel() {
        return viewModel;
    }
}
