/*
 * Sets a view's padding to its base padding plus the system-bar insets on the enabled edges. Top
 * and bottom are chosen at construction, and left and right are always off. On API 30 and later
 * the insets come from the systemBars type; older releases use the system-window inset getters.
 * Disabled edges add zero.
 */
package app.ui;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaddingInsetsAction extends Lambda implements Function3 {

    public final View view;

    public final boolean applyLeft;

    public final boolean applyTop;

    public final boolean applyRight;

    public final boolean applyBottom;

    public PaddingInsetsAction(View view, boolean applyTop, boolean applyBottom) {
        super(3);
        this.view = view;
        // Left and right are fixed to false, so this action never adds horizontal insets.
        this.applyLeft = false;
        this.applyTop = applyTop;
        this.applyRight = false;
        this.applyBottom = applyBottom;
    }

    @Override
    public final Object invoke(Object viewArg, Object insetsArg, Object paddingArg) {
        int bottom;
        int right;
        int left;
        int top;
        View view = (View) viewArg;
        WindowInsets windowInsets = (WindowInsets) insetsArg;
        InitialPadding initialPadding = (InitialPadding) paddingArg;
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        Intrinsics.checkNotNullParameter(initialPadding, "padding");
        int sdkInt = Build.VERSION.SDK_INT;
        boolean useBottom = this.applyBottom;
        boolean useRight = this.applyRight;
        boolean useTop = this.applyTop;
        boolean useLeft = this.applyLeft;
        // getInsets with a type mask exists only from API 30, so older releases fall back to the
        // getSystemWindowInset methods.
        if (sdkInt >= 30) {
            Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
            Intrinsics.checkNotNullExpressionValue(insets, "insets.getInsets(WindowInsets.Type.systemBars())");
            left = useLeft ? insets.left : 0;
            if (useTop) {
                top = insets.top;
            } else {
                top = 0;
            }
            if (useRight) {
                right = insets.right;
            } else {
                right = 0;
            }
            if (useBottom) {
                bottom = insets.bottom;
            } else {
                bottom = 0;
            }
        } else {
            int bottomInset = 0;
            if (useLeft) {
                left = windowInsets.getSystemWindowInsetLeft();
            } else {
                left = 0;
            }
            if (useTop) {
                top = windowInsets.getSystemWindowInsetTop();
            } else {
                top = 0;
            }
            if (useRight) {
                right = windowInsets.getSystemWindowInsetRight();
            } else {
                right = 0;
            }
            if (useBottom) {
                bottomInset = windowInsets.getSystemWindowInsetBottom();
            }
            bottom = bottomInset;
        }
        InitialPadding insetsPadding = new InitialPadding(left, top, right, bottom);
        // Padding is rebuilt from the base each time, not from the current padding, so repeated
        // dispatches do not stack. For example, a base top of 16 with a 48 top inset gives 64 on
        // every pass.
        this.view.setPadding(initialPadding.left + insetsPadding.left, initialPadding.top + insetsPadding.top, initialPadding.right + insetsPadding.right, initialPadding.bottom + insetsPadding.bottom);
        return Unit.INSTANCE;
    }
}
