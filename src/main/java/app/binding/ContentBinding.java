/*
 * Abstract base for data bindings with zero observed local fields that adds a bindContent hook for
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public ContentBinding(@Nullable View root, Object component) {
        super(component, root, 0);
    }

    public abstract void bindContent();
}
