/*
 * Backs the forgot-password screen. It holds the entered email and the forgot type kept in saved
 * state, checks the email format before use, and turns a server response into either navigation to
 * the result screen or an error message. Back presses are sent out as a Back navigation event.
 */
package it.brisalix.espresso.ui.authentication.forgotpassword

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.base.BaseViewModel
import core.SchedulerProvider
import core.ViewEvents
import navigation.NavigationEvent
import app.repository.UserRepositoryImp
import app.ui.StringValidator

import it.brisalix.espresso.R
import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.global.enumeration.AppError
import it.brisalix.espresso.global.enumeration.ForgotType

class ForgotPasswordViewModel(
        application: Application,
        schedulerProvider: SchedulerProvider,
        userRepository: UserRepositoryImp,
        savedStateHandle: SavedStateHandle
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {
    /**
     * Backed by the SavedStateHandle entry under this key, so the value written to this LiveData
     * is also written to saved state.
     */
    @JvmField
    val forgotType = savedStateHandle.getLiveData<ForgotType>("forgot_type_extra_key")
    @JvmField
    val email = MutableLiveData("")

    fun validateEmail(): Boolean {
        val email = email.value!!
        if (!StringValidator.isValidEmail(email)) {
            postMessage(message = AppError.INVALID_EMAIL.message)
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun handleResponse(model: ForgotPasswordViewModel, response: BaseApiResponse<*>) {
            // On success it navigates to the result screen; on failure it posts the first entry of
            // errors with a cross icon.
            if (response.status) {
                model.navigate(NavigationEvent.ForgotPasswordResult.instance)
            } else {
                model.postMessage(icon = R.drawable.ic_cross_circle,
                    message = response.errors.first())
            }
        }
    }

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }

    override fun onIdle() {}
}
