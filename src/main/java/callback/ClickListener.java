package callback;

import android.view.View;

/**
 * Click listener that reports its source id to the handler, so one handler serves several views.
 */
public final class ClickListener implements View.OnClickListener {

    public final ClickHandler handler;
    public final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Only the id reaches the handler, not the clicked view; the handler must be non-null.
        handler.onClick(sourceId);
    }

    public interface ClickHandler {
        void onClick(int sourceId);
    }
}
