/*
 * Abstract binding for a two-button dialog layout. A subclass passes in the two CustomButtons and
 * the title and message text views, implements the four setters and keeps their values in the
 * protected fields for its own bind pass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.shared.view.CustomButton;

/**
 * Base binding for the two-button dialog; title, message and both button texts are variables.
 */
public abstract class ChooseDialogBinding extends ViewDataBinding {

    public final CustomButton buttonOk;
    public final CustomButton buttonCancel;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;

    protected String title;
    protected String message;
    protected String okText;
    protected String cancelText;

    public ChooseDialogBinding(Object bindingComponent, View root, CustomButton buttonOk,
            CustomButton buttonCancel, AppCompatTextView titleView, AppCompatTextView messageView) {
        // 0 observed fields: the texts are plain strings, so only setter calls change them.
        super(bindingComponent, root, 0);
        this.buttonOk = buttonOk;
        this.buttonCancel = buttonCancel;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);

    public abstract void setOkText(String okText);

    public abstract void setCancelText(String cancelText);
}
