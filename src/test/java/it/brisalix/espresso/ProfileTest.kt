package it.brisalix.espresso

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.BottomNavBinding
import app.binding.EditProfileEmailBindingBase
import app.binding.EditProfilePersonalDataBindingBase
import app.binding.EditProfileTextBinding
import app.binding.ProfileBinding
import it.brisalix.espresso.global.enumeration.ProfileEditSection
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import it.brisalix.espresso.ui.credits.CreditsActivity
import it.brisalix.espresso.ui.home.HomeActivity
import it.brisalix.espresso.ui.home.profile.edit.EditProfileActivity
import it.brisalix.espresso.ui.privacy.PrivacyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {

    private lateinit var home: ActivityController<HomeActivity>

    private fun openProfile(): ProfileBinding {
        loggedIn()
        home = start(HomeActivity::class.java)
        home.get().binding<BottomNavBinding>().bottomNav.selectedItemId = R.id.profileFragment
        waitUntil { home.get().findViewById<View>(R.id.textProfileHeader1) != null }
        val profile = DataBindingUtil.findBinding<ProfileBinding>(home.get().findViewById(R.id.textProfileHeader1))!!
        waitUntil { profile.headerSubtitle.text == "Mario Rossi" }
        return profile
    }

    private fun edit(row: View): EditProfileActivity {
        row.tap()
        return next(home.get(), EditProfileActivity::class.java)
    }

    private fun confirm() {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogChooseOk).tap()
    }

    @Test
    fun editingPersonalDataSavesAndTheProfileShowsTheNewName() {
        val profile = openProfile()
        val edit = edit(profile.personalItem)
        assertEquals(ProfileEditSection.PERSONAL_DATA, edit.intent.getSerializableExtra("profile_section_extra_key"))
        edit.type(R.id.editProfileFirstName, "Luigi")
        DataBindingUtil.findBinding<EditProfilePersonalDataBindingBase>(edit.findViewById(R.id.editProfileFirstName))!!.saveButton.tap()
        waitUntil { edit.isFinishing }
        assertEquals("Luigi", api.user(EMAIL).firstName())
        home.pause().resume()
        waitUntil { profile.headerSubtitle.text == "Luigi Rossi" }
    }

    @Test
    fun anEmailMismatchShowsItsMessageAndSendsNothing() {
        val edit = edit(openProfile().emailItem)
        edit.type(R.id.editProfileNewEmail, "nuova@example.it")
        edit.type(R.id.editProfileConfirmEmail, "altra@example.it")
        val section = DataBindingUtil.findBinding<EditProfileEmailBindingBase>(edit.findViewById(R.id.editProfileNewEmail))!!
        findButton(section.root).tap()
        assertEquals(edit.getString(R.string.error_email_dont_match), edit.message())
        assertTrue(api.hasAccount(EMAIL))
    }

    @Test
    fun aPasswordChangeWithTheRightOldPasswordLetsTheNewOneLogIn() {
        val edit = edit(openProfile().passwordItem)
        edit.type(R.id.editProfileOldPassword, PASSWORD)
        edit.type(R.id.editProfileNewPassword, "NuovaPass456")
        edit.type(R.id.editProfileConfirmPassword, "NuovaPass456")
        val section = DataBindingUtil.findBinding<EditProfileTextBinding>(edit.findViewById(R.id.editProfileOldPassword))!!
        findButton(section.root).tap()
        waitUntil { edit.isFinishing }
        assertTrue(runBlocking { repository.login(EMAIL, "NuovaPass456") }.status)
    }

    @Test
    fun logoutEndsAtAuthenticationWithNoStoredSession() {
        openProfile().logoutItem.tap()
        confirm()
        next(home.get(), AuthenticationActivity::class.java)
        assertTrue(home.get().isFinishing)
        assertFalse(repository.isLoggedIn())
    }

    @Test
    fun aReturnToTheProfileShowsTheConfirmDialogOnce() {
        val profile = openProfile()
        home.pause().stop().start().resume()
        profile.logoutItem.tap()
        waitUntil { ShadowDialog.getShownDialogs().isNotEmpty() }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun deleteAccountRemovesTheAccount() {
        openProfile().deleteItem.tap()
        confirm()
        next(home.get(), AuthenticationActivity::class.java)
        assertFalse(api.hasAccount(EMAIL))
        assertFalse(repository.isLoggedIn())
    }

    @Test
    fun theOtherRowsOpenCreditsAndPrivacy() {
        val profile = openProfile()
        profile.helpItem.tap()
        next(home.get(), CreditsActivity::class.java)
        profile.headerTitle.tap()
        val privacy = next(home.get(), PrivacyActivity::class.java)
        assertEquals(privacy.getString(R.string.privacy_policy_title2), privacy.intent.getStringExtra("title_extra_key"))
    }

    private fun findButton(view: View): View = when {
        view is it.brisalix.espresso.ui.shared.view.CustomButton -> view
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull {
            runCatching { findButton(view.getChildAt(it)) }.getOrNull()
        }.first()
        else -> error("no button")
    }
}
