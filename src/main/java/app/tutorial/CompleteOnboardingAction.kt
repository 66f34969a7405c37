/*
 * A suspend function object that first marks onboarding as done in private shared preferences and
 * then asks the view model to navigate. The write runs on the view model's io dispatcher.
 * isCompleted reads the same flag from the same preferences file.
 */
package app.tutorial

import android.content.Context
import it.brisalix.espresso.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import navigation.NavigationEvent

/**
 * Ends the onboarding (completed or skipped): remembers it, then leads to Authentication.
 */
class CompleteOnboardingAction(private val viewModel: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(viewModel.schedulerProvider.io()) {
            // commit writes synchronously, which is why it runs on the io dispatcher. Navigation
            // happens only after the flag is stored.
            preferences(viewModel.context).edit().putBoolean(COMPLETED_KEY, true).commit()
        }
        viewModel.navigate(NavigationEvent.AuthNavigation.instance)
    }

    companion object {
        private const val COMPLETED_KEY = "onboarding_completed"

        private fun preferences(context: Context) = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

        /**
         * Returns false when the flag has never been written.
         */
        fun isCompleted(context: Context): Boolean = preferences(context).getBoolean(COMPLETED_KEY, false)
    }
}
