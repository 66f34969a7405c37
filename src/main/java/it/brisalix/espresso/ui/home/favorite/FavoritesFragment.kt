/*
 * Shows a web page in a WebView whose whole view tree is stored in the activity-scoped
 * FavoritesViewModel, so it outlives this fragment's own view. The first onCreateView inflates,
 * binds and configures the WebView and starts loading the page. Later calls detach the stored view
 * from its old parent and return it. onResume then reloads the page, guided by isFirstView, which
 * records which branch ran last. onDestroy drops the stored view only when the activity is being
 * recreated for a configuration change.
 */
package it.brisalix.espresso.ui.home.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.binding.FavoritesBinding
import it.brisalix.espresso.R
import ui.home.navigation.HostActivityCallback
import web.ButtonTapInterface
import app.webshare.DefaultChromeClient
import web.CustomWebViewClient

class FavoritesFragment : BaseFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so rootView survives this
     * fragment instance and each of its view lifecycles.
     */
    private val viewModel: FavoritesViewModel by activityViewModels()

    private var isFirstView = true

    override fun onResume() {
        super.onResume()
        observeViewModel(viewModel)
        (activity as? HostActivityCallback)?.selectFavoritesTab()

        // The reload is skipped after a fresh inflation, because onCreateView has just started
        // loading the page there.
        if (!isFirstView) {
            viewModel.rootView?.findViewById<WebView>(R.id.webViewFavorites)?.reload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (viewModel.rootView == null) {
            viewModel.rootView = inflater.inflate(R.layout.fragment_favorites, container, false)
            val binding = FavoritesBinding.bind(viewModel.rootView!!)

            binding.apply {

                this.viewModel = this@FavoritesFragment.viewModel

                animationView.playAnimation()

                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.addJavascriptInterface(ButtonTapInterface(null),
                    "ButtonTapInterface")

                // The view model is passed in as the WebViewListener that receives this client's
                // page and loading callbacks.
                webView.webViewClient = CustomWebViewClient(this@FavoritesFragment.viewModel)
                webView.webChromeClient = DefaultChromeClient()
                webView.loadUrl("https://portal.example/preferiti")

            }

            isFirstView = true

        } else {
            // The view is reused: detach it from its previous parent before returning it
            (viewModel.rootView?.parent as? ViewGroup)?.removeView(viewModel.rootView)
            // onResume runs after onCreateView, so it sees this flag and reloads the reused page.
            isFirstView = false
        }
        // The loading animation follows each new view lifecycle, the reused view's too.
        DataBindingUtil.getBinding<FavoritesBinding>(viewModel.rootView!!)!!.apply {
            // Binding to viewLifecycleOwner rather than the fragment stops updates once this view
            // lifecycle ends, while the view object itself lives on in the view model.
            lifecycleOwner = viewLifecycleOwner
        }

        return viewModel.rootView
    }

    /**
     * A recreated activity inflates its own view, so the stored one, built on this activity, is
     * let go.
     */
    override fun onDestroy() {
        // On any other destroy, the view stays stored and the next onCreateView under the same
        // activity hands it back.
        if (requireActivity().isChangingConfigurations) viewModel.rootView = null
        super.onDestroy()
    }

}
