/*
 * Shows a credits web page in a WebView with JavaScript and DOM storage on, and hands the view
 * model to the page client so page events can drive its loading flag. onPageStart is called before
 * loadUrl, so loading is already true when the request begins. Back is the only navigation event
 * it handles, and it closes the screen.
 */
package it.brisalix.espresso.ui.credits

import app.tutorial.OnboardingBaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import binding.ActivityCreditsBinding
import navigation.NavigationEvent
import it.brisalix.espresso.R
import app.webshare.DefaultChromeClient
import app.webshare.GuideWebViewClient

class CreditsActivity : OnboardingBaseActivity() {

    private val viewModel: CreditsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityCreditsBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_credits)


        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        observeViewModel(viewModel)
        binding.viewModel!!.onPageStart()

        val webView = binding.webView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // The client gets the view model, which implements PageEventListener, so page callbacks
        // land in CreditsViewModel.
        webView.webViewClient = GuideWebViewClient(viewModel)
        webView.webChromeClient = DefaultChromeClient()
        webView.loadUrl("https://portal.example/credits")
    }


    override fun onNavigate(navigationTo: NavigationEvent) {
        if (navigationTo is NavigationEvent.Back) {
            finish()
        }
    }
}
