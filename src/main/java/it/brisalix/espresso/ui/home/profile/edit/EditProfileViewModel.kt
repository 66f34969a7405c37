/*
 * Backs the edit form for one profile section, holding the form fields as LiveData and prefilling
 * the name and phone from the user extra. submitSection validates only the chosen section's fields
 * in a fixed order and posts the message for the first failing check. When every check passes, it
 * turns loading on and launches one update, and each update passes through save. save runs the
 * repository call on the io dispatcher and clears loading on both outcomes. On success it
 * navigates back; on failure it posts the first server error, or the response message if there is
 * none.
 */
package it.brisalix.espresso.ui.home.profile.edit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import core.SchedulerProvider
import core.ViewEvents
import it.brisalix.espresso.data.model.profile.User
import it.brisalix.espresso.global.enumeration.AppError
import it.brisalix.espresso.global.enumeration.ProfileEditSection
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import app.repository.UserRepositoryImp
import app.util.safeCall
import it.brisalix.espresso.data.model.BaseApiResponse
import kotlinx.coroutines.withContext
import app.ui.StringValidator

class EditProfileViewModel (
    application: Application,
    schedulerProvider: SchedulerProvider,
    userRepository: UserRepositoryImp,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application, userRepository, schedulerProvider), ViewEvents {

    @JvmField
    val section = savedStateHandle.getLiveData<ProfileEditSection>("profile_section_extra_key")
    @JvmField
    val firstName = MutableLiveData("")
    @JvmField
    val lastName = MutableLiveData("")
    @JvmField
    val phoneNumber = MutableLiveData<String?>()
    @JvmField
    val email = MutableLiveData("")
    @JvmField
    val confirmEmail = MutableLiveData("")
    @JvmField
    val password = MutableLiveData("")
    @JvmField
    val newPassword = MutableLiveData("")
    @JvmField
    val confirmPassword = MutableLiveData("")

    /**
     * Copies the user once at construction. Without a user extra, the names become null, and the
     * PERSONAL_DATA check then rejects them.
     */
    init {
        savedStateHandle.getLiveData<User>("user_extra_key").let {
            firstName.value = it.value?.firstName
            lastName.value = it.value?.lastName
            phoneNumber.value = it.value?.phoneNumber
        }
    }

    override fun onIdle() {
    }

    override fun onBackClicked() {
        navigate(NavigationEvent.Back.instance)
    }

    fun submitSection(section: ProfileEditSection) {
        var valid = false
        val message: AppError

        when(section) {
            ProfileEditSection.PERSONAL_DATA -> {
                valid = when {
                    // Blank counts as empty: a first name of "  " posts FILL_ALL_FIELDS and
                    // nothing is sent.
                    firstName.value.isNullOrBlank() || lastName.value.isNullOrBlank() -> {
                        postMessage(message = AppError.FILL_ALL_FIELDS.message)
                        false
                    }
                    else -> true
                }

                if (valid) {
                    // Loading is set here and cleared in save on both the success and the error
                    // path.
                    setLoading(true)
                    scope.launch { updatePersonalData() }
                }
            }
            ProfileEditSection.EMAIL -> {
                valid = when {
                    !StringValidator.isValidEmail(email.value!!) -> {
                        message = AppError.INVALID_EMAIL
                        postMessage(message = message.message)
                        false
                    }
                    !StringValidator.isValidEmail(confirmEmail.value!!) -> {
                        message = AppError.INVALID_EMAIL
                        postMessage(message = message.message)
                        false
                    }
                    email.value!! != confirmEmail.value -> {
                        message = AppError.EMAIL_DONT_MATCH
                        postMessage(message = message.message)
                        false
                    }
                    else -> true
                }

                if (valid) {
                    setLoading(true)
                    scope.launch { updateEmail() }
                }
            }
            ProfileEditSection.PASSWORD -> {
                valid = when {
                    // The current password must also pass the format rule before anything is sent.
                    !StringValidator.isValidPassword(password.value!!) -> {
                        message = AppError.INVALID_PASSWORD
                        postMessage(message = message.message)
                        false
                    }
                    !StringValidator.isValidPassword(newPassword.value!!) -> {
                        message = AppError.INVALID_PASSWORD
                        postMessage(message = message.message)
                        false
                    }
                    !StringValidator.isValidPassword(confirmPassword.value!!) -> {
                        message = AppError.INVALID_PASSWORD
                        postMessage(message = message.message)
                        false
                    }
                    // Only the new password and its confirmation are compared; the current
                    // password is checked for format alone.
                    newPassword.value!! != confirmPassword.value -> {
                        message = AppError.PASSWORD_DONT_MATCH
                        postMessage(message = message.message)
                        false
                    }
                    else -> true
                }

                if (valid) {
                    setLoading(true)
                    scope.launch { updatePassword() }
                }
            }
        }
    }

    /**
     * Shared by all three updates, each of which passes a lambda that makes its own repository
     * call.
     */
    private suspend fun save(request: suspend (UserRepositoryImp) -> BaseApiResponse<*>) {
        safeCall({
            val response = withContext(schedulerProvider.io()) { request(userRepository as UserRepositoryImp) }
            // Loading is cleared before the status is read, so the spinner stops whether the
            // server accepts or rejects the change.
            setLoading(false)
            // When the status is false, the first server error is shown, falling back to the
            // response message when the error list is empty.
            if (response.status) handleResponse(response) { navigate(NavigationEvent.Back.instance) }
            else postMessage(message = response.errors.firstOrNull() ?: response.message)
        }, {
            // A thrown failure also clears loading; otherwise the form would stay in the loading
            // state.
            setLoading(false)
            handleError(it)
        }, false)
    }

    private suspend fun updatePersonalData() =
        save { it.updatePersonalData(firstName.value!!, lastName.value!!, phoneNumber.value.orEmpty()) }

    private suspend fun updateEmail() = save { it.updateEmail(email.value!!, confirmEmail.value!!) }

    private suspend fun updatePassword() =
        save { it.updatePassword(password.value!!, newPassword.value!!, confirmPassword.value!!) }
}
