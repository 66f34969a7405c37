/*
 * Relays WebView page events to a PageEventListener: resource loads, page start, first visible
 * commit and each request's Referer header. On every resource load it also queues a
 * ButtonScriptInjector on the current thread's looper, to run 2000 ms later. Page start and
 * resource loads also call the superclass afterwards, and request interception always returns the
 * default response.
 */
package app.webshare;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import app.webview.PageEventListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class GuideWebViewClient extends WebViewClientCompat {
    public final PageEventListener listener;

    public GuideWebViewClient(PageEventListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        this.listener.onResourceLoad(url);
        // Uses the calling thread's looper; checkNotNull throws if this callback ever arrives on a
        // thread that has none.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        Handler handler = new Handler(looper);
        // This runs for every resource, so one injection is queued per resource, each 2000 ms
        // after its load.
        // Each sets the same onclick handler again, so a tap calls it once.
        handler.postDelayed((new ButtonScriptInjector(view, this)), 2000L);
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        // view and url must be non-null here, while the other callbacks accept null.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        this.listener.onPageVisible();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.listener.onPageStart();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String referrerUrl = null;
        Map headers;
        // referrerUrl stays null when the request or its header map is absent or no Referer header
        // was sent, and the listener receives that null.
        if (request != null && (headers = request.getRequestHeaders()) != null) {
            referrerUrl = (String)headers.get("Referer");
        }
        this.listener.onRequestReferer(referrerUrl);
        // No request is replaced; the superclass response is returned, so loading proceeds as
        // without this override.
        return super.shouldInterceptRequest(view, request);
    }
}
