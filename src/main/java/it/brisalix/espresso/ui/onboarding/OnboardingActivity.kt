/*
 * Runs a tutorial pager whose steps change only through short taps on the start line: a quick tap
 * on the left quarter steps back, one on the right quarter steps forward, and anything else is
 * ignored. Step state lives in OnboardingViewModel, which the activity shares with the data
 * binding. The pager and the touch handler both read and change that state. An AuthNavigation
 * event from the view model replaces this screen with AuthenticationActivity.
 */
package it.brisalix.espresso.ui.onboarding

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.OnboardingBinding
import navigation.NavigationEvent
import app.tutorial.OnboardingBaseActivity
import app.tutorial.TutorialStepAdapter
import it.brisalix.espresso.R
import it.brisalix.espresso.global.enumeration.TutorialStep
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import javax.inject.Inject

class OnboardingActivity : OnboardingBaseActivity(), View.OnTouchListener {

    /**
     * Supplied by injection before onCreate runs; onCreate gives it the Glide manager before the
     * pager uses it.
     */
    @Inject
    lateinit var tutorialAdapter: TutorialStepAdapter

    private val viewModelLazy by viewModels<OnboardingViewModel>()
    /**
     * Time of the last ACTION_DOWN, used on release to tell a tap from a press.
     */
    private var touchDownTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<OnboardingBinding>(this, R.layout.activity_onboarding)
        binding.apply {
            viewModel = viewModelLazy
            requestManager = glideManager.get()
            lifecycleOwner = this@OnboardingActivity
        }

        observeViewModel(viewModelLazy)
        tutorialAdapter.glide = glideManager.get()
        binding.pager.apply {
            adapter = tutorialAdapter
            // Swiping is off, so the pager moves only when the view model's step changes.
            isUserInputEnabled = false
        }
        binding.startLine.setOnTouchListener(this)
    }

    /**
     * HomeNavigation is ignored here. AuthNavigation opens authentication and finishes onboarding,
     * so Back cannot return to it.
     */
    override fun onNavigate(navigationTo: NavigationEvent) = when (navigationTo) {
        is NavigationEvent.HomeNavigation -> Unit // Nothing
        is NavigationEvent.AuthNavigation -> openActivity(AuthenticationActivity::class, finish = true)
        else -> Unit // Ignore
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture through to ACTION_UP or
     * ACTION_CANCEL.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val startLineLength = view.width
                // Both bounds mark a quarter of the width; for a width of 400, max is 100 and min
                // is 300.
                val max: Int = startLineLength / 2 / 2
                val min: Int = startLineLength - startLineLength / 2 / 2
                val touchX = event.x
                val minTapTime: Long = 300
                // Only releases within 300 ms of the press count; longer presses do nothing.
                if (System.currentTimeMillis() - touchDownTime < minTapTime) {
                    when {
                        touchX <= max -> { // Go to the previous step
                            viewModelLazy.apply {
                                val currentStep = currentStep.value
                                // No step comes before ESPRESSO_GUIDE, the starting value, so
                                // going back from it is skipped.
                                if (currentStep != TutorialStep.ESPRESSO_GUIDE) {
                                    val previousIndex = steps.indexOf(currentStep) - 1
                                    // Step and index are set together so that both observers see
                                    // the same position.
                                    this.currentStep.value = steps[previousIndex]
                                    currentIndex.value = previousIndex
                                }
                            }
                        }
                        touchX >= min -> { // Go to the next step
                            viewModelLazy.goToNextStep()
                        }
                        else -> Unit
                    }
                }
            }
        }
        return true
    }

}
