/*
 * Shows a dismissible sheet with a centred heading and an embedded web view that loads the
 * Instagram login URL held by the view model. The dismiss header and the sheet's onDismiss both
 * call backPressed. The activity only lays out the screen: the web view passes its back-press
 * callback to the view model once ready, and asks the view model whether each navigation request
 * should be overridden.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramLoginViewModel
import net.quamera.business.views.compose.ComposeWebView
import net.quamera.business.views.compose.ComposeWebViewParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty

class PortfolioInstagramLoginActivity : BaseComposeViewModelActivity<PortfolioInstagramLoginViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PortfolioInstagramLoginPreviewProvider::class) viewModelSupplier: @Composable () -> PortfolioInstagramLoginViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    /**
     * Receives the resolved view model and builds the screen from it.
     */
    @Composable
    override fun MainContent(viewModel: PortfolioInstagramLoginViewModel) {
        Sheet(
            headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Dismiss { backPressed() }),
            onDismiss = { backPressed() }
        ) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The two padding calls stack, giving 16dp on each side and 8dp on top, and
                // fillMaxWidth comes after them, so the text centres within the padded width.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.portfolio_instagram_login_header),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )

                // The block's receiver is the login URL, bound to url; whether the web view is
                // built at all depends on composableLetNotEmpty's check of instagramLoginUrl.
                viewModel.instagramLoginUrl.composableLetNotEmpty { val url = this
                    // The web view argument is ignored; each request is decided by
                    // shouldWebViewOverrideUrlLoading, and the back-press callback is stored with
                    // the view model.
                    ComposeWebView(
                        params = ComposeWebViewParams(
                            url = url,
                            onWebViewReady = { backPressedCallback -> viewModel.onWebViewReady(backPressedCallback) },
                            customShouldOverrideUrlLoading = { _, request -> viewModel.shouldWebViewOverrideUrlLoading(request) }
                        )
                    )
                }
            }
        }
    }
}
