/*
 * Binds the login layout to a LoginViewModel. Email and password text flow both ways, through two
 * LiveData registrations and two text watchers. The toolbar gets the view model as its listener,
 * and three ClickListeners, each built with this handler and an id, lead into onClick. The shared
 * state is the dirtyFlags bit set, guarded by synchronized(this): invalidateAll, setViewModel and
 * onFieldChange set bits and request a rebind, and executeBindings takes and clears them before
 * updating only the views whose masks match. A login click checks the email, then the password,
 * and only then starts LoginTask in the view model's coroutine scope.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import it.brisalix.espresso.R;
import it.brisalix.espresso.global.enumeration.AppError;
import it.brisalix.espresso.global.enumeration.ForgotType;
import it.brisalix.espresso.ui.authentication.login.LoginViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

import callback.ClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import login.LoginTask;
import navigation.NavigationEvent;
import adapters.AnimationBindingAdapters;
import adapters.CommonBindingAdapters;
import app.ui.StringValidator;

public final class LoginBindingImpl extends LoginBinding implements ClickListener.ClickHandler {

    /*
     * flag mapping
     *   flag 0 (0x1L): viewModel.email
     *   flag 1 (0x2L): viewModel.password
     *   flag 2 (0x4L): viewModel
     *   flag 3 (0x8L): null
     * flag mapping end
     */

    //region Binding Setup

    public long dirtyFlags = -1L;

    /**
     * These input fields exist only in this class; executeBindings pushes LiveData text into them
     * and the watchers copy edits back.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;

    /**
     * Each listener carries the id that onClick switches on: activation 1, forgot password 2,
     * login 3.
     */
    public final ClickListener forgotPasswordListener;
    public final ClickListener loginListener;
    public final ClickListener activationListener;

    @Override
    public final void onClick(int viewId) {
        // Every case copies viewModel into a local and does nothing when it is null, so clicks
        // before setViewModel are ignored.
        switch (viewId) {
            case 1: // activation event
                final LoginViewModel loginViewModel1 = viewModel;
                if (loginViewModel1 != null) {
                    loginViewModel1.navigate(new NavigationEvent.ForgotPasswordActivityNavigation(ForgotType.ACTIVATION_CODE));
                }
                break;

            case 2: // forgot event
                final LoginViewModel loginViewModel2 = viewModel;
                if (loginViewModel2 != null) {
                    loginViewModel2.navigate(new NavigationEvent.ForgotPasswordActivityNavigation(ForgotType.PASSWORD));
                }
                break;

            case 3: // login event
                final LoginViewModel loginViewModel = viewModel;
                if (loginViewModel != null) {
                    final String email = loginViewModel.email.getValue();
                    // Throws NullPointerException when the email LiveData holds null, so
                    // validation never receives a null string.
                    Objects.requireNonNull(email);

                    boolean allow = true;
                    // The email is checked first. An invalid email posts only its own message and
                    // the password is never read, so each click posts at most one error.
                    if (!StringValidator.isValidEmail(email)) {
                        final String message = AppError.INVALID_EMAIL.getMessage();
                        loginViewModel.postMessage(message);
                        allow = false;
                    } else {
                        final String password = loginViewModel.password.getValue();
                        Objects.requireNonNull(password);
                        if (!StringValidator.isValidPassword(password)) {
                            final String message = AppError.INVALID_PASSWORD.getMessage();
                            loginViewModel.postMessage(message);
                            allow = false;
                        }
                    }

                    // Reached only when both checks pass; loading is switched on before LoginTask
                    // is launched in the view model's scope with the default start mode.
                    if (allow) {
                        loginViewModel.setLoading(true);
                        BuildersKt.launch(loginViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginTask(loginViewModel));
                    }
                }
                break;
        }
    }

    public LoginBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Eleven binding slots. Slots 7–10 are located through VIEW_ID_MAP by view id; the
        // constructor casts the rest by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order (loginButton, forgotPasswordText,
        // activationText, toolbar), so slots 6, 5, 4 and 1 are passed in that order.
        super(bindingComponent, root, (CustomButton) bindings[6], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4], (CustomToolbar) bindings[1]);
        final TextInputLayout editLoginEmail = (TextInputLayout) bindings[8];
        final TextInputLayout editLoginPassword = (TextInputLayout) bindings[9];
        final AppCompatTextView textLoginOr = (AppCompatTextView) bindings[10];
        final View viewLoginLine = (View) bindings[7];
        this.loginButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.emailInput = (TextInputEditText) bindings[2];
        this.emailInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[3];
        this.passwordInput.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.activationText.setTag(null);
        this.toolbar.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets data binding find the
        // binding again from the view.
        root.setTag(R.id.dataBinding, this);
        // The listeners are built before invalidateAll, so they already exist when the first
        // executeBindings attaches them.
        this.forgotPasswordListener = new ClickListener(this, 2);
        this.loginListener = new ClickListener(this, 3);
        this.activationListener = new ClickListener(this, 1);
        // Replaces the field's initial -1 with just 0x8, the first-bind flag.
        invalidateAll();
    }

    /**
     * Applies the pending changes to the views.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // viewModel is read once, so the whole pass works on one instance even if setViewModel
        // runs meanwhile.
        final LoginViewModel loginViewModel = viewModel;

        String stringValueEmail = null;
        String stringValuePassword = null;

        // 0xd is email, viewModel and init; 0xe is password, viewModel and init. Example: an email
        // edit leaves only 0x1, which passes 0xd but not 0xe, so only the email is reread and the
        // password field is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<String> email = null;
                if (loginViewModel != null) {
                    email = loginViewModel.email;
                }
                // Slot 0 is the one that onFieldChange case 0 handles. Passing null when there is
                // no view model drops the observer on any previous email LiveData.
                updateLiveDataRegistration(0, email);
                if (email != null) {
                    stringValueEmail = email.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<String> password = null;
                if (loginViewModel != null) {
                    password = loginViewModel.password;
                }
                // Slot 1 is handled by onChangeViewModelPassword, the same way slot 0 works for
                // the email.
                updateLiveDataRegistration(1, password);
                if (password != null) {
                    stringValuePassword = password.getValue();
                }
            }
        }

        // 0x8 is set only by invalidateAll, so the click listeners, text watchers and toolbar
        // animation are wired once and are not attached again after setViewModel (0x4).
        if ((dirtyFlags & 0x8L) != 0) {
            // login button
            CommonBindingAdapters.setOnClick(this.loginListener, this.loginButton);
            // edit text
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordWatcher);
            // forgot password / activation code
            CommonBindingAdapters.setOnClick(this.forgotPasswordListener, this.forgotPasswordText);
            CommonBindingAdapters.setOnClick(this.activationListener, this.activationText);
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value a watcher just wrote back neither re-edits the field nor fires the watcher
            // again.
            TextViewBindingAdapter.setText(this.emailInput, stringValueEmail);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, stringValuePassword);
        }
        // 0xc is viewModel plus init. The toolbar listener is set on the first bind and on each
        // setViewModel, and null is passed when there is no view model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbar.setToolbarListener(loginViewModel);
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
            // Assigning instead of OR-ing loses nothing, because 0x8 alone passes every mask
            // executeBindings tests: 0xf, 0xd, 0xe, 0x8 and 0xc.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // index is the slot given to updateLiveDataRegistration: 0 for email and 1 for password.
        // Returning true asks the base class for a rebind.
        switch (index) {
            case 0:
                // any change of viewModel.email
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeViewModelPassword(fieldId);
            default:
                return false;
        }
    }
    public final boolean onChangeViewModelPassword(int fieldId) {
        // fieldId 0 means the password LiveData changed; the resulting 0x2 passes only the 0xe
        // mask, so only the password field is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    //endregion

    @Override
    public final void setViewModel(
            LoginViewModel viewModel) {
        // The field is stored before the flag, so the next pass sees the new instance. 0x4 passes
        // 0xd, 0xe and 0xc: both fields re-register against the new LiveData and the toolbar
        // listener is replaced.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is accepted, the same id that setViewModel reports. Any other id
        // returns false, and an argument that is not a LoginViewModel fails the cast.
        if (variableId == 12) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    //region Binding Utilities

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * This is the reverse side of the two-way email binding, attached by setTextWatcher on the
     * first bind. It copies each edit into viewModel.email and does nothing when there is no view
     * model or LiveData.
     */
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextViewBindingAdapter.getTextString(emailInput);
            final LoginViewModel loginViewModel = viewModel;
            if (loginViewModel != null) {
                final MutableLiveData<String> email = loginViewModel.email;
                if (email != null) {
                    email.setValue(text);
                }
            }
        }
    };
    /**
     * Works the same as emailWatcher, for passwordInput and viewModel.password.
     */
    public final InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextViewBindingAdapter.getTextString(passwordInput);
            final LoginViewModel loginViewModel = viewModel;
            if (loginViewModel != null) {
                final MutableLiveData<String> password = loginViewModel.password;
                if (password != null) {
                    password.setValue(text);
                }
            }
        }
    };

    //endregion
    static {
        // Slots 7–10 are found by these view ids. The static block runs before any instance is
        // made, so the map is filled when a constructor uses it.
        VIEW_ID_MAP.put(R.id.viewLoginLine, 7);
        VIEW_ID_MAP.put(R.id.editLoginEmail, 8);
        VIEW_ID_MAP.put(R.id.editLoginPassword, 9);
        VIEW_ID_MAP.put(R.id.textLoginOr, 10);
    }
}
