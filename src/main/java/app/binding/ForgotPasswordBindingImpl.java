/*
 * Binds the forgot-password form both ways and starts the request on submit. The e-mail LiveData
 * (slot 0) fills the edit text, and edits flow back into it through an inverse listener. The
 * forgot-type LiveData (slot 1) supplies the description body and the toolbar title. onFieldChange
 * maps each slot to its dirty bit, and executeBindings updates only the views those bits affect.
 * The submit click handler validates the e-mail and launches one of two coroutine jobs in the view
 * model's scope, chosen by the forgot type.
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
import com.google.android.material.textfield.TextInputLayout;

import adapters.AnimationBindingAdapters;
import callback.ClickListener;
import forgotpassword.coroutines.RequestActivationCodeJob;
import forgotpassword.coroutines.RequestPasswordJob;
import it.brisalix.espresso.global.enumeration.ForgotType;
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ForgotPasswordBindingImpl extends ForgotPasswordBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // writes the edited e-mail back into the view model
    public final InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            ForgotPasswordBindingImpl binding = ForgotPasswordBindingImpl.this;
            String text = TextViewBindingAdapter.getTextString(binding.mboundView3);
            ForgotPasswordViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEmail = viewModel.email;
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(text);
                }
            }
        }
    };
    // bit 0: email, bit 1: forgotType, bit 2: viewModel, bit 3: full rebind
    public long dirtyFlags = -1L;
    public final TextInputEditText mboundView3;
    /**
     * Click callback for the submit button, created with this handler and source id 1.
     */
    public final ClickListener mCallback1;

    static {
        // The text input layout is found by id into slot 5; slots 1 to 4 are the toolbar,
        // description, edit text and button.
        sViewsWithIds.put(it.brisalix.espresso.R.id.editForgotPasswordEmail, 5);
    }

    public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (CustomToolbar) bindings[1]
        );
        TextInputLayout emailLayout = (TextInputLayout) bindings[5];
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.descriptionText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(it.brisalix.espresso.R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        ForgotPasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ForgotType forgotType = viewModel.forgotType.getValue();
            ForgotType passwordType = ForgotType.PASSWORD;
            CoroutineScope viewModelScope = viewModel.scope;
            if (forgotType == passwordType) {
                if (viewModel.validateEmail()) {
                    viewModel.setLoading(true);
                    // Starts the job on the view model's scope with an empty extra context and
                    // default start, which is the Java form of a Kotlin launch call.
                    BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestPasswordJob(viewModel));
                }
            } else if (viewModel.validateEmail()) {
                viewModel.setLoading(true);
                BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestActivationCodeJob(viewModel));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForgotPasswordViewModel viewModel = this.viewModel;
        String viewModelForgotTypeBody = null;
        String viewModelEmailGetValue;
        String viewModelForgotTypeTitle;
        // The bits are email=1, forgotType=2, viewModel=4 and full=8. 0xd covers email, viewModel
        // and full; 0xe covers forgotType, viewModel and full. Typing an address sets only bit 0,
        // so the flags are 1 and only the e-mail branch runs.
        if ((0xfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                MutableLiveData<String> viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.email;
                } else {
                    viewModelEmail = null;
                }
                // Moves the slot-0 observer onto the current e-mail LiveData, or removes it when
                // there is none.
                updateLiveDataRegistration(0, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                } else {
                    viewModelEmailGetValue = null;
                }
            } else {
                viewModelEmailGetValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                MutableLiveData<ForgotType> viewModelForgotType;
                if (viewModel != null) {
                    viewModelForgotType = viewModel.forgotType;
                } else {
                    viewModelForgotType = null;
                }
                updateLiveDataRegistration(1, viewModelForgotType);
                ForgotType viewModelForgotTypeGetValue;
                if (viewModelForgotType != null) {
                    viewModelForgotTypeGetValue = viewModelForgotType.getValue();
                } else {
                    viewModelForgotTypeGetValue = null;
                }
                // A null forgot type leaves body and title null, which clears the description and
                // the toolbar title.
                if (viewModelForgotTypeGetValue != null) {
                    viewModelForgotTypeBody = viewModelForgotTypeGetValue.getBody();
                    viewModelForgotTypeTitle = viewModelForgotTypeGetValue.getTitle();
                } else {
                    viewModelForgotTypeTitle = null;
                }
            } else {
                viewModelForgotTypeTitle = null;
            }
        } else {
            viewModelEmailGetValue = null;
            viewModelForgotTypeTitle = null;
        }
        // The listeners and the toolbar animation are attached only on a full rebind, which
        // invalidateAll triggers during construction.
        if ((8L & dirtyFlags) != 0L) {
            this.submitButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            AnimationBindingAdapters.setAnimated(this.toolbar, true, false);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailGetValue);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelForgotTypeBody);
            this.toolbar.setCenterTitleText(viewModelForgotTypeTitle);
        }
        // Mask 0xc: the toolbar listener follows the view model, updating on a view model change
        // or a full rebind.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.toolbar.setToolbarListener(viewModel);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the e-mail LiveData and slot 1 the forgot type; each reports a change only for
        // fieldId 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onForgotTypeChanged(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 12) {
            setViewModel((ForgotPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /**
     * Sets the forgot-type bit, so the next pass refreshes the description and the title.
     */
    public final boolean onForgotTypeChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
}
