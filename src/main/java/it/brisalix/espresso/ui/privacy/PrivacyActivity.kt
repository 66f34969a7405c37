/*
 * Shows a page in a WebView with JavaScript and DOM storage turned on, with a loader animation on
 * top. PrivacyWebViewClient reports page events to PrivacyViewModel. PrivacyUrlObserver reacts to
 * the view model's urlText. A Back event from the view model closes the screen.
 */
package it.brisalix.espresso.ui.privacy

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.PrivacyBinding
import navigation.NavigationEvent
import app.tutorial.OnboardingBaseActivity
import app.privacy.PrivacyUrlObserver
import app.webshare.DefaultChromeClient
import app.web.PrivacyWebViewClient
import it.brisalix.espresso.R

/**
 * Privacy activity
 */
class PrivacyActivity : OnboardingBaseActivity() {

    private val viewModel by viewModels<PrivacyViewModel>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model and lifecycle owner are bound so that layout expressions follow its
        // LiveData.
        val binding = DataBindingUtil.setContentView<PrivacyBinding>(this, R.layout.activity_privacy).apply {
            viewModel = this@PrivacyActivity.viewModel
            lifecycleOwner = this@PrivacyActivity
        }

        observeViewModel(viewModel)

        // Start the loader animation
        binding.animationView.playAnimation()

        // Configure the webview
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Page start and finish reach the view model through this client, which toggles
            // isLoading.
            webViewClient = PrivacyWebViewClient(viewModel)
            webChromeClient = DefaultChromeClient()
        }

        // Added after the WebView is set up. A URL already held in urlText reaches
        // PrivacyUrlObserver once the activity is started.
        viewModel.urlText.observe(this, PrivacyUrlObserver(binding))
    }

    /**
     * Only Back is handled; other events leave the screen open.
     */
    override fun onNavigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            else -> {
                // Ignore
            }
        }
    }

}
