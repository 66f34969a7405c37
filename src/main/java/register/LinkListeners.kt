/*
 * Three no-argument callbacks, each holding the registration activity and, when invoked, sending
 * it a Privacy-screen navigation event whose title is a string resource. The title is resolved at
 * call time through the activity, so it follows the activity's current resources, and each invoke
 * returns whatever onNavigate returns.
 */
package register

import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.register.RegisterActivity
import navigation.NavigationEvent

/**
 * The links of the registration footer: each opens the Privacy screen with its document's title.
 */
class PrivacyLinkListener(private val activity: RegisterActivity) : () -> Unit {
    override fun invoke() =
        activity.onNavigate(NavigationEvent.PrivacyActivityNavigation(activity.getString(R.string.privacy_policy_title)))
}

class ConditionsLinkListener(private val activity: RegisterActivity) : () -> Unit {
    override fun invoke() =
        activity.onNavigate(NavigationEvent.PrivacyActivityNavigation(activity.getString(R.string.general_conditions_title)))
}

class DeclarationLinkListener(private val activity: RegisterActivity) : () -> Unit {
    override fun invoke() =
        activity.onNavigate(NavigationEvent.PrivacyActivityNavigation(activity.getString(R.string.privacy_policy_title)))
}
