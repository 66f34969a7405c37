/*
 * Keeps three text inputs and the view model's firstName, lastName and phoneNumber LiveData in
 * step both ways. executeBindings registers each LiveData in local slot 0, 1 or 2 and copies its
 * value into the matching input. A later change to that LiveData sets the slot's bit through
 * onFieldChange, so the next pass rewrites that input alone. Typed text flows back into the same
 * LiveData through the FieldWatcher for that slot. field(), input(), the watchers and the dirty
 * bits share these slot numbers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;

import callback.ClickListener;
import it.brisalix.espresso.R;
import it.brisalix.espresso.global.enumeration.ProfileEditSection;
import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;

/**
 * Personal-data section of the profile editor: two-way binds first name, last name and phone and
 * submits the PERSONAL_DATA section on save.
 */
public final class EditProfilePersonalDataBinding extends EditProfilePersonalDataBindingBase implements ClickListener.ClickHandler {

    /**
     * Three id-only views fill mapBindings indexes 5 to 7; the constructor reads only indexes 0 to
     * 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editProfileFirstName, 5);
        sViewsWithIds.put(R.id.editProfileLastName, 6);
        sViewsWithIds.put(R.id.editProfilePhone, 7);
    }

    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText phoneInput;
    public final ClickListener saveListener;
    public final InverseBindingListener firstNameWatcher = new FieldWatcher(0);
    public final InverseBindingListener lastNameWatcher = new FieldWatcher(1);
    public final InverseBindingListener phoneWatcher = new FieldWatcher(2);
    // bits 0-2: firstName, lastName, phoneNumber changed; bit 3: view model; bit 4: full rebind
    public long dirtyFlags = -1L;

    public EditProfilePersonalDataBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 3 the three inputs, 4 the save button and 5 to 7 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EditProfilePersonalDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstNameInput = (TextInputEditText) bindings[1];
        this.firstNameInput.setTag(null);
        this.lastNameInput = (TextInputEditText) bindings[2];
        this.lastNameInput.setTag(null);
        this.phoneInput = (TextInputEditText) bindings[3];
        this.phoneInput.setTag(null);
        this.saveButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Click source id 1; onClick does the same thing whatever id arrives.
        this.saveListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Writes the edited text of one field back into the matching view model value.
     */
    private final class FieldWatcher implements InverseBindingListener {
        private final int slot;

        FieldWatcher(int slot) {
            this.slot = slot;
        }

        @Override
        public void onChange() {
            MutableLiveData<String> value = field(viewModel, slot);
            if (value != null) {
                value.setValue(TextViewBindingAdapter.getTextString(input(slot)));
            }
        }
    }

    private static MutableLiveData<String> field(EditProfileViewModel viewModel, int slot) {
        if (viewModel == null) {
            return null;
        }
        // 0 is the first name, 1 the last name and any other slot the phone number.
        return slot == 0 ? viewModel.firstName : slot == 1 ? viewModel.lastName : viewModel.phoneNumber;
    }

    private TextView input(int slot) {
        return slot == 0 ? firstNameInput : slot == 1 ? lastNameInput : phoneInput;
    }

    @Override
    public void onClick(int sourceId) {
        // Read once into a local, so the null check and the call see the same view model.
        EditProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitSection(ProfileEditSection.PERSONAL_DATA);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditProfileViewModel viewModel = this.viewModel;
        // For example, a phone change sets 0x4, so only slot 2 passes its mask 0x1C and only the
        // phone input is rewritten.
        for (int slot = 0; slot < 3; slot++) {
            // A field is re-read on its own change, a new view model or a full rebind.
            if ((dirtyFlags & (0x18L | (1L << slot))) != 0L) {
                MutableLiveData<String> value = field(viewModel, slot);
                // Moves the slot's registration to this LiveData, or drops it on null, so only the
                // current view model's fields trigger onFieldChange.
                updateLiveDataRegistration(slot, value);
                // With no view model, the input gets null text.
                TextViewBindingAdapter.setText(input(slot), value != null ? value.getValue() : null);
            }
        }
        // The watchers and the save listener are final, so they are attached once, on a full
        // rebind; a view model change alone (0x8) leaves them in place.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneWatcher);
            this.saveButton.setOnClickListener(saveListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2 with fieldId 0, a whole LiveData value change, mark a bit; anything
        // else returns false and no rebind follows.
        if (localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            // 0x8 makes the next pass re-read and re-register all three fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
