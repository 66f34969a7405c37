/*
 * Binds the registration form to a RegisterViewModel in both directions. Eight MutableLiveData
 * values are observed and pushed into six text inputs and two checkboxes, while inverse listeners
 * copy user edits back into the view model. A change on any observed LiveData, or a new view
 * model, sets bits in pendingFlags; executeBindings snapshots and clears them and refreshes only
 * the views whose mask matches. The constructor must end with invalidateAll so the first pass
 * attaches every listener. Clicks on the submit button reach onClick, which validates the view
 * model's current values and either posts an error or launches the registration coroutine.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickListener;
import it.brisalix.espresso.R;
import it.brisalix.espresso.global.enumeration.AppError;
import it.brisalix.espresso.ui.authentication.register.RegisterViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;
import app.register.coroutine.RegisterClickedCoroutine;
import adapters.AnimationBindingAdapters;
import app.ui.StringValidator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Implements ClickHandler so the submit button's ClickListener can call back into onClick.
 */
public final class RegisterBindingImpl extends RegisterBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout view ids to fixed slots 11 to 19 of the array filled by mapBindings, so the
     * constructor can pick those views up by index.
     */
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final TextInputEditText confirmPasswordInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText firstNameInput;

    /**
     * Built in the constructor with this handler and id 1, and attached to the submit button only
     * during a full rebinding.
     */
    @NonNull
    public final ClickListener registerClickListener;
    /**
     * Inverse listeners run when the user changes a view: each reads the view's current state and
     * writes it into one LiveData of the view model held at that moment.
     */
    public final InverseBindingListener privacyCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isAccept = termsCheckBox.isChecked();
            RegisterViewModel viewModel1 = viewModel;
            // Both null checks let a change made while no view model or LiveData is present pass
            // without effect.
            if (viewModel1 != null && viewModel1.conditionsAccepted != null) {
                viewModel1.conditionsAccepted.setValue(isAccept);
            }
        }
    };
    public final InverseBindingListener termsCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isAccept = marketingCheckBox.isChecked();
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.privacyAccepted != null) {
                viewModel1.privacyAccepted.setValue(isAccept);
            }
        }
    };
    /**
     * Text watchers follow the same pattern: getTextString reads the input's text as a String and
     * stores it in one LiveData of the current view model.
     */
    public final InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fName = TextViewBindingAdapter.getTextString(firstNameInput);
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.email != null) {
                viewModel1.email.setValue(fName);
            }
        }
    };
    public final InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lName = TextViewBindingAdapter.getTextString(lastNameInput);
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.password != null) {
                viewModel1.password.setValue(lName);
            }
        }
    };
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(emailInput);
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.repeatPassword != null) {
                viewModel1.repeatPassword.setValue(email);
            }
        }
    };
    public final InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String pass = TextViewBindingAdapter.getTextString(phoneInput);
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.firstName != null) {
                viewModel1.firstName.setValue(pass);
            }
        }
    };
    public final InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(passwordInput);
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.lastName != null) {
                viewModel1.lastName.setValue(phone);
            }
        }
    };
    public final InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String pass = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            RegisterViewModel viewModel1 = viewModel;
            if (viewModel1 != null && viewModel1.phoneNumber != null) {
                viewModel1.phoneNumber.setValue(pass);
            }
        }
    };

    /**
     * Bits 0x1 to 0x80 mark a change of the LiveData registered at local field ids 0 to 7, 0x100
     * marks a new view model and 0x200 marks full invalidation. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    public long pendingFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewRegisterLine, 11);
        VIEW_IDS.put(R.id.editRegisterFirstName, 12);
        VIEW_IDS.put(R.id.editRegisterLastName, 13);
        VIEW_IDS.put(R.id.editRegisterEmail, 14);
        VIEW_IDS.put(R.id.editRegisterPhone, 15);
        VIEW_IDS.put(R.id.editRegisterPassword, 16);
        VIEW_IDS.put(R.id.editRegisterConfirmPassword, 17);
        VIEW_IDS.put(R.id.textRegisterGeneral, 18);
        VIEW_IDS.put(R.id.textRegisterDeclaration, 19);
    }

    public RegisterBindingImpl(@NonNull DataBindingComponent component, @NonNull View constraintLayout) {
        // Requests 20 slots: indexes 0 to 10 hold the root and the views located by their binding
        // tags, and 11 to 19 come from VIEW_IDS.
        this(component, constraintLayout, ViewDataBinding.mapBindings(component, constraintLayout, 20, null, VIEW_IDS));
    }

    private RegisterBindingImpl(DataBindingComponent component, View constraintLayout, Object[] bindings) {
        // The superclass receives the button, both checkboxes, two text views and the toolbar by
        // fixed slot; these indexes must match the layout's mapping.
        super(component, constraintLayout, (CustomButton) bindings[10],
                (MaterialCheckBox) bindings[9],
                (MaterialCheckBox) bindings[8],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[18],
                (CustomToolbar) bindings[1]);
        TextInputLayout textInputLayout0 = (TextInputLayout) bindings[17];
        TextInputLayout textInputLayout1 = (TextInputLayout) bindings[14];
        TextInputLayout textInputLayout2 = (TextInputLayout) bindings[12];
        TextInputLayout textInputLayout3 = (TextInputLayout) bindings[13];
        TextInputLayout textInputLayout4 = (TextInputLayout) bindings[16];
        TextInputLayout textInputLayout5 = (TextInputLayout) bindings[15];
        View view1 = (View) bindings[11];
        this.submitButton.setTag(null);
        this.termsCheckBox.setTag(null);
        this.marketingCheckBox.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.firstNameInput = (TextInputEditText) bindings[2];
        this.firstNameInput.setTag(null);
        this.lastNameInput = (TextInputEditText) bindings[3];
        this.lastNameInput.setTag(null);
        this.emailInput = (TextInputEditText) bindings[4];
        this.emailInput.setTag(null);
        this.phoneInput = (TextInputEditText) bindings[5];
        this.phoneInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[6];
        this.passwordInput.setTag(null);
        this.confirmPasswordInput = (TextInputEditText) bindings[7];
        this.confirmPasswordInput.setTag(null);
        this.toolbar.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets it be retrieved from that
        // view.
        constraintLayout.setTag(R.id.dataBinding, this);
        // The listener must exist before invalidateAll, because the first executeBindings attaches
        // it to the submit button.
        this.registerClickListener = new ClickListener(this, 1);
        // Schedules the first pass with only 0x200 set, and 0x200 matches every mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including right after construction until the first
            // pass runs.
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing because 0x200 alone already triggers every branch, so any
            // finer bits would add nothing.
            pendingFlags = 512L;
        }
        // requestRebind schedules executeBindings instead of running it inside the lock.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData reports through its local field id n, and a change with fieldId 0
        // sets bit 1 << n; for example, id 3 leads to 0x8. Returning true makes the base class
        // request a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        pendingFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeFirstName(fieldId);
            case 2:
                return onChangePassword(fieldId);
            case 3:
                return onChangeConfirmPassword(fieldId);
            case 4:
                return onChangeLastName(fieldId);
            case 5:
                return onChangeEmail(fieldId);
            case 6:
                return onChangePrivacyAccepted(fieldId);
            case 7:
                return onChangeTermsAccepted(fieldId);
            default:
                return false;
        }
    }

    /**
     * The handlers below share one shape: only fieldId 0 counts as a value change, and the bit
     * each sets is 1 << localFieldId for the case that calls it.
     */
    public final boolean onChangeFirstName(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onChangePassword(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        return true;
    }

    public final boolean onChangeConfirmPassword(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onChangeLastName(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x10L;
        }
        return true;
    }

    public final boolean onChangeEmail(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onChangePrivacyAccepted(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x40L;
        }
        return true;
    }

    public final boolean onChangeTermsAccepted(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= 0x80L;
        }
        return true;
    }

    /**
     * The view model is stored before 0x100 is set, so the scheduled pass reads the new instance
     * and re-registers all eight LiveData against it.
     */
    @Override
    public final void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x100L;
        }
        // Id 12 is the same variable id that setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is handled; the value is cast to RegisterViewModel, so an object of
        // another type throws ClassCastException.
        if (variableId == 12) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a change arriving during this pass sets
        // fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // These defaults remain when the view model or a LiveData is null, so the matching input
        // gets null text or its checkbox is unchecked.
        String string1 = null;
        boolean isPrivaciAccepted = false;
        String string2 = null;
        boolean isTermsAccepted = false;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        RegisterViewModel viewModel = this.viewModel;
        // 0x3ff covers all ten bits. Each inner mask is one LiveData bit plus 0x100 and 0x200, so
        // a new view model or full invalidation rereads every value.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                MutableLiveData<String> repeatPassword = viewModel != null ? viewModel.repeatPassword : null;
                // Registering at local field 0 routes later changes of this LiveData to
                // onFieldChange with id 0; passing null when there is no view model drops the
                // previous observation.
                updateLiveDataRegistration(0, repeatPassword);
                if (repeatPassword != null) {
                    string3 = repeatPassword.getValue();
                }
            }
            // The registration index always matches the bit tested: index 1 with 0x2, and so on up
            // to index 7 with 0x80.
            if ((dirtyFlags & 0x302L) != 0) {
                MutableLiveData<String> firstName = viewModel != null ? viewModel.firstName : null;
                updateLiveDataRegistration(1, firstName);
                if (firstName != null) {
                    string1 = firstName.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                MutableLiveData<String> lastName = viewModel != null ? viewModel.lastName : null;
                updateLiveDataRegistration(2, lastName);
                if (lastName != null) {
                    string2 = lastName.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                MutableLiveData<String> phoneNumber = viewModel != null ? viewModel.phoneNumber : null;
                updateLiveDataRegistration(3, phoneNumber);
                if (phoneNumber != null) {
                    string4 = phoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                MutableLiveData<String> password = viewModel != null ? viewModel.password : null;
                updateLiveDataRegistration(4, password);
                if (password != null) {
                    string5 = password.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                MutableLiveData<String> email = viewModel != null ? viewModel.email : null;
                updateLiveDataRegistration(5, email);
                if (email != null) {
                    string6 = email.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                MutableLiveData<Boolean> privacyAccepted = viewModel != null ? viewModel.privacyAccepted : null;
                updateLiveDataRegistration(6, privacyAccepted);
                // safeUnbox turns a null Boolean into false, so the checkbox always gets a
                // definite state.
                isPrivaciAccepted = ViewDataBinding.safeUnbox(privacyAccepted != null ? privacyAccepted.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                MutableLiveData<Boolean> termsAccepted = viewModel != null ? viewModel.conditionsAccepted : null;
                updateLiveDataRegistration(7, termsAccepted);
                isTermsAccepted = ViewDataBinding.safeUnbox(termsAccepted != null ? termsAccepted.getValue() : null);
            }
        }
        // Listeners and the toolbar animation are set only on full invalidation. The listeners
        // read the viewModel field when they fire, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {
            this.submitButton.setOnClickListener(this.registerClickListener);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, this.privacyCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.marketingCheckBox, null, this.termsCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, this.confirmPasswordWatcher);
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Writing only when the state differs avoids pushing an unchanged value back through
            // the inverse listener.
            if (this.termsCheckBox.isChecked() != isTermsAccepted) {
                this.termsCheckBox.setChecked(isTermsAccepted);
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            if (this.marketingCheckBox.isChecked() != isPrivaciAccepted) {
                this.marketingCheckBox.setChecked(isPrivaciAccepted);
            }
        }
        // Worked example: after the LiveData at local field 5 changes, dirtyFlags is 0x20, so only
        // the 0x320 block above reread its value and only this input is rewritten. The adapter's
        // setText leaves equal text untouched, which stops the watcher from echoing it back.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, string6);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, string5);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, string3);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, string1);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, string2);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, string4);
        }
        // The toolbar listener depends only on the view model instance, so it is reset only when
        // 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x300L) != 0) {
            this.toolbar.setToolbarListener(viewModel);
        }
    }

    /**
     * Validates the current view model's values on a submit click; a null view model makes the
     * click do nothing.
     */
    @Override
    public final void onClick(int index) {
        RegisterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            String user = viewModel.email.getValue();
            String pass = viewModel.password.getValue();
            String name = viewModel.firstName.getValue();
            AppError error = null;
            // Checks are nested so the first failure wins: a null or blank (empty or
            // whitespace-only) required value gives FILL_ALL_FIELDS, and no later check runs.
            if (user == null || StringsKt.isBlank(user) || pass == null || StringsKt.isBlank(pass) || name == null || StringsKt.isBlank(name)) {
                error = AppError.FILL_ALL_FIELDS;
            } else {
                String repPassword = viewModel.repeatPassword.getValue();
                // checkNotNull throws NullPointerException if the LiveData holds null, so these
                // values must be set before a click gets this far.
                Intrinsics.checkNotNull(repPassword);
                if (!StringValidator.isValidEmail(repPassword)) {
                    error = AppError.INVALID_EMAIL;
                } else {
                    String newPassword = viewModel.lastName.getValue();
                    Intrinsics.checkNotNull(newPassword);
                    if (!StringValidator.isValidPassword(newPassword)) {
                        error = AppError.INVALID_PASSWORD;
                    } else {
                        String confirmation = viewModel.phoneNumber.getValue();
                        Intrinsics.checkNotNull(confirmation);
                        if (!StringValidator.isValidPassword(confirmation)) {
                            error = AppError.INVALID_PASSWORD;
                        } else {
                            newPassword = viewModel.lastName.getValue();
                            Intrinsics.checkNotNull(newPassword);
                            // areEqual compares with equals and tolerates null, so this comparison
                            // itself cannot throw.
                            if (!Intrinsics.areEqual(newPassword, viewModel.phoneNumber.getValue())) {
                                error = AppError.PASSWORD_DONT_MATCH;
                            } else {
                                Boolean privacyAccepted = viewModel.privacyAccepted.getValue();
                                Intrinsics.checkNotNull(privacyAccepted);
                                // Example: every text check passes but privacyAccepted holds
                                // false, so error becomes GENERAL_CONDITION_REQUIRED and
                                // conditionsAccepted is never read.
                                if (!privacyAccepted) {
                                    error = AppError.GENERAL_CONDITION_REQUIRED;
                                } else {
                                    Boolean conditionsAccepted = viewModel.conditionsAccepted.getValue();
                                    Intrinsics.checkNotNull(conditionsAccepted);
                                    if (!conditionsAccepted) {
                                        error = AppError.PRIVACY_POLICY_REQUIRED;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Either one error message is posted and nothing else happens, or loading is set to
            // true before RegisterClickedCoroutine is launched on the view model's scope with an
            // empty extra context and default start, which schedules it at once.
            if (error != null) {
                viewModel.postMessage(error.getMessage());
            } else {
                viewModel.setLoading(true);
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterClickedCoroutine(viewModel));
            }
        }
    }
}
