/*
 * A Runnable that wires the page's share and close buttons to the ButtonTapInterface JavaScript
 * bridge by running two scripts in the WebView, then logs the owning client. GuideWebViewClient
 * posts it two seconds after each resource load.
 */
package app.webshare;

import app.ui.StringValidator;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonScriptInjector implements Runnable {
    public final WebView webView;
    public final GuideWebViewClient owner;

    public ButtonScriptInjector(WebView webView, GuideWebViewClient owner) {
        this.webView = webView;
        this.owner = owner;
    }

    @Override
    public final void run() {
        GuideWebViewClient client = this.owner;
        Intrinsics.checkNotNullParameter(client, "this$0");
        // webView comes from the WebView callback and is null-checked before each script;
        // evaluateJavascript is given no result callback.
        if (webView != null) {
            webView.evaluateJavascript("var shareButton = document.getElementById('share__btn');\nshareButton.onclick = function() {\n    ButtonTapInterface.onButtonTapped('share__btn');\n};", null);
        }

        if (webView != null) {
            webView.evaluateJavascript("var closeButton = document.getElementById('close__btn');\ncloseButton.onclick = function() {\n    ButtonTapInterface.onButtonTapped('close__btn');\n};", null);
        }
        StringValidator.log(client);
    }
}
