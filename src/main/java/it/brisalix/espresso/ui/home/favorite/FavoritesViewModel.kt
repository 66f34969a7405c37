package it.brisalix.espresso.ui.home.favorite

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepositoryImp
import core.SchedulerProvider
import util.WebViewListener
import app.base.BaseViewModel

class FavoritesViewModel(
    app: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(app, userRepository, schedulerProvider), WebViewListener {

    /**
     * Kept until the activity is recreated, so the fragment can hand back this view
     * instead of inflating again.
     */
    var rootView: View? = null

    /**
     * Starts true so the loading state reads as loading before any page callback arrives.
     */
    private val _loadingState2 = MutableLiveData(true)
    val loadingState2 get() = _loadingState2

    override fun onPageStarted(url: String?) {}
    override fun showLoading() { loadingState2.value = true }
    override fun onPageFinished(url: String?) {}
    override fun hideLoading() { loadingState2.value = false }
}
