package app.ui.dialog;

import android.content.DialogInterface;

import ia.j_2;

public final class SimpleDialogDismissListener implements DialogInterface.OnDismissListener {

	public final SimpleDialog owner;

	public SimpleDialogDismissListener(SimpleDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Any dismissal, including the one after ok, runs the cancel callback.
		var $this = this.owner;
		j_2.f($this, "this$0");
		var onCancelClick = $this.onCancelClick;
		if(onCancelClick != null) {
			onCancelClick.d();
		}
	}
}
