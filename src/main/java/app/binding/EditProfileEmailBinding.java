/*
 * Binds the edit-email form to an EditProfileViewModel in both directions. executeBindings copies
 * the view model's email and confirmEmail LiveData values into the two text fields, and the two
 * InverseBindingListener watchers write what the user types back into the same LiveData. Setters
 * and LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * reads and clears those bits and updates just the views whose inputs changed. Pressing the save
 * button reaches onClick, which submits the EMAIL section. Bit 0x1 tracks confirmEmail, 0x2 email,
 * 0x4 a new view model and 0x8 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickListener;
import it.brisalix.espresso.R;
import it.brisalix.espresso.global.enumeration.ProfileEditSection;
import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;

public final class EditProfileEmailBinding extends EditProfileEmailBindingBase implements ClickListener.ClickHandler {

    /**
     * Maps the two TextInputLayout ids to binding slots 4 and 5, so mapBindings finds these views
     * by id and puts them at those indexes of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editProfileNewEmail, 4);
        sViewsWithIds.put(R.id.editProfileConfirmEmail, 5);
    }

    // views
    public final TextInputEditText newEmailField;
    public final TextInputEditText confirmEmailField;
    public final CustomButton saveButton;
    // variables
    public final ClickListener mCallback2;
    // listeners
    public final InverseBindingListener newEmailWatcher = new InverseBindingListener() {
        // Runs on each text change of newEmailField once executeBindings has attached it. It
        // copies the field text into viewModel.email and drops it when the view model or its email
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String emailPropertyProfileRequestValue = TextViewBindingAdapter.getTextString(newEmailField);
            // viewModel
            final EditProfileViewModel viewModel = EditProfileEmailBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {


                    // Setting the value makes the LiveData emit, which comes back through
                    // onFieldChange and setText. TextViewBindingAdapter.setText leaves a field
                    // alone when its content is already equal, so this round trip does not loop.
                    viewModelEmail.setValue(((String) (emailPropertyProfileRequestValue)));
                }
            }
        }
    };
    /**
     * Works like newEmailWatcher but for confirmEmailField and viewModel.confirmEmail, and is
     * attached in the same full-rebind step.
     */
    public final InverseBindingListener confirmEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmEmail
            String emailConfirmPropertyProfileRequestValue = TextViewBindingAdapter.getTextString(confirmEmailField);
            // viewModel
            final EditProfileViewModel viewModel = EditProfileEmailBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmEmail
            MutableLiveData<java.lang.String> viewModelConfirmEmail = null;
            // viewModel.confirmEmail != null
            boolean viewModelConfirmEmailJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmEmail = viewModel.confirmEmail;
                viewModelConfirmEmailJavaLangObjectNull = (viewModelConfirmEmail) != (null);
                if (viewModelConfirmEmailJavaLangObjectNull) {


                    viewModelConfirmEmail.setValue(((String) (emailConfirmPropertyProfileRequestValue)));
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root into a 6-slot array, with slots 0 to 3 found by binding
     * tag and slots 4 and 5 by sViewsWithIds, and hands it to the private constructor.
     */
    public EditProfileEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EditProfileEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        TextInputLayout confirmEmailLayout = (TextInputLayout) bindings[5];
        TextInputLayout newEmailLayout = (TextInputLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each captured view has the binding tag it was found by cleared.
        this.newEmailField = (TextInputEditText) bindings[1];
        this.newEmailField.setTag(null);
        this.confirmEmailField = (TextInputEditText) bindings[2];
        this.confirmEmailField.setTag(null);
        this.saveButton = (CustomButton) bindings[3];
        this.saveButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Leaves only the full-rebind bit 0x8, replacing the -1 field default, so the first
        // executeBindings reads both LiveData values and also attaches the watchers and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x8 alone is enough because every mask in executeBindings (0xd,
        // 0xe, 0x8) includes it.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do; the check uses the same lock the
        // setters and onFieldChange write under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 12 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows the variable is not part of this binding.
        if (variableId == 12) {
            setViewModel((EditProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xe, so a new view model makes the next pass re-read both
            // LiveData fields and re-register their observers. It does not reattach the listeners,
            // which need 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is viewModel.confirmEmail and 1 is viewModel.email, matching the slots
        // passed to updateLiveDataRegistration; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData<?> viewModelEmail = (MutableLiveData<?>) object;
            return onChangeViewModelEmail(fieldId);
        }
        MutableLiveData<?> viewModelConfirmEmail = (MutableLiveData<?>) object;
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags as
        // they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Handles changes to the email LiveData in slot 1 by setting bit 0x2, which only the 0xe mask
     * reads.
     */
    public boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive while views are being
            // updated set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmEmailGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        MutableLiveData<java.lang.String> viewModelConfirmEmail = null;
        EditProfileViewModel viewModel = this.viewModel;
        MutableLiveData<java.lang.String> viewModelEmail = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only confirmEmail emitted, the flags are 0x1. 0x1 & 0xd is nonzero, so
            // this branch runs, while 0x1 & 0xe is zero, so email is neither re-read nor written
            // to its field.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmEmail
                    viewModelConfirmEmail = viewModel.confirmEmail;
                }
                // Registering slot 0 with whatever LiveData the view model holds, or null when
                // there is no view model, routes its later changes into onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelConfirmEmail);


                if (viewModelConfirmEmail != null) {
                    // read viewModel.confirmEmail.getValue()
                    viewModelConfirmEmailGetValue = viewModelConfirmEmail.getValue();
                }
            }
            // Bit 0x2 for email, plus 0x4 and 0x8, select this branch. The text stays null when
            // there is no view model or no email LiveData.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateLiveDataRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.newEmailField, viewModelEmailGetValue);
        }
        // The watchers and the click listener are attached only on a full rebind. They read the
        // view model at event time, so they need no reattaching when it changes.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.newEmailField, null, null, null, newEmailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmEmailField, null, null, null, confirmEmailWatcher);
            this.saveButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.confirmEmailField, viewModelConfirmEmailGetValue);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        final EditProfileViewModel viewModel = EditProfileEmailBinding.this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is ignored. With no view model set, pressing save does nothing.
            viewModel.submitSection(ProfileEditSection.EMAIL);
        }
    }
}
