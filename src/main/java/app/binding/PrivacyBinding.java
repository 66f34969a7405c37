/*
 * Abstract binding for the privacy screen that keeps its animation view, toolbar, web view and
 * view model, leaving setViewModel to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.privacy.PrivacyViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

public abstract class PrivacyBinding extends ViewDataBinding {

    public final CustomAnimationView animationView;

    public final CustomToolbar toolbar;

    public final WebView webView;

    protected PrivacyViewModel viewModel;

    public PrivacyBinding(Object _bindingComponent, View _root
            , CustomAnimationView animationView, CustomToolbar toolbar, WebView webView) {
        // Reserves two observed-field slots, which the subclass uses for the view model's
        // titleText and isLoading LiveData.
        super(_bindingComponent, _root, 2);
        this.animationView = animationView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(PrivacyViewModel viewModel);

    public PrivacyViewModel getViewModel() {
        return viewModel;
    }

}
