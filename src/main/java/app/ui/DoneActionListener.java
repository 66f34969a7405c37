/*
 * An editor-action listener that runs a callback when the IME's done action arrives.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DoneActionListener implements TextView.OnEditorActionListener {

    public final Function0 callback;

    public DoneActionListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != 6) {
            return false;
        }
        callback.invoke();
        // Returns false even after running the callback, so the event is not reported as consumed
        // and default handling still runs.
        return false;
    }
}
