/*
 * Keeps an access token and a refresh token in a SecurePreferences instance whose key id is chosen
 * once, in init. It first tries a keystore certificate for the app's package name. If that step
 * throws or yields null, it falls back to the device serial or ANDROID_ID, with every character
 * shifted. The setters and clear commit through apply, so writes reach storage asynchronously.
 */
package app.common

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.security.KeyStoreHelper
import app.util.tag
import com.securepreferences.SecurePreferences
import com.squareup.moshi.Moshi

class PreferencesStore(context: Context, config: Moshi) {
    @JvmField
    val preferences: SecurePreferences
    init {
        val packageName = context.applicationContext.packageName
        var keyId: String?
        try {
            KeyStoreHelper.instance.createKeyPairIfMissing(context, packageName)
            keyId = KeyStoreHelper.instance.getCertificateBase64(packageName)
        } catch (ex: Exception) {
            tag
            keyId = null
        }
        // Reached when the keystore step threw or returned null.
        if (keyId == null) {
            val serial: String = try {
                // Reads the static Build.SERIAL field by reflection; a missing field or a failed
                // cast lands in the catch below, which uses ANDROID_ID instead.
                val serailStr = Build::class.java.getField("SERIAL")[null] as String
                if (TextUtils.isEmpty(serailStr)) {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                } else {
                    serailStr
                }
            } catch (ex: Exception) {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }
            keyId = if (TextUtils.isEmpty(serial)) {
                ""
            } else {
                // shift every character of the device id by 6
                val sb = StringBuilder(serial)
                val sbLength = sb.length
                for (i in 0 until sbLength) {
                    // For example, "a1" becomes "g7".
                    sb.setCharAt(i, sb[i] + 6)
                }
                sb.toString()
            }
        }
        preferences = SecurePreferences(context, keyId)
    }

    fun setAccessToken(x: String) {
        val editor = preferences.edit()
        // The key name is encoded and the value encrypted; getAccessToken reads the same "ab" entry
        // back.
        editor.putString("ab", x)
        editor.apply()
    }

    fun setRefreshToken(x: String) {
        val editor = preferences.edit()
        editor.putString("aab", x)
        editor.apply()
    }

    /**
     * Removes only the two token entries, so any other entries in the same preferences stay.
     */
    fun clear() {
        val editor = preferences.edit()
        editor.remove("ab")
        editor.remove("aab")
        editor.apply()
    }

    /**
     * Returns an empty string when nothing is stored, and also when getString yields null.
     */
    fun getAccessToken(): String {
        return preferences.getString("ab", "") ?: ""
    }


}
