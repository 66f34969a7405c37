/*
 * Login view model that exposes email and password as LiveData, both starting as empty strings,
 * for the layout to bind to. @JvmField makes them plain fields instead of getters. A back click
 * becomes a Back navigation event.
 */
package it.brisalix.espresso.ui.authentication.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.repository.UserRepositoryImp
import navigation.NavigationEvent
import core.SchedulerProvider
import core.ViewEvents

class LoginViewModel(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {

    @JvmField
    val email = MutableLiveData("")
    @JvmField
    val password = MutableLiveData("")

    override fun onIdle() {
    }

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }

}
