/*
 * Abstract binding for the edit-profile layout. It exposes the CustomToolbar and stores a view
 * model that subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

/**
 * Base binding for the edit-profile screen; one observed slot holds the view model's section.
 */
public abstract class EditProfileActivityBinding extends ViewDataBinding {

    public final CustomToolbar toolbar;

    protected EditProfileViewModel viewModel;

    public EditProfileActivityBinding(Object bindingComponent, View root, CustomToolbar toolbar) {
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);

    /**
     * Null until a subclass has stored a view model.
     */
    public EditProfileViewModel getViewModel() {
        return viewModel;
    }
}
