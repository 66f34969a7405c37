/*
 * A clickable span that, when tapped, opens ForgotPasswordActivity with the PASSWORD forgot type
 * under the extra key. It then finishes the result activity it was built with.
 */
package forgotpasswordresult

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import it.brisalix.espresso.global.enumeration.ForgotType
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordActivity
import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultActivity

/**
 * The result screen's footer link: asks again for a password change.
 */
class LinkSpan(private val activity: ForgotPasswordResultActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(
            Intent(activity, ForgotPasswordActivity::class.java).putExtra("forgot_type_extra_key", ForgotType.PASSWORD)
        )
        // Finishing the result screen means the back button from the new screen does not return
        // here.
        activity.finish()
    }
}
