/*
 * Non-cancelable dialog with one button and an optional icon, title and message. The constructor
 * stores the values, and onCreate binds them into the layout. The OK button runs onOkClick and
 * then dismisses the dialog. onCancelClick has no button: SimpleDialogDismissListener runs it on
 * every dismissal, including the one that follows OK.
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

import app.binding.DialogSimpleBindingBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SimpleDialog extends AlertDialog {

    public final Context context;
    /**
     * Drawable resource id, or null for no icon.
     */
    public final Integer iconRes;
    public final String title;
    public final String message;
    public final String okText;
    public final Function0<Unit> onOkClick;
    /**
     * Runs from the dismiss listener, not from a button.
     */
    public final Function0<Unit> onCancelClick;

    public SimpleDialog(Context myContext, Integer icon, String title, String message, String ok, Function0<Unit> okClick, Function0<Unit> cancelClick) {
        super(myContext, 0);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(ok, "okText");
        this.context = myContext;
        this.iconRes = icon;
        this.title = title;
        this.message = message;
        this.okText = ok;
        this.onOkClick = okClick;
        this.onCancelClick = cancelClick;
    }

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        Window window = this.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored, so only OK or a dismiss call from code
        // closes the dialog.
        this.setCancelable(false);

        var binding = (DialogSimpleBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_custom_simple, null, false, null);
        var iconRes = this.iconRes;

        // A null id binds a null drawable instead of loading a resource.
        binding.setIcon(iconRes != null ? this.context.getDrawable(iconRes) : null);

        binding.setTitle(this.title);
        binding.setMessage(this.message);
        binding.setOkText(this.okText);

        CustomButton buttonOk = binding.buttonOk;
        Intrinsics.checkNotNullExpressionValue(buttonOk, "binding.buttonDialogSimple");
        // onOkClick runs before dismiss, while the dialog is still showing.
        StringValidator.setClickAction(buttonOk, (Function0<Unit>) (() -> {
        	{
        		Function0<Unit> onOkClick = SimpleDialog.this.onOkClick;
        		if (onOkClick != null) {
        			onOkClick.invoke();
        		}

        		SimpleDialog.this.dismiss();
        		return Unit.INSTANCE;
        	}
        }));
        // After OK, this listener runs onCancelClick, so both callbacks run, in that order.
        this.setOnDismissListener(new SimpleDialogDismissListener(this));
        binding.executePendingBindings();
        this.setContentView(binding.getRoot());
    }
}
