/*
 * Provides the authentication screen's view model; it adds nothing of its own and forwards the
 * application, user repository and scheduler provider to BaseViewModel.
 */
package it.brisalix.espresso.ui.authentication

import android.app.Application

import app.base.BaseViewModel
import core.SchedulerProvider
import app.repository.UserRepositoryImp

class AuthenticationViewModel(application: Application,
                              userRepository: UserRepositoryImp,
                              schedulerProvider: SchedulerProvider
) : BaseViewModel(application, userRepository, schedulerProvider)
