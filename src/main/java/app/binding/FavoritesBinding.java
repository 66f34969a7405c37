/*
 * Abstract binding for the favorites layout: it holds the animation view, the web view and the
 * view model, and leaves setViewModel to the subclass.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.favorite.FavoritesViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

public abstract class FavoritesBinding extends ViewDataBinding {

    public static final int numBindings;
    protected FavoritesViewModel viewModel;
    public final CustomAnimationView animationView;
    public final WebView webView;

    static {
        numBindings = 0;
    }

    public FavoritesBinding(Object bindingComponent, View root
        , CustomAnimationView animationView
        , WebView webView
    ) {
        // The final argument reserves one local observed-field slot, which the subclass uses for
        // its loading LiveData.
        super(bindingComponent, root, 1);
        this.animationView = animationView;
        this.webView = webView;
    }

    public abstract void setViewModel(FavoritesViewModel viewModel);

    public FavoritesViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an existing view using the default component and the favorites layout id, and casts
     * the result to this type.
     */
    public static FavoritesBinding bind(View view) {
        return (FavoritesBinding) bind(DataBindingUtil.getDefaultComponent(), view, it.brisalix.espresso.R.layout.fragment_favorites);
    }
}
