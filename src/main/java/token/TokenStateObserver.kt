package token

import androidx.lifecycle.Observer
import app.binding.MainBinding

/**
 * Loads the portal address (with its token) into the Main page's WebView.
 */
class TokenStateObserver(private val binding: MainBinding) : Observer<String?> {
    override fun onChanged(value: String?) {
        // A null value loads nothing, so the current page stays.
        value?.let(binding.webView::loadUrl)
    }
}
