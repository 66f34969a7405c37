/*
 * View model for the forgot-password result screen. It holds no state of its own, and a back click
 * becomes a Back navigation event, which the activity handles by finishing.
 */
package it.brisalix.espresso.ui.authentication.forgotpassword.result

import android.app.Application
import app.base.BaseViewModel
import app.repository.UserRepositoryImp
import navigation.NavigationEvent
import core.SchedulerProvider
import core.ViewEvents

class ForgotPasswordResultViewModel(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {

    override fun onIdle() {
    }

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }
}
