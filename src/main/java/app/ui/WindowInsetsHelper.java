/*
 * Static wrappers for window and insets-controller calls: light or dark system-bar appearance,
 * laying out behind the system bars, showing or hiding the input method, and setting an editor's
 * surrounding text.
 */
package app.ui;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

public final class WindowInsetsHelper {

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // The first argument is the value and the second the mask, so 0 clears just the masked
        // flag.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void disableFitsSystemWindows(Window window) {
        // false lets the content lay out behind the system bars, so views must then pad themselves
        // by the insets.
        window.setDecorFitsSystemWindows(false);
    }

    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
        // An offset of 0 says the given text starts at the beginning of the editor's full text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static void hideIme(WindowInsetsController windowInsetsController) {
        windowInsetsController.hide(8);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Passing the same number as value and mask sets only that flag and leaves other
        // appearance flags alone.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void showIme(WindowInsetsController windowInsetsController) {
        windowInsetsController.show(WindowInsets.Type.ime());
    }
}
