/*
 * Shows a drawable at the right end of an edit text while it has text, and clears it when the text
 * is empty.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearIconWatcher implements TextWatcher {

    public final Drawable drawable;

    public final EditText editText;

    public ClearIconWatcher(Drawable drawable, AppCompatEditText appCompatEditText) {
        this.drawable = drawable;
        this.editText = appCompatEditText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Drawable drawable;
        // Null or empty text gives null, which removes the right drawable.
        if (editable != null && editable.length() > 0) {
            drawable = this.drawable;
        } else {
            drawable = null;
        }
        // Left, top and bottom are set to null on every change, so any other compound drawables on
        // the field are cleared too.
        this.editText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
