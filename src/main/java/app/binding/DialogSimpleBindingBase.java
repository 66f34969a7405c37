/*
 * Abstract binding for a one-button dialog layout. A subclass passes in the button, the image and
 * two text views, and implements setters for icon, title, message and button text. The value
 * fields stay null until a subclass setter stores into them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.shared.view.CustomButton;

/**
 * Base binding for the simple dialog: icon, title, message and one button; it observes no fields.
 */
public abstract class DialogSimpleBindingBase extends ViewDataBinding {

    public final CustomButton buttonOk;
    public final AppCompatImageView imageView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * Protected holders for the subclass's setter values; this base class never reads them.
     */
    protected Drawable icon;
    protected String subtitle;
    protected String title;
    protected String okText;

    public DialogSimpleBindingBase(Object bindingComponent, View root, CustomButton buttonOk,
            AppCompatImageView imageView, AppCompatTextView subtitleView, AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.buttonOk = buttonOk;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);

    public abstract void setOkText(String okText);
}
