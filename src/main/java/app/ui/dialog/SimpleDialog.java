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

import app.binding.DialogSimpleBindingBase;

import w9.k_2;

public final class SimpleDialog extends b_2 {

    public final Context context;
    public final Integer iconRes;
    public final String title;
    public final String message;
    public final String okText;
    public final ha.a_2<k_2> onOkClick;
    public final ha.a_2<k_2> onCancelClick;

    /**
     * Icon is a drawable resource id and may be null for no icon. Context and ok text must be
     * non-null.
     */
    public SimpleDialog(Context myContext, Integer icon, String title, String message, String ok, ha.a_2 okClick, ha.a_2 cancelClick) {
        super(myContext, 0);
        j_2.f(myContext, "myContext");
        j_2.f(ok, "okText");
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
        // Not cancelable, so the ok button is the only way to close the dialog.
        this.setCancelable(false);

        var binding = (DialogSimpleBindingBase) d_2.c(LayoutInflater.from(this.context), R.layout.dialog_custom_simple, null, false, null);
        var iconRes = this.iconRes;

        // A null icon id binds no drawable instead of resolving a resource.
        binding.setIcon(iconRes != null ? this.context.getDrawable(iconRes) : null);

        binding.setTitle(this.title);
        binding.setMessage(this.message);
        binding.setOkText(this.okText);

        CustomButton buttonOk = binding.buttonOk;
        j_2.e(buttonOk, "binding.buttonDialogSimple");
        StringValidator.setOnClick(buttonOk, (ha.a_2) (() -> {
        	{
        		ha.a_2<k_2> onOkClick = SimpleDialog.this.onOkClick;
        		if (onOkClick != null) {
        			onOkClick.d();
        		}

        		// Dismissing after the ok callback also triggers the dismiss listener, so the ok
        		// and cancel callbacks both run on ok.
        		SimpleDialog.this.dismiss();
        		return k_2.a;
        	}
        }));
        this.setOnDismissListener(new SimpleDialogDismissListener(this));
        // Forces the pending bindings to apply before the view is attached.
        binding.executePendingBindings();
        this.setContentView(binding.root);
    }
}
