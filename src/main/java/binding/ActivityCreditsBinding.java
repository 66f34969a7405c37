/*
 * Abstract binding that holds the toolbar, animation view and web view found in the credits
 * layout, plus the view model variable. Subclasses implement setViewModel, and getViewModel
 * returns whatever was last set, which is null before any call.
 */
package binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.credits.CreditsViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;
import it.brisalix.espresso.ui.shared.view.CustomToolbar;

/**
 * Base binding for the credits screen; one observed slot holds the view model's loading value.
 */
public abstract class ActivityCreditsBinding extends ViewDataBinding {

    public final CustomToolbar toolbar;
    public final CustomAnimationView animationView;
    public final WebView webView;

    protected CreditsViewModel viewModel;

    public ActivityCreditsBinding(Object bindingComponent, View root, CustomToolbar toolbar,
            CustomAnimationView animationView, WebView webView) {
        // The 1 reserves one observed-field slot, which the implementation uses for the view
        // model's loading LiveData.
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
        this.animationView = animationView;
        this.webView = webView;
    }

    public abstract void setViewModel(CreditsViewModel viewModel);

    public CreditsViewModel getViewModel() {
        return viewModel;
    }
}
