/*
 * Hosts the Stripe KYC page in a JavaScript-enabled WebView inside a Compose screen and hands
 * every browser callback to StripeKycViewModel. The view model drives the screen through two
 * values: webViewVisible slides the WebView into place and removes the loader sheet, and url
 * supplies the page to load. The WebView is built once, with its cache and cookies wiped before
 * any page loads.
 */
package net.quamera.business.activities.stripe

import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.common.ui.dialogs.LoaderSheet
import net.quamera.common.ui.dialogs.LoaderSheetParams

class StripeKycWebViewActivity : BaseComposeViewModelActivity<StripeKycViewModel>() {

    @Composable
    override fun MainContent(viewModel: StripeKycViewModel) {
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        // Full screen height in pixels, used as the off-screen start point for the slide; for
        // example, 800 dp at density 2.75 gives 2200 px.
        val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }

        val targetOffset = if (viewModel.webViewVisible) 0f else screenHeight
        // While hidden, the offset sits at screenHeight. When webViewVisible turns true, it
        // animates to 0 with the default tween, so the page slides up from below.
        val animatedOffset by animateFloatAsState(
            targetValue = targetOffset,
            animationSpec = tween()
        )

        AndroidView(
            modifier = Modifier
                .graphicsLayer {
                    // Alpha switches at once rather than animating, so a hidden WebView disappears
                    // immediately instead of being seen sliding away.
                    alpha = (if (viewModel.webViewVisible) 1f else 0f)
                    translationY = animatedOffset
                }
                .statusBarsPadding(),
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webChromeClient = object : WebChromeClient() {
                        override fun onPermissionRequest(request: PermissionRequest) {
                            viewModel.onPermissionRequest(request)
                        }

                        override fun onShowFileChooser(
                            webView: WebView,
                            filePathCallback: ValueCallback<Array<Uri>>,
                            fileChooserParams: FileChooserParams
                        ): Boolean {
                            // Under the WebChromeClient contract, returning true means
                            // filePathCallback will be invoked later; returning false cancels the
                            // chooser.
                            return viewModel.onShowFileChooser(filePathCallback)
                        }
                    }

                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView, request: WebResourceRequest
                        ): Boolean {
                            // Returning true stops the WebView from loading the request itself.
                            return viewModel.shouldOverrideUrlLoading(request)
                        }

                        override fun onPageFinished(view: WebView, url: String) {
                            viewModel.onPageFinished(url)
                        }
                    }

                    // Runs once, when the factory creates the WebView and before update loads any
                    // URL, so each KYC session starts without earlier cache or cookies.
                    clearWebViewData(this)
                    settings.javaScriptEnabled = true
                }
            },
            update = { view ->
                viewModel.url?.getEventIfNotHandled()?.let {
                    view.loadUrl(it.content)
                }
            }
        )

        if (!viewModel.webViewVisible) {
            LoaderSheet(LoaderSheetParams.Loading(stringResource(R.string.stripe_kyc_loader_title)))
        }
    }

    private fun clearWebViewData(webView: WebView) {
        // Passing true also deletes the cached files on disk.
        webView.clearCache(true)

        CookieManager.getInstance().apply {
            // No callback is passed, so the removal is not awaited; flush then writes the cookie
            // store's current state to storage.
            removeAllCookies(null)
            flush()
        }
    }
}
