/*
 * Asks the view for insets on its first attach, then stops listening.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RequestInsetsOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Removed before requesting, so the request happens only on the first attach.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
