/*
 * Adds nothing to BaseViewModel; HomeActivity uses its inherited scope for navigation checks.
 */
package it.brisalix.espresso.ui.home

import android.app.Application
import core.SchedulerProvider
import app.repository.UserRepositoryImp
import app.base.BaseViewModel

class HomeViewModel(
    app: Application, userRepository: UserRepositoryImp, schedulerProvider: SchedulerProvider
) : BaseViewModel(app, userRepository, schedulerProvider) {}
