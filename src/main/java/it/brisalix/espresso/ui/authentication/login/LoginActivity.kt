/*
 * Hosts the login screen. It binds the layout to LoginViewModel, then observes the view model so
 * that its navigation events reach onNavigate, where each handled event finishes the screen, opens
 * home, or opens the forgot-password screen.
 */
package it.brisalix.espresso.ui.authentication.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.LoginBinding
import app.tutorial.OnboardingBaseActivity
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordActivity
import it.brisalix.espresso.ui.home.HomeActivity
import navigation.NavigationEvent

class LoginActivity : OnboardingBaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LoginBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        observeViewModel(viewModel)
    }

    override fun onNavigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            is NavigationEvent.HomeNavigation -> {
                val intent = Intent(this, HomeActivity::class.java).apply {
                    // Together these flags start home as the root of a new task and clear the
                    // existing task, so pressing back from home cannot return to login. The finish
                    // call then closes this activity explicitly as well.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                finish()
            }
            is NavigationEvent.ForgotPasswordActivityNavigation -> {
                val intent = Intent(this, ForgotPasswordActivity::class.java)
                // The forgotType carried by the event travels under this literal key, and the
                // receiving screen must read the same key.
                intent.putExtra("forgot_type_extra_key", navigationTo.forgotType)
                startActivity(intent)
            }
            else -> {}
        }
    }
}
