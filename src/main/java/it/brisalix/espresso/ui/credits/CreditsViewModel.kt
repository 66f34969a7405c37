/*
 * Keeps a loading flag for the credits page. The flag is true at creation and again on
 * onPageStart, and turns false on onPageVisible. Back clicks become a Back event, which the
 * activity handles by finishing. The other page callbacks do nothing.
 */
package it.brisalix.espresso.ui.credits

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.webview.PageEventListener
import core.SchedulerProvider
import core.ViewEvents
import navigation.NavigationEvent
import app.repository.UserRepositoryImp
import app.base.BaseViewModel

class CreditsViewModel(
    app: Application, userRepository: UserRepositoryImp, schedulerProvider: SchedulerProvider
) : BaseViewModel(app, userRepository, schedulerProvider), ViewEvents, PageEventListener {

    /**
     * A plain field with no getter, so binding code reads the LiveData directly.
     */
    @JvmField
    val loading = MutableLiveData(true)

    override fun onIdle() {}

    override fun onPageVisible() {
        loading.value = false
    }

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }

    override fun onResourceLoad(url: String?) {

    }

    override fun onRequestReferer(url: String?) {}

    override fun onPageStart() {
        loading.value = true
    }
}
