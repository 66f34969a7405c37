/*
 * Binds the profile layout to a ProfileViewModel. The header subtitle follows the view model's
 * title LiveData, and seven ClickListeners, each built with this handler and an id, lead clicks on
 * the menu rows and the header title into onClick, which navigates or asks for confirmation. Bits
 * in dirtyFlags, guarded by synchronized(this), record what changed: invalidateAll sets the
 * first-bind bit, setViewModel the view-model bit and onFieldChange the title bit. executeBindings
 * takes and clears these bits before updating the matching views. The handlers read the view model
 * and its user on each click, so they follow later setViewModel calls without being rewired.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import it.brisalix.espresso.R;
import it.brisalix.espresso.data.model.profile.User;
import it.brisalix.espresso.global.enumeration.ProfileEditSection;
import it.brisalix.espresso.ui.home.profile.ProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomItemView;

import app.base.BaseViewModel;
import callback.ClickListener;
import navigation.NavigationEvent;
import profileactions.DeleteAccountAction;
import profileactions.LogoutAction;
import adapters.AnimationBindingAdapters;
import adapters.CommonBindingAdapters;

public final class ProfileBindingImpl extends ProfileBinding implements ClickListener.ClickHandler {

    /*
     * flag mapping
     *   flag 0 (0x1L): viewModel.title
     *   flag 1 (0x2L): viewModel
     *   flag 2 (0x4L): null
     * flag mapping end
     */

    //region Binding Setup

    public long dirtyFlags = -1;

    /**
     * Held only so the first bind can start its animation.
     */
    public final ConstraintLayout rootLayout;

    public final ClickListener privacyListener;
    public final ClickListener deleteAccountListener;
    public final ClickListener logoutListener;
    public final ClickListener personalListener;
    public final ClickListener passwordListener;
    public final ClickListener emailListener;
    public final ClickListener helpListener;

    @Override
    public final void onClick(int viewId) {
        // As in every case below, viewModel is copied to a local and null-checked, so a click
        // before setViewModel does nothing.
        switch (viewId) {
            case 1: // personal event
                final ProfileViewModel profileViewModel = viewModel;
                if (profileViewModel != null) {
                    // Cases 1–3 differ only in the section they pass; when no user is loaded, the
                    // click is ignored.
                    final User user = profileViewModel.user;
                    if (user != null) {
                        profileViewModel.navigate(new NavigationEvent.EditProfileNavigation(user, ProfileEditSection.PERSONAL_DATA));
                    }
                }
                break;

            case 2: // email event
                final ProfileViewModel profileViewModel1 = viewModel;
                if (profileViewModel1 != null) {
                    final User user = profileViewModel1.user;
                    if (user != null) {
                        profileViewModel1.navigate(new NavigationEvent.EditProfileNavigation(user, ProfileEditSection.EMAIL));
                    }
                }
                break;

            case 3: // password event
                final ProfileViewModel profileViewModel2 = viewModel;
                if (profileViewModel2 != null) {
                    final User user = profileViewModel2.user;
                    if (user != null) {
                        profileViewModel2.navigate(new NavigationEvent.EditProfileNavigation(user, ProfileEditSection.PASSWORD));
                    }
                }
                break;

            case 4: // logout event
                final ProfileViewModel profileViewModel3 = viewModel;
                if (profileViewModel3 != null) {
                    // No logout happens here: LogoutAction is handed to showConfirmDialog together
                    // with the warning title and the logout message resources.
                    BaseViewModel.showConfirmDialog(profileViewModel3, R.string.warning, R.string.edit_profile_logout, new LogoutAction(profileViewModel3));
                }
                break;

            case 5: // credits event
                final ProfileViewModel profileViewModel4 = viewModel;
                if (profileViewModel4 != null) {
                    // Credits is a shared singleton event, not one created per click.
                    profileViewModel4.navigate(NavigationEvent.Credits.instance);
                }
                break;

            case 6: // privacy event
                final ProfileViewModel profileViewModel5 = viewModel;
                if (profileViewModel5 != null) {
                    // The page title is resolved from a string resource through the view model's
                    // context before navigating.
                    final String title = profileViewModel5.context.getString(R.string.privacy_policy_title2);
                    profileViewModel5.navigate(new NavigationEvent.PrivacyActivityNavigation(title));
                }
                break;

            case 7: // delete account event
                final ProfileViewModel profileViewModel6 = viewModel;
                if (profileViewModel6 != null) {
                    // Works like logout: DeleteAccountAction goes to showConfirmDialog with the
                    // delete-account message.
                    BaseViewModel.showConfirmDialog(profileViewModel6, R.string.warning, R.string.edit_profile_delete_account, new DeleteAccountAction(profileViewModel6));
                }
                break;
        }
    }

    public ProfileBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Thirteen slots; slots 10–12 are located through VIEW_ID_MAP by view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_ID_MAP));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: personal 7, email 4,
        // password 6, help 5, logout 3, delete 8, header title 9, header subtitle 2.
        super(bindingComponent, root, (CustomItemView) bindings[7], (CustomItemView) bindings[4],
                (CustomItemView) bindings[6], (CustomItemView) bindings[5], (CustomItemView) bindings[3],
                (CustomItemView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2]);
        final AppCompatTextView textProfileHeader1 = (AppCompatTextView) bindings[11];
        final AppCompatTextView textProfileHeader2 = (AppCompatTextView) bindings[12];
        final AppCompatImageView viewProfile = (AppCompatImageView) bindings[10];
        this.personalItem.setTag(null);
        this.emailItem.setTag(null);
        this.passwordItem.setTag(null);
        this.helpItem.setTag(null);
        this.logoutItem.setTag(null);
        this.deleteItem.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.headerTitle.setTag(null);
        this.headerSubtitle.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets data binding find it again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Each listener's id chooses its onClick case. For example, id 6 opens privacy and id 7
        // asks to delete the account; each listener is named after its action.
        this.privacyListener = new ClickListener(this, 6);
        this.deleteAccountListener = new ClickListener(this, 7);
        this.logoutListener = new ClickListener(this, 4);
        this.personalListener = new ClickListener(this, 1);
        this.passwordListener = new ClickListener(this, 3);
        this.emailListener = new ClickListener(this, 2);
        this.helpListener = new ClickListener(this, 5);
        // Replaces the initial -1 with only 0x4, so the first pass wires the listeners and loads
        // the title.
        invalidateAll();
    }

    /**
     * Applies the pending changes to the views.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits and schedule another pass.
            this.dirtyFlags = 0L;
        }

        // viewModel is read once, so the whole pass uses one instance.
        final ProfileViewModel profileViewModel = viewModel;
        String stringTitle = null;

        // 0x7 is title, viewModel and init. Example: after setViewModel only 0x2 is set; the new
        // view model's title is registered and shown, or, with a null view model, the old observer
        // is dropped and the subtitle gets null.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> title = null;
            if (profileViewModel != null) {
                title = profileViewModel.title;
            }
            // Slot 0 is the only slot ProfileBinding reserves, and it is the one onFieldChange
            // handles.
            updateLiveDataRegistration(0, title);
            if (title != null) {
                stringTitle = title.getValue();
            }
        }

        // Only on the initial bind: listeners and the animation are attached once and survive
        // later view model changes. Each row gets the listener of its own action; the help row
        // opens the credits and the header title the privacy page.
        if ((dirtyFlags & 0x4L) != 0) {
            CommonBindingAdapters.setOnClick(this.personalListener, this.personalItem);
            CommonBindingAdapters.setOnClick(this.emailListener, this.emailItem);
            CommonBindingAdapters.setOnClick(this.passwordListener, this.passwordItem);
            CommonBindingAdapters.setOnClick(this.helpListener, this.helpItem);
            CommonBindingAdapters.setOnClick(this.logoutListener, this.logoutItem);
            CommonBindingAdapters.setOnClick(this.deleteAccountListener, this.deleteItem);

            AnimationBindingAdapters.setAnimated(this.rootLayout, true, false);
            CommonBindingAdapters.setOnClick(this.privacyListener, this.headerTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // headerSubtitle shows viewModel.title and is refreshed whenever that LiveData
            // changes, through flag 0x1.
            TextViewBindingAdapter.setText(this.headerSubtitle, stringTitle);
        }
    }

    //endregion


    //region Observables

    /**
     * Returns true if there are changes still waiting to be bound.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks the binding as dirty so that d1 will be called.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both masks executeBindings tests, 0x7 and 0x4, so assigning instead
            // of OR-ing loses nothing.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // Only slot 0, the title LiveData, is registered; fieldId 0 means its value changed, and
        // returning true asks for a rebind.
        switch (index) {
            case 0:
                // any change of viewModel.title
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    //endregion

    @Override
    public final void setViewModel(
            ProfileViewModel viewModel) {
        // 0x2 passes only the 0x7 mask, so only the title is re-registered. The listeners from the
        // first bind stay in place, since they read viewModel on each click.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12, the one setViewModel reports, is accepted; other ids return false.
        if (variableId == 12) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    //region Binding Utilities

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    //endregion
    static {
        // Slots 10–12 are found by these view ids; the static block fills the map before any
        // constructor runs.
        VIEW_ID_MAP.put(R.id.viewProfile, 10);
        VIEW_ID_MAP.put(R.id.textProfileHeader1, 11);
        VIEW_ID_MAP.put(R.id.textProfileHeader2, 12);
    }
}
