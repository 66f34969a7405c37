/*
 * EditText touch listener that clears the text and consumes the event when an event of the
 * configured action lands on the end compound drawable; any other event returns false so normal
 * handling goes on.
 */
package touch;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Clears the field when the given touch action lands on its end (clear) icon.
 */
public final class TouchListener implements View.OnTouchListener {

    public final EditText editText;
    public final int action;

    public TouchListener(EditText editText, int action) {
        this.editText = editText;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Index 2 is the right drawable; with no icon there is nothing to hit.
        Drawable clearIcon = editText.getCompoundDrawables()[2];
        if (event.getAction() != action || clearIcon == null) {
            return false;
        }
        // The hit area starts at the icon's width inward from the right padding: width 400,
        // padding 20, icon 48 means only x of 332 or more clears.
        if (event.getX() < editText.getWidth() - editText.getPaddingRight() - clearIcon.getBounds().width()) {
            return false;
        }
        editText.setText("");
        return true;
    }
}
