/*
 * Backs the place details screen. It reads the chosen place from saved state and builds the
 * catalog page URL from its slug once, in init. Web callbacks then toggle isLoading or request
 * Back navigation.
 */
package it.brisalix.espresso.ui.home.map.place

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import core.SchedulerProvider
import core.WebCallback
import app.repository.UserRepositoryImp
import it.brisalix.espresso.data.model.map.PlaceData
import kotlinx.coroutines.launch
import navigation.NavigationEvent

class PlaceDetailsViewModel(
    application: Application,
    schedulerProvider: SchedulerProvider,
    repository: UserRepositoryImp,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application, repository, schedulerProvider),
    WebCallback {

    /**
     * A place must be stored under this key before the view model is created, because init
     * dereferences it with !!.
     */
    val placeData = savedStateHandle.getLiveData<PlaceData>("place_data_extra_key")

    @JvmField
    val isLoading = MutableLiveData(true)

    val pageUrl = MutableLiveData<String?>(null)

    init {
        // The slug replaces the placeholder, so a slug of roma makes the URL end in roma?maps=true
        // after the catalog base.
        pageUrl.value = buildString {
            append("https://catalog.example/")
            // the place slug fills the "*" placeholder
            append("*?maps=true".replace("*", placeData.value!!.slug))
        }
    }

    /**
     * A null URL is ignored, and any URL containing /close emits Back, which the activity turns
     * into finish.
     */
    override fun shouldInterceptRequest(url: String?) {
        url?.let { u ->
            // a "/close" request from the page closes the screen
            if (u.contains("/close")) {
                scope.launch {
                    navigate(NavigationEvent.Back.instance)
                }
            }
        }
    }

    override fun onPageFinished(url: String?) {

    }

    /**
     * The loading callbacks drive isLoading for the bound views.
     */
    override fun onLoadingStarted() {
        isLoading.value = true
    }

    override fun onLoadingFinished() {
        isLoading.value = false
    }
}
