/*
 * Holds the title, URL and loading state for the privacy screen, and turns web and view events
 * into state changes or navigation. The title and URL come from SavedStateHandle under fixed keys,
 * so they survive recreation of the process. WebEvents callbacks switch isLoading on and off, and
 * a back click sends a Back navigation event.
 */
package it.brisalix.espresso.ui.privacy

import android.app.Application
import dagger.assisted.Assisted
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import core.SchedulerProvider
import core.ViewEvents
import app.common.WebEvents
import navigation.NavigationEvent
import app.repository.UserRepositoryImp

/**
 * Privacy viewModel
 */
class PrivacyViewModel @Inject constructor(
    application: Application,
    schedulerProvider: SchedulerProvider,
    userRepository: UserRepositoryImp,
    @Assisted savedStateHandle: SavedStateHandle
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents, WebEvents {

    // Text values
    @JvmField
    val titleText = savedStateHandle.getLiveData<String>("title_extra_key")
    /**
     * Loaded by PrivacyActivity through PrivacyUrlObserver; it is null if no value was stored
     * under the key.
     */
    val urlText = savedStateHandle.getLiveData<String>("url_extra_key")

    // Value to handle the visible state of the loading indicator
    @JvmField
    val isLoading = MutableLiveData(true)

    /*
     * ViewEvents implementation.
     */
    override fun onBackClicked() = navigate(NavigationEvent.Back.instance)
    /**
     * Idle events need no response on this screen.
     */
    override fun onIdle() = Unit // Nothing

    /*
     * WebEvents implementation.
     */
    override fun onPageStarted() {
        // isLoading starts as true, so the loader shows before the first page starts, and again
        // for each new page.
        isLoading.value = true // Triggering loader
    }

    /**
     * Hides the loader once loading ends.
     */
    override fun onPageFinished() {
        isLoading.value = false
    }

    /**
     * URL changes cause no state change here.
     */
    override fun onUrlChanged(url: String) {
        // Nothing
    }

    /**
     * Errors are not handled, and isLoading is not changed.
     */
    override fun onLoadError(description: String) {
        // Nothing
    }

}
