/*
 * Abstract binding for the main screen, holding its animation view, web view and view model; the
 * subclass implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.brisalix.espresso.ui.home.main.MainViewModel;
import it.brisalix.espresso.ui.shared.view.CustomAnimationView;

public abstract class MainBinding extends ViewDataBinding {

    public static final int numBindings;
    protected MainViewModel viewModel;
    public final CustomAnimationView animationView;
    public final WebView webView;

    static {
        numBindings = 0;
    }

    public MainBinding(Object bindingComponent, View root
        , CustomAnimationView animationView
        , WebView webView
    ) {
        // One local observed-field slot, used by the subclass for the loading LiveData.
        super(bindingComponent, root, 1);
        this.animationView = animationView;
        this.webView = webView;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public MainViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an existing view with the default component and the main layout id, and casts the
     * result to this type.
     */
    public static MainBinding bind(View view) {
        return (MainBinding) bind(DataBindingUtil.getDefaultComponent(), view, it.brisalix.espresso.R.layout.fragment_main);
    }
}
