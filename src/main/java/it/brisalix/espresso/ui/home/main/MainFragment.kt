/*
 * Hosts a WebView whose inflated view is stored in the activity-scoped MainViewModel and reused
 * across view recreations. onCreateView builds and configures the WebView only when the view model
 * holds none; otherwise it detaches the stored view from its old parent. In both cases it rebinds
 * the lifecycle owner and observes the view model's url with a TokenStateObserver built on the
 * binding. No loadUrl call appears here, so url changes reach the page only through that observer.
 * onResume selects the main tab on the host activity when the host implements
 * HostActivityCallback.
 */
package it.brisalix.espresso.ui.home.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.binding.MainBinding
import it.brisalix.espresso.R
import ui.home.navigation.HostActivityCallback
import app.base.BaseFragment
import token.TokenStateObserver
import web.ButtonTapInterface
import app.webshare.DefaultChromeClient
import web.CustomWebViewClient

class MainFragment : BaseFragment() {

    /**
     * This is shared with the host activity, so the stored rootView and the url LiveData outlive
     * this fragment instance.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        observeViewModel(viewModel)
        (activity as? HostActivityCallback)?.selectMainTab()
    }

    /**
     * This silences the lint warning raised by turning on JavaScript in the settings below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflation and WebView setup happen only once per activity; later calls reuse the
        // stored view.
        if (viewModel.rootView == null) {
            viewModel.rootView = inflater.inflate(R.layout.fragment_main, container, false)
            val binding = MainBinding.bind(viewModel.rootView!!)

            binding.apply {
                this.viewModel = this@MainFragment.viewModel

                animationView.playAnimation()

                val jsInterface =
                    ButtonTapInterface(null)

                webView.apply {

                    // The page's scripts can reach this object under the name
                    // "ButtonTapInterface".
                    addJavascriptInterface(jsInterface, "ButtonTapInterface")

                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true

                    webViewClient = CustomWebViewClient(this@MainFragment.viewModel)
                    webChromeClient = DefaultChromeClient()

                }

            }

        } else (viewModel.rootView?.parent as? ViewGroup)?.removeView(viewModel.rootView)

        // The lifecycle owner and the url observer follow each new view lifecycle, the reused view's
        // too.
        DataBindingUtil.getBinding<MainBinding>(viewModel.rootView!!)!!.apply {
            lifecycleOwner = this@MainFragment.viewLifecycleOwner
            // Each recreated view adds one observer tied to its own view lifecycle, and the old
            // observer is removed when that lifecycle is destroyed. Observing with the fragment
            // instead would stack observers on the reused binding.
            this@MainFragment.viewModel.url.observe(viewLifecycleOwner, TokenStateObserver(this))
        }

        return viewModel.rootView

    }

    /**
     * A recreated activity inflates its own view, so the stored one, built on this activity, is
     * let go.
     */
    override fun onDestroy() {
        // If the activity is not changing configuration, the view stays stored for the next
        // onCreateView.
        if (requireActivity().isChangingConfigurations) viewModel.rootView = null
        super.onDestroy()
    }

}
