package it.brisalix.espresso

import it.brisalix.espresso.ui.onboarding.OnboardingActivity
import it.brisalix.espresso.ui.splash.SplashActivity
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun startWithoutSessionReachesOnboarding() {
        val splash = start(SplashActivity::class.java).get()
        next(splash, OnboardingActivity::class.java)
    }
}
