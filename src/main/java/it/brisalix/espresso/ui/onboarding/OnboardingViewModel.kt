/*
 * Holds the onboarding position as two LiveData values, the step and its index in steps, and moves
 * it forward. Moving forward from CHOCOLATE_GUIDE finishes onboarding through
 * CompleteOnboardingAction instead of advancing. skipOnboarding runs the same action from any
 * step.
 */
package it.brisalix.espresso.ui.onboarding

import android.app.Application
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import core.SchedulerProvider
import kotlinx.coroutines.launch
import app.repository.UserRepositoryImp
import app.tutorial.CompleteOnboardingAction
import it.brisalix.espresso.global.enumeration.TutorialStep

class OnboardingViewModel @Inject constructor(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider) {

    val currentStep = MutableLiveData(TutorialStep.ESPRESSO_GUIDE)
    val currentIndex = MutableLiveData(0)
    /**
     * Every TutorialStep in declaration order; indexes into this list are the ones stored in
     * currentIndex.
     */
    val steps: List<TutorialStep> = TutorialStep.values().toList()

    fun goToNextStep() {
        val currentStep = currentStep.value
        if (currentStep == TutorialStep.CHOCOLATE_GUIDE) {
            scope.launch(block = CompleteOnboardingAction(this))
        } else {
            // For example, at index 2 the next step is steps[3], and currentIndex becomes 3.
            val nextIndex = steps.indexOf(currentStep) + 1
            this.currentStep.value = steps[nextIndex]
            currentIndex.value = nextIndex
        }
    }

    /**
     * Leaves the onboarding from any step, as completing it does.
     */
    fun skipOnboarding() {
        scope.launch(block = CompleteOnboardingAction(this))
    }
}
