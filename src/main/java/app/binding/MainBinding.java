package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.main.MainViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

/**
 * Base binding for the main screen, holding the animation and web views.
 */
public abstract class MainBinding extends ViewDataBinding {

    public static final int numBindings;
    public MainViewModel viewModel;
    public final CustomAnimationView animationView;
    public final WebView webView;

    static {
        numBindings = 0;
    }

    public MainBinding(Object bindingComponent, View root
        , CustomAnimationView animationView
        , WebView webView
    ) {
        // One LiveData slot is reserved for subclasses to observe.
        super(1, root, bindingComponent);
        this.animationView = animationView;
        this.webView = webView;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
