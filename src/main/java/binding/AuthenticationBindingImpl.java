/*
 * Binds the authentication hub. Each button gets a ClickListener with its own source id, and both
 * report back to this class's onClick. onClick reads the view model at click time and asks it to
 * navigate. The listeners are attached only on a full rebind, so changing the view model needs no
 * rebind to take effect.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.authentication.AuthenticationViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import navigation.NavigationEvent;

/**
 * Authentication hub binding: click id 1 opens login, id 2 opens registration.
 */
public final class AuthenticationBindingImpl extends AuthenticationBinding implements ClickListener.ClickHandler {

    // bit 0: viewModel, bit 1: full rebind
    public long dirtyFlags = -1L;
    public final ClickListener loginListener;
    public final ClickListener registerListener;

    public AuthenticationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout and the two tagged buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[1], (CustomButton) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One listener per button. Each carries its source id, 1 for login and 2 for register,
        // back to onClick.
        this.loginListener = new ClickListener(this, 1);
        this.registerListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        AuthenticationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Any id other than 1 leads to Register. With no view model set, clicks are ignored.
            viewModel.navigate(sourceId == 1 ? NavigationEvent.Login.instance : NavigationEvent.Register.instance);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit attaches listeners. The view model bit set by setViewModel is
        // never read, because onClick looks the view model up itself.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.loginButton.setOnClickListener(loginListener);
            this.registerButton.setOnClickListener(registerListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 12 is the view model's variable id, as passed to notifyPropertyChanged below. Other ids
        // return false.
        if (variableId == 12) {
            setViewModel((AuthenticationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
