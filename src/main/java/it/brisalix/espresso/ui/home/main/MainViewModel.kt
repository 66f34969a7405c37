/*
 * Holds the stored main view, a loading flag that starts true, and a nullable url LiveData, and
 * serves as the WebView listener. Creating the view model launches FetchTokenCoroutine on scope.
 * Any finished page whose url contains "tokenExpired" launches RefreshTokenCoroutine.
 */
package it.brisalix.espresso.ui.home.main

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import app.repository.UserRepositoryImp
import app.token.FetchTokenCoroutine
import app.token.RefreshTokenCoroutine
import core.SchedulerProvider
import util.WebViewListener
import app.base.BaseViewModel

class MainViewModel(
    app: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(app, userRepository, schedulerProvider), WebViewListener {

    var rootView: View? = null

    private val _loadingState3 = MutableLiveData(true)
    @JvmField val loading = _loadingState3

    private val _url = MutableLiveData<String?>(null)
    val url get() = _url

    /**
     * A URL containing "tokenExpired" triggers a token refresh once, when that page finishes.
     */
    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        // A null url yields null, which the == true check treats as no match. Every finished page
        // that matches launches a new refresh.
        if (url?.contains("tokenExpired") == true) scope.launch(block = RefreshTokenCoroutine(this))
    }

    override fun showLoading() {
        _loadingState3.value = true
    }

    override fun hideLoading() {
        _loadingState3.value = false
    }

    init {
        // This runs once per view model instance, so the token is fetched once per activity scope.
        scope.launch(block = FetchTokenCoroutine(this))
    }

}
