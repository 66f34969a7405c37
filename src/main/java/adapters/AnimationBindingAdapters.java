/*
 * Pads a view by the system-bar insets on the chosen top and bottom edges, on top of the padding
 * it had when bound. Insets are requested now, or once the view is attached.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.InitialPadding;
import app.ui.PaddingInsetsAction;
import app.ui.RequestInsetsOnAttach;
import app.ui.WindowInsetsPaddingListener;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationBindingAdapters {

    public static final void setAnimated(View view, boolean applyTop, boolean applyBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setClipToPadding(false);
        }
        PaddingInsetsAction paddingInsetsAction = new PaddingInsetsAction(view, applyTop, applyBottom);
        // Captured once, so each insets pass adds to this base instead of stacking on earlier
        // insets.
        InitialPadding initialPadding = new InitialPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(paddingInsetsAction, initialPadding));
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            // requestApplyInsets has no effect before the view is attached, so the request waits
            // for attach.
            view.addOnAttachStateChangeListener(new RequestInsetsOnAttach());
        }
    }
}
