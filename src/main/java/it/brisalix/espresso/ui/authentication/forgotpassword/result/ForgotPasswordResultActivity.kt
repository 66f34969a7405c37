/*
 * Shows the screen that follows a forgot-password request. It inflates a data-bound layout, hands
 * it the view model and this activity as lifecycle owner, then starts observing the view model so
 * that its navigation events reach onNavigate. The footer string is turned into a SpannableString
 * so that one phrase within it carries a LinkSpan.
 */
package it.brisalix.espresso.ui.authentication.forgotpassword.result

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.ForgotPasswordResultBinding
import app.tutorial.OnboardingBaseActivity
import forgotpasswordresult.LinkSpan
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.home.HomeActivity
import navigation.NavigationEvent

class ForgotPasswordResultActivity : OnboardingBaseActivity() {

    private val viewModel: ForgotPasswordResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ForgotPasswordResultBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_forgot_password_result)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        observeViewModel(viewModel)

        val descriptionText = binding.descriptionText
        val footerText = getString(R.string.authentication_forgot_password_result_Footer)
        val spannableString = SpannableString(footerText)
        val changePasswordText =
            getString(R.string.authentication_forgot_password_result_Footer_clickable)
        // The search is case-sensitive, and the clickable resource string must occur inside the
        // footer string. For example, a phrase starting at index 10 with length 6 gets a span
        // covering indices 10 to 15, because the end index 16 is exclusive.
        val startIndex = footerText.indexOf(changePasswordText, 0, false)
        val endIndex = startIndex + changePasswordText.length
        val linkSpan = LinkSpan(this)
        spannableString.setSpan(linkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView does not pass taps on the text to clickable
        // spans inside it.
        descriptionText.movementMethod = LinkMovementMethod.getInstance()
        descriptionText.text = spannableString
    }

    /**
     * Back finishes this screen, and HomeNavigation opens HomeActivity through the base class. Any
     * other event is ignored.
     */
    override fun onNavigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            is NavigationEvent.HomeNavigation -> openActivity(HomeActivity::class, true)
            else -> {}
        }
    }
}
