/*
 * Inflates the splash layout with data binding, observes the splash view model, and turns each
 * navigation event into opening the home, authentication or onboarding screen.
 */
package it.brisalix.espresso.ui.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.tutorial.OnboardingBaseActivity
import app.binding.ContentBinding
import navigation.NavigationEvent
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import it.brisalix.espresso.ui.home.HomeActivity
import it.brisalix.espresso.ui.onboarding.OnboardingActivity

class SplashActivity : OnboardingBaseActivity() {

    private val vm: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ContentBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.bindContent()
        // Setting the lifecycle owner lets LiveData bound in the layout update with this
        // activity's lifecycle.
        binding.lifecycleOwner = this

        observeViewModel(vm)
    }

    override fun onNavigate(navigationTo: NavigationEvent) {
        // Any event other than these three kinds returns early, so no activity is opened for it.
        val destinationActivity: Class<out BaseActivity> = when (navigationTo) {
            is NavigationEvent.HomeNavigation ->
                HomeActivity::class.java

            is NavigationEvent.AuthNavigation ->
                AuthenticationActivity::class.java

            is NavigationEvent.OnboardingNavigation ->
                OnboardingActivity::class.java

            else -> return
        }
        // The chosen Java class is passed as a Kotlin class reference through its kotlin property.
        openActivity(destinationActivity.kotlin, true)
    }
}
