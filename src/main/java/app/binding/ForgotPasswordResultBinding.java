/*
 * Abstract binding for the forgot-password result screen, holding the submit button, description
 * text, toolbar and view model; the subclass supplies the setter.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public abstract class ForgotPasswordResultBinding extends ViewDataBinding {

    protected ForgotPasswordResultViewModel viewModel;
    public final CustomButton submitButton;
    public final AppCompatTextView descriptionText;
    public final CustomToolbar toolbar;

    public ForgotPasswordResultBinding(Object bindingComponent, View root
        , CustomButton submitButton
        , AppCompatTextView descriptionText
        , CustomToolbar toolbar
    ) {
        // Reserves no local observed-field slots, because the subclass observes no LiveData.
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ForgotPasswordResultViewModel viewModel);

    public ForgotPasswordResultViewModel getViewModel() {
        return viewModel;
    }
}
