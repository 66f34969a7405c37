/*
 * Data-binding helpers that load a resource image with Glide to match the view's scale type, show
 * or remove a view, and attach a click action that forwards to a listener.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.ClickAction;
import app.ui.StringValidator;
import kotlin.jvm.internal.Intrinsics;
import callback.ClickListener;

public final class CommonBindingAdapters {

    public static final void loadImage(AppCompatImageView imageView, int imageResId, RequestManager glide) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(glide, "glide");
        RequestBuilder<Drawable> builder;
        ImageView.ScaleType scaleType = imageView.getScaleType();
        // CENTER_CROP and CENTER_INSIDE get the matching Glide transform. Any other scale type
        // loads the resource untransformed, so the view's own scaling applies.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            builder = glide.load(Integer.valueOf(imageResId)).centerCrop();
        } else if (scaleType != ImageView.ScaleType.CENTER_INSIDE) {
            builder = glide.load(Integer.valueOf(imageResId));
        } else {
            builder = glide.load(Integer.valueOf(imageResId)).centerInside();
        }
        builder.into(imageView);
    }

    public static final void setGone(View view, boolean hide) {
        Intrinsics.checkNotNullParameter(view, "view");
        // GONE (8) also removes the view from layout, unlike INVISIBLE. VISIBLE is 0.
        view.setVisibility(hide ? 8 : 0);
    }

    public static final void setOnClick(ClickListener clickListener, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(clickListener, "listener");
        // The ClickAction calls listener.onClick(view) when invoked. When it is invoked is left to
        // StringValidator.setClickAction.
        StringValidator.setClickAction(view, new ClickAction(clickListener, view));
    }
}
