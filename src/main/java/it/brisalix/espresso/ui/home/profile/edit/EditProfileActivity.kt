/*
 * Hosts the edit-profile form by binding its layout to EditProfileViewModel, observing the view
 * model's events, and reacting to two kinds of navigation. Back closes the activity, and a
 * forgot-password event opens ForgotPasswordActivity carrying the requested type. Any other
 * navigation event is ignored.
 */
package it.brisalix.espresso.ui.home.profile.edit

import android.content.Intent
import android.os.Bundle
import app.tutorial.OnboardingBaseActivity
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.EditProfileActivityBinding
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordActivity
import navigation.NavigationEvent

class EditProfileActivity : OnboardingBaseActivity() {
    private val viewModel by viewModels<EditProfileViewModel>()

    override fun onNavigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            is NavigationEvent.ForgotPasswordActivityNavigation -> {
                val intent = Intent(this, ForgotPasswordActivity::class.java).apply {
                    // Passes the event's forgot type to ForgotPasswordActivity under the key that
                    // screen reads.
                    putExtra("forgot_type_extra_key", navigationTo.forgotType)
                }
                startActivity(intent)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EditProfileActivityBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_profile
        )
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        // Observation starts only after the binding is set, so events are handled once the form is
        // showing.
        observeViewModel(viewModel)
    }
}
