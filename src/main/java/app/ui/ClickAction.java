/*
 * A zero-argument function that calls a listener's onClick with the view it was built for, then
 * returns Unit.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import callback.ClickListener;

public final class ClickAction extends Lambda implements Function0 {
    public final View.OnClickListener listener;
    public final View view;

    public ClickAction(ClickListener clickListener, View view) {
        super(0);
        this.listener = clickListener;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.listener.onClick(this.view);
        return Unit.INSTANCE;
    }
}
