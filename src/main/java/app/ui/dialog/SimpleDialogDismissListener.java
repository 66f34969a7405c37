/*
 * Dismiss listener for SimpleDialog that runs the dialog's onCancelClick, if it is set, on every
 * dismissal, including the one that follows the OK button.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialogDismissListener implements DialogInterface.OnDismissListener {

	public final SimpleDialog owner;

	public SimpleDialogDismissListener(SimpleDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		var $this = this.owner;
		// Throws at once if the listener was built with a null owner, instead of failing on the
		// field read.
		Intrinsics.checkNotNullParameter($this, "this$0");
		var onCancelClick = $this.onCancelClick;
		if(onCancelClick != null) {
			onCancelClick.invoke();
		}
	}
}
