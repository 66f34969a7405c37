/*
 * Holds the profile screen's state: the last loaded user and a header title built from that user's
 * first and last name. loadProfile fetches the current user on the io dispatcher and keeps only
 * the first payload entry, and only when the response status is true. Failures inside the call go
 * to handleError through safeCall. onBackClicked emits a Back event, which ProfileFragment turns
 * into a back press.
 */
package it.brisalix.espresso.ui.home.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import core.SchedulerProvider
import core.ViewEvents
import it.brisalix.espresso.data.model.profile.User
import navigation.NavigationEvent
import app.repository.UserRepositoryImp
import app.util.safeCall
import it.brisalix.espresso.R
import kotlinx.coroutines.withContext

class ProfileViewModel(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {

    @JvmField
    val title = MutableLiveData("")
    @JvmField
    var user: User? = null

    override fun onIdle() {}

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }

    /**
     * Reads the current user from the API into user and the header title.
     */
    suspend fun loadProfile() {
        safeCall({
            val response = withContext(schedulerProvider.io()) { userRepository.getCurrentUser() }
            // On a false status or an empty payload, user and title keep their previous values, so
            // a failed refresh leaves the old profile on screen.
            if (response.status) response.payload.firstOrNull()?.let {
                user = it
                title.value = context.getString(R.string.profile_title_format, it.firstName, it.lastName)
            }
        }, ::handleError, false)
    }
}
