package it.brisalix.espresso.ui.credits

import android.app.Application
import androidx.lifecycle.MutableLiveData
import common.PageEventListener
import common.SchedulerProvider
import common.ViewEvents
import app.security.NavigationEvent
import app.repository.UserRepositoryImp
import app.base.BaseViewModel

class CreditsViewModel(
    app: Application, userRepository: UserRepositoryImp, schedulerProvider: SchedulerProvider
) : BaseViewModel(app, userRepository, schedulerProvider), ViewEvents, PageEventListener {

    /**
     * Starts true, so anything bound to it shows the loading state before the first hideLoading
     * call.
     */
    val loading = MutableLiveData(true)

    override fun onRetry() {}

    override fun hideLoading() {
        loading.j(false)
    }

    /**
     * Back is the event CreditsActivity.onNavigationEvent answers with finish().
     */
    override fun onBackClicked() {
        navigate(NavigationEvent.Back)
    }

    override fun onPageLoaded(url: String) {

    }

    override fun onLinkClicked(url: String) {}

    override fun showLoading() {
        loading.j(true)
    }
}
