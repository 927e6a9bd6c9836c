/*
 * Hosts a full-screen WebView in Compose and passes its permission requests, file chooser
 * requests, URL overrides and page-finished events to StripeKycViewModel. The view model's
 * webViewVisible flag drives both the slide-in animation and the loader sheet. The view model's
 * url event is loaded in the update block, which only loads an event not yet handled, so
 * recompositions don't reload the page. Cache and cookies are cleared in the factory, before the
 * update block loads any URL.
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

class StripeKycActivity : BaseComposeViewModelActivity<StripeKycViewModel>() {

    @Composable
    override fun MainContent(viewModel: StripeKycViewModel) {
        val density = LocalDensity.current
        // Converts the screen height to pixels so a hidden WebView sits fully below the screen;
        // for example, 800dp at density 2 gives 1600px.
        val screenHeight = density.run { LocalConfiguration.current.screenHeightDp.dp.toPx() }
        // Animates translationY from screenHeight down to 0 when the WebView becomes visible, and
        // back again when it is hidden.
        val slideInAnimation by animateFloatAsState(
            targetValue = if (viewModel.webViewVisible) {
                0f
            } else {
                screenHeight
            },
            animationSpec = tween()
        )
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webChromeClient = object : WebChromeClient() {
                        // Camera or microphone requests from the page are resolved by the view
                        // model, which must grant or deny them.
                        override fun onPermissionRequest(request: PermissionRequest?) {
                            viewModel.onPermissionRequest(request = request)
                        }

                        override fun onShowFileChooser(
                            webView: WebView?,
                            filePathCallback: ValueCallback<Array<Uri>>?,
                            fileChooserParams: FileChooserParams?
                        ): Boolean {
                            // Returning true tells WebView the callback will be invoked later;
                            // returning false makes WebView cancel the chooser itself.
                            return viewModel.onShowFileChooser(callback = filePathCallback)
                        }
                    }
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Returning true stops the WebView from loading the URL itself,
                            // leaving navigation to the view model.
                            return viewModel.shouldOverrideUrlLoading(request = request)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            viewModel.onPageFinished(url = url)
                        }
                    }
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    clearWebViewData()
                    // The verification page needs JavaScript to run.
                    settings.javaScriptEnabled = true
                }
            },
            modifier = Modifier
                .graphicsLayer {
                    // Alpha switches instantly while translation animates, so a hidden WebView
                    // never shows during the slide.
                    alpha = if (viewModel.webViewVisible) 1f else 0f
                    translationY = slideInAnimation
                }
                .statusBarsPadding(),
            update = { webView ->
                viewModel.url?.getEventIfNotHandled()?.let { event ->
                    webView.loadUrl(event.content)
                }
            }
        )
        // The loader covers the screen until the view model marks the WebView visible.
        if (!viewModel.webViewVisible) {
            LoaderSheet(
                LoaderSheetParams.Loading(stringResource(R.string.stripe_kyc_loader_title))
            )
        }
    }

    private fun WebView.clearWebViewData() {
        // Passing true also deletes cached disk files, not only the in-memory cache.
        clearCache(true)
        val cookieManager = CookieManager.getInstance()
        // A null callback means nothing is notified when cookie removal completes.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
