/*
 * A WebViewClient bound to a WebViewFragment, held as listener. Each callback first passes every
 * argument, together with its parameter name, to l_2.f and then runs the base WebViewClient
 * behaviour, so page finishes, load errors and URL-override decisions follow the platform default.
 */
package webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ra.l_2;

import webui.WebViewFragment;

public final class LoggingWebViewClient extends WebViewClient {
    public final WebViewFragment listener;

    public LoggingWebViewClient(WebViewFragment webViewFragment) {
        this.listener = webViewFragment;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        l_2.f(view, "view");
        l_2.f(url, "url");
        super.onPageFinished(view, url);
        this.listener.getClass();
    }

    /**
     * The base handler runs first; the request URL, the error text and the page title are read
     * only after it returns.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        l_2.f(view, "view");
        l_2.f(request, "request");
        l_2.f(error, "error");
        super.onReceivedError(view, request, error);
        request.getUrl().toString();
        error.toString();
        view.getTitle();
        this.listener.getClass();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        l_2.f(view, "view");
        l_2.f(request, "request");
        // The platform default keeps the navigation in this view; loading the URL here as well
        // would start a second load.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
