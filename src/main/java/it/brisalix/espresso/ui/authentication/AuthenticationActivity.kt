/*
 * Hosts the authentication entry screen. It binds the layout to an AuthenticationViewModel, hands
 * that view model to observeViewModel, and turns the navigation events it receives into the login
 * or registration screen.
 */
package it.brisalix.espresso.ui.authentication

import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import app.tutorial.OnboardingBaseActivity
import binding.AuthenticationBinding
import navigation.NavigationEvent

import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.login.LoginActivity
import it.brisalix.espresso.ui.authentication.register.RegisterActivity

class AuthenticationActivity: OnboardingBaseActivity() {

    private val viewModel by viewModels<AuthenticationViewModel>()

    override fun onNavigate(navigationTo: NavigationEvent) {
        // Only Login and Register open a screen; any other NavigationEvent is ignored.
        when (navigationTo) {
            is NavigationEvent.Login ->  openActivity(LoginActivity::class, false)
            is NavigationEvent.Register -> openActivity(RegisterActivity::class, false)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AuthenticationBinding>(this, R.layout.activity_authentification)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this activity is active.
        binding.lifecycleOwner = this
        observeViewModel(viewModel)
    }
}
