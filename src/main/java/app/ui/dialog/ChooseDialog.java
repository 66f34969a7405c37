package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.b_2;
import androidx.databinding.d_2;

import ia.j_2;

import app.util.StringValidator;

import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.shared.view.CustomButton;

import app.binding.ChooseDialogBinding;

import w9.k_2;

public final class ChooseDialog extends b_2 {

    public final Context context;
    public final String title, message, okText, cancelText;
    public final ha.a_2<k_2> onOkClick;
    public final ha.a_2<k_2> onCancelClick;
    public final ha.a_2<k_2> onDismissClick;

    public ChooseDialog(
	    Context myContext,
	    String title,
	    String message,
	    String ok,
	    String cancel,
	    ha.a_2<k_2> okClick,
	    ha.a_2<k_2> cancelClick,
	    ha.a_2<k_2> dismissClick) {
        // Theme 0 selects the default dialog theme from the context.
        super(myContext, 0);
        // Context and button texts must be non-null, while title, message and callbacks may be
        // null.
        j_2.f(myContext, "myContext");
        j_2.f(ok, "okText");
        j_2.f(cancel, "cancelText");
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
        // The transparent window background lets the layout's own shape show as the dialog's
        // outline.
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches cannot close the dialog, so only the two buttons dismiss
        // it.
        this.setCancelable(false);

        var binding = (ChooseDialogBinding) d_2.c(LayoutInflater.from(context), R.layout.dialog_custom_choose, null, false, null);
        binding.setTitle(this.title);
        binding.setMessage(this.message);
        binding.setOkText(this.okText);
        binding.setCancelText(this.cancelText);

        CustomButton buttonOk = binding.buttonOk;
        j_2.e(buttonOk, "binding.buttonDialogChooseOk");
        StringValidator.setOnClick(buttonOk, (ha.a_2) (() -> {
            {
                ha.a_2<k_2> onOkClick = ChooseDialog.this.onOkClick;
                if (onOkClick != null) {
                    onOkClick.d();
                }
                // Dismissal runs after the ok callback, so the dismiss listener fires as well.
                // Both callbacks run on an ok click.
                ChooseDialog.this.dismiss();
                return k_2.a;
            }
        }));
        CustomButton buttonCancel = binding.buttonCancel;
        j_2.e(buttonCancel, "binding.buttonDialogChooseCancel");
        StringValidator.setOnClick(buttonCancel, (ha.a_2) (() -> {
            {
                ha.a_2<k_2> onCancelClick = ChooseDialog.this.onCancelClick;
                if (onCancelClick != null) {
                    onCancelClick.d();
                }
                // Cancel likewise runs the cancel callback and then the dismiss callback.
                ChooseDialog.this.dismiss();
                return k_2.a;
            }
        }));
        this.setOnDismissListener(new ChooseDialogDismissListener(this));
        // Applies the bound texts at once so the first frame shows them.
        binding.executePendingBindings();
        // The content view is set after binding, so it is shown with its values already applied.
        this.setContentView(binding.root);
    }
}
