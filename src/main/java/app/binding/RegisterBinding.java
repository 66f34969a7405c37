/*
 * Abstract binding for the registration screen. It exposes the submit button, two checkboxes, two
 * text views and the toolbar as fields, plus the view model, which a concrete binding sets through
 * setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import it.brisalix.espresso.ui.authentication.register.RegisterViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public abstract class RegisterBinding extends ViewDataBinding {

    public final CustomButton submitButton;

    public final MaterialCheckBox termsCheckBox;

    public final MaterialCheckBox marketingCheckBox;

    public final AppCompatTextView titleText;

    public final AppCompatTextView footerText;

    public final CustomToolbar toolbar;

    protected RegisterViewModel viewModel;

    public RegisterBinding(Object _bindingComponent, View _root
            , CustomButton submitButton, MaterialCheckBox termsCheckBox, MaterialCheckBox marketingCheckBox, AppCompatTextView titleText, AppCompatTextView footerText, CustomToolbar toolbar) {
        // Reserves eight observed-field slots for the concrete binding to register its observed
        // fields.
        super(_bindingComponent, _root, 8);
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.titleText = titleText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(RegisterViewModel viewModel);

    /**
     * Gives callers read access. The field is protected, so only this hierarchy and this package
     * can assign it.
     */
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

}
