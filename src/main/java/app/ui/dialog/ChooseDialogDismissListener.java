/*
 * Dismiss listener for ChooseDialog that calls the dialog's onDismissClick, if it is set, however
 * the dialog was closed.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseDialogDismissListener implements DialogInterface.OnDismissListener {

	public final ChooseDialog owner;

	public ChooseDialogDismissListener(ChooseDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		var $this = this.owner;
		// Throws at once if the listener was built with a null owner, instead of failing on the
		// field read.
		Intrinsics.checkNotNullParameter($this, "this$0");
		var onDismissClick = $this.onDismissClick;
		if(onDismissClick != null) {
			onDismissClick.invoke();
		}
	}
}
