package it.brisalix.espresso

import it.brisalix.espresso.ui.onboarding.OnboardingActivity
import it.brisalix.espresso.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startWithoutSessionReachesOnboarding() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.isFinishing }
        next(splash, OnboardingActivity::class.java)
        assertTrue(shadowOf(splash).nextStartedActivity == null)
    }
}
