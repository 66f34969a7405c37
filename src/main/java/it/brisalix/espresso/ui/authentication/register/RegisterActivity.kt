/*
 * Hosts the registration screen. It binds the layout to RegisterViewModel, observes its navigation
 * events, and uses applyLinks to mark phrases in the footer and title as links. Each Pair couples
 * a phrase from resources with the listener for that phrase. A privacy navigation event opens
 * PrivacyActivity with the title and URL as extras, and Back finishes the screen.
 */
package it.brisalix.espresso.ui.authentication.register

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import extensions.applyLinks
import app.binding.RegisterBinding
import app.tutorial.OnboardingBaseActivity
import register.ConditionsLinkListener
import register.DeclarationLinkListener
import register.PrivacyLinkListener
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.privacy.PrivacyActivity
import navigation.NavigationEvent

class RegisterActivity : OnboardingBaseActivity() {

    private val viewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: RegisterBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_register)
        binding.viewModel = getViewModel()
        binding.lifecycleOwner = this

        observeViewModel(getViewModel())

        val footerText = binding.footerText
        // The footer gets two links: the privacy phrase and the general-conditions phrase, each
        // with its own listener.
        footerText.applyLinks(
            Pair(
                getString(R.string.authentication_register_accept_privacy_underlined),
                PrivacyLinkListener(this)
            ),
            Pair(
                getString(R.string.authentication_register_accept_general_conditions_underlined),
                ConditionsLinkListener(this)
            )
        )

        val titleText = binding.titleText
        // The title reuses the same privacy phrase resource but pairs it with
        // DeclarationLinkListener instead of PrivacyLinkListener.
        titleText.applyLinks(
            Pair(
                getString(R.string.authentication_register_accept_privacy_underlined),
                DeclarationLinkListener(this)
            )
        )

    }

    override fun onNavigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            is NavigationEvent.PrivacyActivityNavigation -> {
                val intent = Intent(this, PrivacyActivity::class.java)
                intent.putExtra("title_extra_key", navigationTo.title)
                intent.putExtra("url_extra_key", navigationTo.url)
                startActivity(intent)
            }
            else -> {}
        }
    }

    @JvmName("registerViewModel")
    private fun getViewModel(): RegisterViewModel = viewModel

    companion object {
        const val INITIAL_STATE = 0
    }
}
