package app.privacy

import androidx.lifecycle.Observer
import app.binding.PrivacyBinding

/**
 * Loads the given privacy address into the WebView.
 */
class PrivacyUrlObserver(private val binding: PrivacyBinding) : Observer<String?> {
    override fun onChanged(value: String?) {
        // A null value loads nothing and leaves the current page in place.
        value?.let(binding.webView::loadUrl)
    }
}
