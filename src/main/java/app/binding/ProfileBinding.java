/*
 * Declares the profile screen's binding: eight views supplied by a subclass, a public view model
 * field and an abstract setter for it. The static bind binds a view already inflated from
 * fragment_profile, using the default binding component, and casts the result to this type.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.profile.ProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomItemView;

public abstract class ProfileBinding extends ViewDataBinding {
    public ProfileBinding(Object _bindingComponent, View _root,
            CustomItemView personalItem,
            CustomItemView emailItem,
            CustomItemView passwordItem,
            CustomItemView helpItem,
            CustomItemView logoutItem,
            CustomItemView deleteItem,
            AppCompatTextView headerTitle,
            AppCompatTextView headerSubtitle) {
        // A single observable slot, which ProfileBindingImpl uses for the title LiveData.
        super(_bindingComponent, _root, 1);
        this.personalItem = personalItem;
        this.emailItem = emailItem;
        this.passwordItem = passwordItem;
        this.helpItem = helpItem;
        this.logoutItem = logoutItem;
        this.deleteItem = deleteItem;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
    }
    public final CustomItemView personalItem;
    public final CustomItemView emailItem;
    public final CustomItemView passwordItem;
    public final CustomItemView helpItem;
    public final CustomItemView logoutItem;
    public final CustomItemView deleteItem;
    public final AppCompatTextView headerTitle;
    public final AppCompatTextView headerSubtitle;
    /**
     * Public and written by setViewModel; the click handlers read it at click time rather than
     * capturing it.
     */
    public ProfileViewModel viewModel;
    public abstract void setViewModel(
            ProfileViewModel vm);

    public static ProfileBinding bind(View view) {
        return (ProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, it.brisalix.espresso.R.layout.fragment_profile);
    }

    public static final int LAYOUT_ID = 0;
}
