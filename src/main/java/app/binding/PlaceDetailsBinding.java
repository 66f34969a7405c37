/*
 * Abstract binding for the place details screen that keeps the animation view, the web view and
 * the view model; a subclass implements setViewModel and does the binding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.map.place.PlaceDetailsViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

public abstract class PlaceDetailsBinding extends ViewDataBinding {
    public final CustomAnimationView animationView;

    public final WebView webView;

    protected PlaceDetailsViewModel viewModel;

    public PlaceDetailsBinding(Object _bindingComponent, View _root
            , CustomAnimationView animationView, WebView webView) {
        // Reserves one observed-field slot, which the subclass uses for viewModel.isLoading.
        super(_bindingComponent, _root, 1);
        this.animationView = animationView;
        this.webView = webView;
    }

    public abstract void setViewModel(PlaceDetailsViewModel viewModel);

    public PlaceDetailsViewModel getViewModel() {
        return viewModel;
    }

}
