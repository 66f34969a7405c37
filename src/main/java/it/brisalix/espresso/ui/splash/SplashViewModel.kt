/*
 * Starts splash initialization once per view model instance, in its scope.
 */
package it.brisalix.espresso.ui.splash

import android.app.Application
import app.base.SplashInitCoroutine
import app.repository.UserRepositoryImp
import core.SchedulerProvider
import app.base.BaseViewModel
import kotlinx.coroutines.launch

class SplashViewModel(
    application: Application,
    userRepository: UserRepositoryImp,
    schedulerProvider: SchedulerProvider,
) : BaseViewModel(application, userRepository, schedulerProvider) {

    @JvmField
    var splashShown = true

    init {
        // Running this in init keeps startup work from repeating when the activity is recreated
        // but the view model is retained.
        scope.launch(block = SplashInitCoroutine(this))
    }
}
