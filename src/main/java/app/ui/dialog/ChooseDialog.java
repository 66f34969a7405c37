/*
 * Non-cancelable dialog with two buttons. The constructor only stores the texts and optional
 * callbacks. onCreate inflates the data-bound layout, fills in the texts and wires OK and Cancel.
 * Each button runs its own callback and then dismisses the dialog. The dismiss listener then runs
 * onDismissClick, so a press on either button ends with that button's callback followed by
 * onDismissClick.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import app.ui.StringValidator;

import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.shared.view.CustomButton;

import app.binding.ChooseDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChooseDialog extends AlertDialog {

    public final Context context;
    /**
     * Title and message may be null. The OK and cancel texts are checked for null in the
     * constructor.
     */
    public final String title, message, okText, cancelText;
    /**
     * Each of these callbacks may be null; a null callback is skipped.
     */
    public final Function0<Unit> onOkClick;
    public final Function0<Unit> onCancelClick;
    public final Function0<Unit> onDismissClick;

    public ChooseDialog(
	    Context myContext,
	    String title,
	    String message,
	    String ok,
	    String cancel,
	    Function0<Unit> okClick,
	    Function0<Unit> cancelClick,
	    Function0<Unit> dismissClick) {
        // Theme id 0 makes AlertDialog resolve the default alert-dialog theme from the context.
        super(myContext, 0);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(ok, "okText");
        Intrinsics.checkNotNullParameter(cancel, "cancelText");
        this.context = myContext;
        this.title = title;
        this.message = message;
        this.okText = ok;
        this.cancelText = cancel;
        this.onOkClick = okClick;
        this.onCancelClick = cancelClick;
        this.onDismissClick = dismissClick;
    }

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        Window window = this.getWindow();
        // The transparent window background lets the inflated layout draw its own frame in place
        // of the default dialog frame.
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons or a direct dismiss call.
        this.setCancelable(false);

        // The layout is inflated without a parent; setContentView at the end attaches its root.
        var binding = (ChooseDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_custom_choose, null, false, null);
        binding.setTitle(this.title);
        binding.setMessage(this.message);
        binding.setOkText(this.okText);
        binding.setCancelText(this.cancelText);

        CustomButton buttonOk = binding.buttonOk;
        Intrinsics.checkNotNullExpressionValue(buttonOk, "binding.buttonDialogChooseOk");
        // The callback runs while the dialog is still showing, and dismiss follows it.
        StringValidator.setClickAction(buttonOk, (Function0<Unit>) (() -> {
            {
                Function0<Unit> onOkClick = ChooseDialog.this.onOkClick;
                if (onOkClick != null) {
                    onOkClick.invoke();
                }
                ChooseDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }));
        CustomButton buttonCancel = binding.buttonCancel;
        Intrinsics.checkNotNullExpressionValue(buttonCancel, "binding.buttonDialogChooseCancel");
        StringValidator.setClickAction(buttonCancel, (Function0<Unit>) (() -> {
            {
                Function0<Unit> onCancelClick = ChooseDialog.this.onCancelClick;
                if (onCancelClick != null) {
                    onCancelClick.invoke();
                }
                ChooseDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }));
        // This listener fires for any dismissal, so a dismiss call from code also runs
        // onDismissClick.
        this.setOnDismissListener(new ChooseDialogDismissListener(this));
        // Forces the pending bindings so the texts are in the views before they become the
        // content.
        binding.executePendingBindings();
        this.setContentView(binding.getRoot());
    }
}
