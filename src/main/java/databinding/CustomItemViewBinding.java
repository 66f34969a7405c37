/*
 * Abstract binding for the item row. It holds the icon and label views, with icon and label
 * variables whose getters return the last values set. Subclasses implement the setters so that
 * each stored value is pushed to its view on the next rebind.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item row's own layout: an icon and a label, each a variable.
 */
public abstract class CustomItemViewBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;

    /**
     * Stored here so the getters can return them. Both are null until their setters run.
     */
    protected Drawable mIcon;
    protected String mLabel;

    public CustomItemViewBinding(Object bindingComponent, View root, AppCompatImageView iconView,
            AppCompatTextView labelView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setLabel(String label);

    public Drawable getIcon() {
        return mIcon;
    }

    public String getLabel() {
        return mLabel;
    }
}
