/*
 * Abstract binding that exposes the toolbar layout's start icon, end icon and centre title as
 * final fields. It declares no variables, so it only carries view references that are set once in
 * the constructor.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the toolbar's own layout: the two action icons and the centre title.
 */
public abstract class CustomToolbarBinding extends ViewDataBinding {

    public final AppCompatImageView imageToolbarStartActionIcon;
    public final AppCompatImageView imageToolbarEndActionIcon;
    public final AppCompatTextView textToolbarCenterTitle;

    public CustomToolbarBinding(Object bindingComponent, View root, AppCompatImageView imageToolbarStartActionIcon,
            AppCompatImageView imageToolbarEndActionIcon, AppCompatTextView textToolbarCenterTitle) {
        // 0 means no observed-field slots, because nothing in this layout is bound.
        super(bindingComponent, root, 0);
        this.imageToolbarStartActionIcon = imageToolbarStartActionIcon;
        this.imageToolbarEndActionIcon = imageToolbarEndActionIcon;
        this.textToolbarCenterTitle = textToolbarCenterTitle;
    }
}
