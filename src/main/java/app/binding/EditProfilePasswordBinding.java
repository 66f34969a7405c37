/*
 * Binds the password part of the profile edit form to an EditProfileViewModel in both directions.
 * Typing in one of the three inputs fires a watcher that copies the text into the matching
 * LiveData. Changes to those LiveData objects set bits in dirtyFlags through onFieldChange, and
 * executeBindings later pushes the values back into the inputs. Setting the view model re-reads
 * all three values, while a full rebind also attaches the text watchers and the two click
 * handlers, whose clicks come back through onClick with an id that picks forgot-password
 * navigation or submitting the section.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;

import app.base.BaseViewModel;
import callback.ClickListener;
import it.brisalix.espresso.R;
import it.brisalix.espresso.global.enumeration.ForgotType;
import it.brisalix.espresso.global.enumeration.ProfileEditSection;
import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import navigation.NavigationEvent;

public final class EditProfilePasswordBinding extends EditProfileTextBinding implements ClickListener.ClickHandler {
    /**
     * Gives mapBindings the slot, within its nine-entry array, for each of these view ids.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * One inverse listener per input; each reads the input's current text and writes it into the
     * matching LiveData, doing nothing while no view model or LiveData is set.
     */
    public final InverseBindingListener oldPasswordWatcher;
    public final InverseBindingListener newPasswordWatcher;
    public final InverseBindingListener confirmPasswordWatcher;
    // Bits 0-2: newPassword, confirmPassword, password changed; bit 3: view model set; bit 4: full rebind.
    public long dirtyFlags;
    public final TextInputEditText oldPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText confirmPasswordInput;
    public final CustomButton saveButton;
    public final ClickListener forgotPasswordListener;
    public final ClickListener passwordSectionListener;

    static {
        viewIdIndexes.put(R.id.editProfileOldPassword, 6);
        viewIdIndexes.put(R.id.editProfileNewPassword, 7);
        viewIdIndexes.put(R.id.editProfileConfirmPassword, 8);
    }

    public EditProfilePasswordBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree once and returns the views by slot; the private
        // constructor then reads slots 0 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIdIndexes));
    }

    private EditProfilePasswordBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 2 is the text view the superclass keeps as textView; executeBindings later makes it
        // the forgot-password link.
        super(dataBindingComponent, view, (AppCompatTextView) bindings[2]);
        this.oldPasswordWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(EditProfilePasswordBinding.this.oldPasswordInput);
                final EditProfileViewModel viewModel = EditProfilePasswordBinding.this.viewModel;
                boolean b = false;
                if (viewModel != null) {
                    b = true;
                }
                if (b) {
                    // The old-password input feeds the view model's password LiveData, the same
                    // one executeBindings reads back into this input.
                    final MutableLiveData<String> password = viewModel.password;
                    if (password != null) {
                        password.setValue(textString);
                    }
                }
            }
        };
        this.newPasswordWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(EditProfilePasswordBinding.this.newPasswordInput);
                final EditProfileViewModel viewModel = EditProfilePasswordBinding.this.viewModel;
                boolean b = false;
                if (viewModel != null) {
                    b = true;
                }
                if (b) {
                    final MutableLiveData<String> newPassword = viewModel.newPassword;
                    if (newPassword != null) {
                        newPassword.setValue(textString);
                    }
                }
            }
        };
        this.confirmPasswordWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(EditProfilePasswordBinding.this.confirmPasswordInput);
                final EditProfileViewModel viewModel = EditProfilePasswordBinding.this.viewModel;
                boolean b = false;
                if (viewModel != null) {
                    b = true;
                }
                if (b) {
                    final MutableLiveData<String> confirmPassword = viewModel.confirmPassword;
                    if (confirmPassword != null) {
                        confirmPassword.setValue(textString);
                    }
                }
            }
        };
        // All bits are set only until invalidateAll at the end of the constructor replaces them
        // with the full-rebind bit alone.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each mapped view's tag is reset to null once the view has been taken from the array.
        final TextInputEditText oldPasswordInput = (TextInputEditText) bindings[1];
        (this.oldPasswordInput = oldPasswordInput).setTag(null);
        final TextInputEditText newPasswordInput = (TextInputEditText) bindings[3];
        (this.newPasswordInput = newPasswordInput).setTag(null);
        final TextInputEditText confirmPasswordInput = (TextInputEditText) bindings[4];
        (this.confirmPasswordInput = confirmPasswordInput).setTag(null);
        final CustomButton saveButton = (CustomButton) bindings[5];
        (this.saveButton = saveButton).setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view so code holding only the view can find it.
        view.setTag(R.id.dataBinding, this);
        // The second argument is the id handed back to onClick: 1 for the forgot-password text, 2
        // for the save button.
        this.forgotPasswordListener = new ClickListener(this, 1);
        this.passwordSectionListener = new ClickListener(this, 2);
        // Leaves only the full-rebind bit set and schedules executeBindings, so the first pass
        // attaches watchers and click listeners as well as reading the values.
        this.invalidateAll();
    }

    /**
     * Routes by listener id; any other id is ignored, and both actions are skipped while no view
     * model is set.
     */
    @Override
    public final void onClick(final int n) {
        if (n != 1) {
            if (n == 2) {
                final EditProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submitSection(ProfileEditSection.PASSWORD);
                }
            }
        }
        else {
            final BaseViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.navigate(new NavigationEvent.ForgotPasswordActivityNavigation(ForgotType.PASSWORD));
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock, so a change arriving during this pass sets
     * fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        final long n;
        synchronized (this) {
            n = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final EditProfileViewModel viewModel = this.viewModel;
        final long n2 = n & 0x1F;
        String passwordText = null;
        String newPasswordText = null;
        String confirmPasswordText = null;
        if (n2 != 0L) {
            // 0x19 is newPassword's own bit plus the view-model and full-rebind bits; 0x1A and
            // 0x1C do the same for confirmPassword and password. If only confirmPassword changed,
            // n is 0x2, so only the second block runs and the other inputs keep their text.
            if ((n & 0x19L) != 0x0L) {
                MutableLiveData<String> newPassword;
                if (viewModel != null) {
                    newPassword = viewModel.newPassword;
                }
                else {
                    newPassword = null;
                }
                // Re-registering under local id 0 moves the observer onto the current view model's
                // LiveData, or drops it when there is none; onFieldChange later receives that same
                // id.
                this.updateLiveDataRegistration(0, newPassword);
                if (newPassword != null) {
                    newPasswordText = newPassword.getValue();
                }
            }
            if ((n & 0x1AL) != 0x0L) {
                MutableLiveData<String> confirmPassword;
                if (viewModel != null) {
                    confirmPassword = viewModel.confirmPassword;
                }
                else {
                    confirmPassword = null;
                }
                this.updateLiveDataRegistration(1, confirmPassword);
                if (confirmPassword != null) {
                    confirmPasswordText = confirmPassword.getValue();
                }
            }
            if ((n & 0x1CL) != 0x0L) {
                MutableLiveData<String> password;
                if (viewModel != null) {
                    password = viewModel.password;
                }
                else {
                    password = null;
                }
                this.updateLiveDataRegistration(2, password);
                if (password != null) {
                    passwordText = password.getValue();
                }
            }
        }
        if ((0x1CL & n) != 0x0L) {
            // setText skips text equal to what the input already shows, so a value the watcher
            // just wrote back does not rewrite the field again.
            TextViewBindingAdapter.setText(this.oldPasswordInput, passwordText);
        }
        // Only a full rebind attaches the watchers and click listeners, since they belong to this
        // binding and need no change when the view model is swapped.
        if ((0x10L & n) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, this.oldPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, this.newPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, this.confirmPasswordWatcher);
            this.saveButton.setOnClickListener(this.passwordSectionListener);
            this.textView.setOnClickListener(this.forgotPasswordListener);
        }
        if ((n & 0x19L) != 0x0L) {
            TextViewBindingAdapter.setText(this.newPasswordInput, newPasswordText);
        }
        if ((n & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPasswordText);
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n == 0) {
            boolean changed = false;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    changed = true;
                }
            }
            return changed;
        }
        if (n == 1) {
            return this.onChangeConfirmPassword(n2);
        }
        if (n != 2) {
            return false;
        }
        return this.onChangePassword(n2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 is in all three masks and so already covers
            // the work of every other bit.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 is the only variable this binding accepts; false tells the caller any other id was
        // not taken.
        if (variableId == 12) {
            setViewModel((EditProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final EditProfileViewModel viewModel) {
        // The field is set before the bit so the scheduled pass reads the new view model; the bit
        // makes executeBindings re-read all three LiveData and move the observers onto them.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    /**
     * Called from onFieldChange for local id 1; sets only confirmPassword's bit, so the next pass
     * rewrites just that input.
     */
    public final boolean onChangeConfirmPassword(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for local id 2; sets only the password bit, which executeBindings applies to the
     * old-password input.
     */
    public final boolean onChangePassword(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
