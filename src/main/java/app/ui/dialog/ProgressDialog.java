/*
 * Loading dialog styled by ProgressDialogStyle. When created it shows the custom progress layout
 * and starts the loader animation looping. It defines no dismiss logic of its own.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import it.brisalix.espresso.R;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

public final class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_custom_progress);
        // The layout must contain a CustomAnimationView with id loader; otherwise the next line
        // fails.
        CustomAnimationView loader = this.findViewById(R.id.loader);
        loader.startLooping();
    }
}
