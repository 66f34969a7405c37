/*
 * An insets listener that passes each dispatch to the padding action together with the base
 * padding captured at binding.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final InitialPadding initialPadding;
    /**
     * Invoked with the view, the insets and the base padding, in that order.
     */
    public final Function3 insetsAction;

    public WindowInsetsPaddingListener(PaddingInsetsAction paddingInsetsAction, InitialPadding initialPadding) {
        this.insetsAction = paddingInsetsAction;
        this.initialPadding = initialPadding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Function3 action = this.insetsAction;
        Intrinsics.checkNotNullParameter(action, "$f");
        InitialPadding initialPadding = this.initialPadding;
        Intrinsics.checkNotNullParameter(initialPadding, "$initialPadding");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        action.invoke(view, windowInsets, initialPadding);
        // Returns the insets unchanged, so they are not consumed here and still pass on to child
        // views.
        return windowInsets;
    }
}
