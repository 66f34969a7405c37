/*
 * Shows the profile screen, binding its layout to a ProfileViewModel shared with the host activity
 * and turning the view model's navigation events into screen changes. On start it subscribes to
 * the view model through observeViewModel and asks a HostActivityCallback host to select the
 * profile tab. Every resume launches loadProfile, so the data is fetched again whenever the screen
 * comes back to the foreground, for example after EditProfileActivity closes. navigate maps each
 * handled NavigationEvent to a back press, an activity launch with extras, or a restart into
 * authentication, and ignores any other event.
 */
package it.brisalix.espresso.ui.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseActivity
import app.binding.ProfileBinding
import app.base.BaseFragment
import ui.home.navigation.HostActivityCallback
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import it.brisalix.espresso.ui.credits.CreditsActivity
import it.brisalix.espresso.ui.home.profile.edit.EditProfileActivity
import it.brisalix.espresso.ui.privacy.PrivacyActivity
import kotlinx.coroutines.launch
import navigation.NavigationEvent

class ProfileFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the loaded user and title outlive this fragment's view and
     * survive fragment recreation.
     */
    private val viewModel: ProfileViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        observeViewModel(viewModel)
        (activity as? HostActivityCallback)?.selectProfileTab()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_profile, container, false)
        val binding: ProfileBinding = ProfileBinding.bind(view)
        binding.setViewModel(viewModel)
        // The view's lifecycle is used, not the fragment's, so binding observers stop when the
        // view is destroyed even if the fragment instance is kept.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return view
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Runs on every resume rather than once, so edits saved elsewhere appear when the user
            // returns.
            scope.launch { loadProfile() }
        }
    }

    override fun navigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> activity?.onBackPressedDispatcher?.onBackPressed()
            is NavigationEvent.EditProfileNavigation -> {
                val intent = Intent(requireActivity(), EditProfileActivity::class.java).apply {
                    // These keys are the ones EditProfileViewModel reads from its
                    // SavedStateHandle, so renaming one side alone breaks prefilling and section
                    // selection.
                    putExtra("user_extra_key", navigationTo.currentUser)
                    putExtra("profile_section_extra_key", navigationTo.sectionToEdit)
                }

                startActivity(intent)
            }
            is NavigationEvent.AuthNavigation -> {
                val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                // The host is finished before authentication starts, so pressing back there does
                // not return to the profile.
                activity?.finish()
                startActivity(intent)
            }
            is NavigationEvent.Credits -> (activity as BaseActivity?)?.openActivity(CreditsActivity::class, false)
            is NavigationEvent.PrivacyActivityNavigation -> {
                val intent = Intent(requireActivity(), PrivacyActivity::class.java).apply {
                    putExtra("title_extra_key", navigationTo.title)
                    putExtra("url_extra_key", navigationTo.url)
                }

                startActivity(intent)
            }
            else -> {}
        }
    }
}
