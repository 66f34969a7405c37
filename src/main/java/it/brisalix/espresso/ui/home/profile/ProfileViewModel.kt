package it.brisalix.espresso.ui.home.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import core.SchedulerProvider
import core.ViewEvents
import it.brisalix.espresso.data.model.profile.User
import navigation.NavigationEvent
import app.repository.UserRepositoryImp

class ProfileViewModel(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {

    /**
     * Starts as an empty string rather than null, so bound views have text from the first frame.
     */
    val title = MutableLiveData("")
    var user: User? = null

    /**
     * Nothing to release here.
     */
    override fun onClear() {}

    override fun onBackClick() {
        navigate(NavigationEvent.Back)
    }
}
