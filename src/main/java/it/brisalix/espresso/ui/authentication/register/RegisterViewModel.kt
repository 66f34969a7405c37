/*
 * Registration view model that holds the form inputs as LiveData, each exposed as a plain field
 * through @JvmField for the layout to bind. The six text inputs start as empty strings, and a back
 * click becomes a Back navigation event.
 */
package it.brisalix.espresso.ui.authentication.register

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.repository.UserRepositoryImp
import navigation.NavigationEvent
import core.SchedulerProvider
import core.ViewEvents

class RegisterViewModel(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {

    @JvmField
    val email = MutableLiveData("")
    @JvmField
    val password = MutableLiveData("")
    @JvmField
    val repeatPassword = MutableLiveData("")
    @JvmField
    val firstName = MutableLiveData("")
    @JvmField
    val lastName = MutableLiveData("")
    @JvmField
    val phoneNumber = MutableLiveData("")
    /**
     * Both acceptance flags start as false, so privacy and conditions read as not accepted until
     * something sets them.
     */
    @JvmField
    val privacyAccepted = MutableLiveData(false)
    @JvmField
    val conditionsAccepted = MutableLiveData(false)

    override fun onIdle() {
    }

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }

}
