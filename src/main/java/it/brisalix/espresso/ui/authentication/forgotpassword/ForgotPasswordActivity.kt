/*
 * Shows the forgot-password form bound to ForgotPasswordViewModel and turns that view model's
 * navigation events into screen changes: Back closes this activity, and ForgotPasswordResult opens
 * the result screen.
 */
package it.brisalix.espresso.ui.authentication.forgotpassword

import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import app.binding.ForgotPasswordBinding
import navigation.NavigationEvent

import app.tutorial.OnboardingBaseActivity

import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultActivity

class ForgotPasswordActivity : OnboardingBaseActivity() {

    private val viewModel by viewModels<ForgotPasswordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ForgotPasswordBinding>(this, R.layout.activity_forgot_password)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData bound in the layout refresh the views while
        // the activity is active.
        binding.lifecycleOwner = this
        observeViewModel(viewModel)
    }

    override fun onNavigate(navigationTo: NavigationEvent) {
        // Any other NavigationEvent is ignored.
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            is NavigationEvent.ForgotPasswordResult -> openActivity(ForgotPasswordResultActivity::class, true)
            else -> {}
        }
    }
}
