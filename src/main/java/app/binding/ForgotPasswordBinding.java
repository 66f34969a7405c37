/*
 * Abstract binding for the forgot-password screen: it exposes the submit button, description text,
 * toolbar and view model, and leaves setViewModel to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

    protected ForgotPasswordViewModel viewModel;
    public final CustomButton submitButton;
    public final AppCompatTextView descriptionText;
    public final CustomToolbar toolbar;

    public ForgotPasswordBinding(Object bindingComponent, View root
        , CustomButton submitButton
        , AppCompatTextView descriptionText
        , CustomToolbar toolbar
    ) {
        // Reserves two local observed-field slots; the subclass registers the e-mail and
        // forgot-type LiveData in slots 0 and 1.
        super(bindingComponent, root, 2);
        this.submitButton = submitButton;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ForgotPasswordViewModel viewModel);

    public ForgotPasswordViewModel getViewModel() {
        return viewModel;
    }
}
