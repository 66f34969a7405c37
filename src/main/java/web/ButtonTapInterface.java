/*
 * A JavaScript bridge whose onButtonTapped is called by the injected page scripts with a button
 * id. The share id opens an app chooser for a view intent on a fixed link, the close id runs the
 * optional close callback, and any other id is ignored.
 */
package web;

import app.ui.StringValidator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import it.brisalix.espresso.EspressoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonTapInterface {
    public final Function0<Unit> closeCallback;

    public ButtonTapInterface(Function0<Unit> closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * The annotation exposes this method to page JavaScript; such calls arrive on a WebView
     * background thread, not the main thread.
     */
    @JavascriptInterface
    public final void onButtonTapped(String buttonId) {
        Intrinsics.checkNotNullParameter(buttonId, "buttonId");
        if (Intrinsics.areEqual(buttonId, "share__btn")) {
            StringValidator.log(this);
            // The context comes from a static instance holder rather than an Activity.
            Context ctx = EspressoApplication.InstanceHolder.getInstance();

            Intent intent = Intent.createChooser((new Intent("android.intent.action.VIEW",
                            Uri.parse("https://app-link.example/share")))
                    , "Espresso Guide");

            // NEW_TASK is required to start an activity from a non-Activity context;
            // EXCLUDE_FROM_RECENTS keeps the chooser out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);

        } else if (Intrinsics.areEqual(buttonId, "close__btn")) {
            StringValidator.log(this);

            // With no callback supplied, a close tap does nothing beyond logging.
            if (this.closeCallback != null) {
                this.closeCallback.invoke();
            }
        }

    }
}
