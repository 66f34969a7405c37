/*
 * A WebChromeClient with no overrides, so every callback keeps the platform's default behaviour.
 */
package app.webshare;

import android.webkit.WebChromeClient;

public final class DefaultChromeClient extends WebChromeClient {


    public DefaultChromeClient() {
        super();
    }
}
