/*
 * Robolectric tests that drive the sign-in flow through real activities: onboarding paging and
 * skipping, the splash choosing Home or Authentication, the authentication hub, login success,
 * server rejection and local validation, registration validation, creation and footer links, the
 * forgot-password request and result screens, and the email and password validators. Each test
 * starts activities through AppTest helpers and checks the next started activity, the shown
 * message, or the state of the repository and the api object AppTest exposes.
 */
package it.brisalix.espresso

import android.content.Intent
import app.binding.ForgotPasswordBinding
import app.binding.LoginBinding
import app.binding.OnboardingBinding
import app.binding.RegisterBinding
import app.ui.StringValidator
import binding.AuthenticationBinding
import it.brisalix.espresso.global.enumeration.ForgotType
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordActivity
import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultActivity
import it.brisalix.espresso.ui.authentication.login.LoginActivity
import it.brisalix.espresso.ui.authentication.register.RegisterActivity
import it.brisalix.espresso.ui.home.HomeActivity
import it.brisalix.espresso.ui.onboarding.OnboardingActivity
import it.brisalix.espresso.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class AuthenticationTest : AppTest() {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun onboardingStepsForwardAndBackThenCompletesToAuthentication() {
        val onboarding = start(OnboardingActivity::class.java).get()
        val binding = onboarding.binding<OnboardingBinding>()
        // Reads the current page index from the view model each time it is called.
        val step = { binding.viewModel!!.currentIndex.value }
        onboarding.touch(binding.nextButton)
        assertEquals(1, step())
        // A touch at 0.9 of startLine's width moves forward from 1 to 2, and one at 0.1 moves back
        // from 2 to 1.
        onboarding.touch(binding.startLine, 0.9f)
        assertEquals(2, step())
        onboarding.touch(binding.startLine, 0.1f)
        assertEquals(1, step())
        assertEquals(onboarding.getString(R.string.onboarding_title_2), binding.subtitleText.text)
        // From index 1 the first tap reaches index 2 and the second completes onboarding, which
        // starts AuthenticationActivity and finishes the onboarding screen.
        onboarding.touch(binding.nextButton)
        onboarding.touch(binding.nextButton)
        next(onboarding, AuthenticationActivity::class.java)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun skipLeadsToAuthenticationAndTheSplashRemembersIt() {
        val onboarding = start(OnboardingActivity::class.java).get()
        onboarding.touch(onboarding.binding<OnboardingBinding>().skipText)
        next(onboarding, AuthenticationActivity::class.java)
        // A fresh splash now goes straight to Authentication, showing that the skip was persisted.
        next(start(SplashActivity::class.java).get(), AuthenticationActivity::class.java)
    }

    @Test
    fun splashOpensHomeWithAStoredSession() {
        // A stored session before the splash starts makes it open Home.
        loggedIn()
        next(start(SplashActivity::class.java).get(), HomeActivity::class.java)
    }

    @Test
    fun authenticationHubOpensLoginAndRegister() {
        val hub = start(AuthenticationActivity::class.java).get()
        // Both buttons are tapped on the same hub instance, each checked against the next activity
        // it starts.
        hub.binding<AuthenticationBinding>().loginButton.tap()
        next(hub, LoginActivity::class.java)
        hub.binding<AuthenticationBinding>().registerButton.tap()
        next(hub, RegisterActivity::class.java)
    }

    @Test
    fun loginWithGoodCredentialsStoresTheSessionAndOpensHome() {
        // An account is registered first so the credentials typed below can match it.
        register()
        val login = start(LoginActivity::class.java).get()
        login.type(R.id.editLoginEmail, EMAIL)
        login.type(R.id.editLoginPassword, PASSWORD)
        login.binding<LoginBinding>().loginButton.tap()
        next(login, HomeActivity::class.java)
        assertTrue(repository.isLoggedIn())
    }

    @Test
    fun loginWithBadCredentialsShowsTheServerError() {
        register()
        val login = start(LoginActivity::class.java).get()
        login.type(R.id.editLoginEmail, EMAIL)
        // Wrong password for the registered account: the server's error text must reach the
        // message, no session is stored and no activity starts.
        login.type(R.id.editLoginPassword, "Sbagliata123")
        login.binding<LoginBinding>().loginButton.tap()
        assertEquals("Email o password non corretti", login.message())
        assertFalse(repository.isLoggedIn())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun loginChecksTheInputBeforeSendingAndLinksToBothRequests() {
        val login = start(LoginActivity::class.java).get()
        val binding = login.binding<LoginBinding>()
        // mario has no domain, so the local email check shows error_invalid_email and nothing is
        // started.
        login.type(R.id.editLoginEmail, "mario")
        binding.loginButton.tap()
        assertEquals(login.getString(R.string.error_invalid_email), login.message())
        assertNull(shadowOf(login).nextStartedActivity)
        binding.forgotPasswordText.tap()
        val forgot = next(login, ForgotPasswordActivity::class.java)
        // The ForgotType travels as a Serializable extra under forgot_type_extra_key, so both
        // links open the same activity with different types.
        assertEquals(ForgotType.PASSWORD, forgot.intent.getSerializableExtra("forgot_type_extra_key"))
        binding.activationText.tap()
        val activation = next(login, ForgotPasswordActivity::class.java)
        assertEquals(ForgotType.ACTIVATION_CODE, activation.intent.getSerializableExtra("forgot_type_extra_key"))
    }

    /**
     * Fills every registration field and ticks both checkboxes; only the password pair varies, so
     * a test can break exactly one rule.
     */
    private fun RegisterActivity.fill(password: String = PASSWORD, confirm: String = PASSWORD) {
        type(R.id.editRegisterFirstName, "Luigi")
        type(R.id.editRegisterLastName, "Verdi")
        type(R.id.editRegisterEmail, "luigi@example.it")
        type(R.id.editRegisterPhone, "3339876543")
        type(R.id.editRegisterPassword, password)
        type(R.id.editRegisterConfirmPassword, confirm)
        binding<RegisterBinding>().termsCheckBox.isChecked = true
        binding<RegisterBinding>().marketingCheckBox.isChecked = true
    }

    @Test
    fun registerShowsAValidationErrorAndSendsNothing() {
        val register = start(RegisterActivity::class.java).get()
        register.fill(confirm = "Diversa1234")
        register.binding<RegisterBinding>().submitButton.tap()
        assertEquals(register.getString(R.string.error_password_dont_match), register.message())
        assertFalse(api.hasAccount("luigi@example.it"))
    }

    @Test
    fun registerCreatesTheAccountAndTheDialogClosesTheScreen() {
        val register = start(RegisterActivity::class.java).get()
        register.fill()
        register.binding<RegisterBinding>().submitButton.tap()
        // Account creation and the dialog happen asynchronously, so the test waits for both the
        // stored account and the dialog's button before reading them.
        waitUntil { api.hasAccount("luigi@example.it") && ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.buttonDialogSimple) != null }
        // The api keeps the first name sent in the form.
        assertEquals("Luigi", api.user("luigi@example.it").firstName())
        val button = ShadowDialog.getLatestDialog().findViewById<android.widget.Button>(R.id.buttonDialogSimple)
        // The dialog button carries the authentication_submit text, and tapping it finishes the
        // register screen.
        assertEquals(register.getString(R.string.authentication_submit), button.text.toString())
        button.tap()
        assertTrue(register.isFinishing)
    }

    @Test
    fun registerLinksOpenThePrivacyScreenWithTheirTitle() {
        val register = start(RegisterActivity::class.java).get()
        val footer = register.binding<RegisterBinding>().footerText
        // The footer holds exactly two ClickableSpans; clicking the last one must start Privacy
        // with the general-conditions title.
        val spans = (footer.text as android.text.Spanned).getSpans(0, footer.text.length, android.text.style.ClickableSpan::class.java)
        assertEquals(2, spans.size)
        spans.last().onClick(footer)
        val intent = shadowOf(register).nextStartedActivity
        assertEquals(register.getString(R.string.general_conditions_title), intent.getStringExtra("title_extra_key"))
        // The started intent carries the title under title_extra_key and the page address under
        // url_extra_key.
        assertEquals("https://privacy-site.example/privacy-policy", intent.getStringExtra("url_extra_key"))
    }

    @Test
    fun passwordRequestForAKnownEmailReachesTheResultScreen() {
        register()
        // The ForgotType comes in the starting intent, in the same way the login links pass it.
        val forgot = start(ForgotPasswordActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), ForgotPasswordActivity::class.java).putExtra("forgot_type_extra_key", ForgotType.PASSWORD)).get()
        forgot.type(R.id.editForgotPasswordEmail, EMAIL)
        forgot.binding<ForgotPasswordBinding>().submitButton.tap()
        next(forgot, ForgotPasswordResultActivity::class.java)
        // The api records exactly one forgot request, and its kind is password.
        assertEquals("password", api.forgotRequests().single().kind())
    }

    @Test
    fun theResultScreenGoesHomeAndItsFooterAsksAgain() {
        val result = start(ForgotPasswordResultActivity::class.java).get()
        // The result footer has a single clickable span, which reopens ForgotPasswordActivity; the
        // submit button then opens Home.
        val footer = result.binding<app.binding.ForgotPasswordResultBinding>().descriptionText
        (footer.text as android.text.Spanned).getSpans(0, footer.text.length, android.text.style.ClickableSpan::class.java).single().onClick(footer)
        next(result, ForgotPasswordActivity::class.java)
        result.binding<app.binding.ForgotPasswordResultBinding>().submitButton.tap()
        next(result, HomeActivity::class.java)
    }

    @Test
    fun emailAndPasswordRules() {
        // Examples of the validator's accepted and rejected inputs: mario@ and the empty string
        // fail as emails, Segreta123 passes as a password while corta and con spazio 1 fail.
        assertTrue(StringValidator.isValidEmail("mario@example.it"))
        assertFalse(StringValidator.isValidEmail("mario@"))
        assertFalse(StringValidator.isValidEmail(""))
        assertTrue(StringValidator.isValidPassword("Segreta123"))
        assertFalse(StringValidator.isValidPassword("corta"))
        assertFalse(StringValidator.isValidPassword("con spazio 1"))
    }
}
