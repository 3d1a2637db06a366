/*
 * Hosts a web page in an Android WebView: the view is built and starts loading once per
 * composition, and a placeholder is shown until the first page finishes. The back key walks the
 * page history before falling back to onBack.
 */
package app.share

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.ButtonsDemo

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPage(
        url: String,
        modifier: Modifier = Modifier,
        onBack: (() -> Unit)? = null,
        ) {
    val context = LocalContext.current
    // Flipped to true by onPageFinished and never reset, so later page loads keep the WebView on
    // screen.
    val isLoaded = remember { mutableStateOf(false) }

    val webViewState =
            remember {
                // The WebView is built inside remember, so it and its first loadUrl happen once;
                // later url changes reach it only through AndroidView's update.
                mutableStateOf(
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true

                            // Allows pages to ask for new windows, including from script without a
                            // user gesture.
                            settings.setSupportMultipleWindows(true)
                            settings.javaScriptCanOpenWindowsAutomatically = true
                            CookieManager.getInstance()
                                    .setAcceptCookie(true)
                            CookieManager.getInstance()
                                    .setAcceptThirdPartyCookies(this, true)

                            webViewClient =
                                    object : WebViewClient() {
                                        override fun onPageFinished(view: WebView?, url: String?) {
                                            isLoaded.value = true
                                        }

                                        override fun shouldOverrideUrlLoading(
                                                view: WebView?,
                                                request: WebResourceRequest?
                                        ): Boolean {
                                            return false // keep loading inside WebView
                                        }
                                    }

                            loadUrl(url)
                        }
                )
            }

    val webView = remember(webViewState.value) { webViewState.value }

    // Back steps through the WebView history first; only on its first page is onBack called, and
    // when onBack is null the press is still consumed.
    BackHandler(
            enabled = true,
            onBack = {
                if (webView.canGoBack()) webView.goBack() else onBack?.invoke()
            }
    )

    if (webView == null || !isLoaded.value) {
        ButtonsDemo()
    } else {
        // factory returns the remembered WebView, so the page that loaded off screen is shown as
        // it is.
        AndroidView(
                factory = { webView },
                modifier = modifier.fillMaxSize(),
                update = { v ->
                    // Don't reload if URL hasn't changed
                    if (v.url != url) {
                        v.loadUrl(url)
                    }
                },
        )
    }
}
