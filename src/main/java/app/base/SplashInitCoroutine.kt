package app.base

import app.tutorial.CompleteOnboardingAction
import it.brisalix.espresso.ui.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import navigation.NavigationEvent

/**
 * Chooses the first screen: Home with a stored session, otherwise Authentication once the
 * onboarding has been completed or skipped, otherwise the onboarding.
 */
class SplashInitCoroutine(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Both checks run on the io scheduler. The navigation below runs back on the caller's
        // context.
        val (loggedIn, onboarded) = withContext(viewModel.schedulerProvider.io()) {
            viewModel.userRepository.isLoggedIn() to CompleteOnboardingAction.isCompleted(viewModel.context)
        }
        viewModel.navigate(
            when {
                loggedIn -> NavigationEvent.HomeNavigation.instance
                onboarded -> NavigationEvent.AuthNavigation.instance
                else -> NavigationEvent.OnboardingNavigation.instance
            }
        )
    }
}
