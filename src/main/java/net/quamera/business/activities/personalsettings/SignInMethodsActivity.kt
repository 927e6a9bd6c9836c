/*
 * Renders the sign-in methods screen: a fixed header with a back action, then a scrolling list
 * showing the account's email and one row each for Google and Facebook. The email and the provider
 * rows' badge and button content all come from SignInMethodsViewModel, and the activity only lays
 * them out. Of the two MainContent overrides, the supplier one defers to the base class and is the
 * one previews feed, while the view model one draws the screen.
 */
package net.quamera.business.activities.personalsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.personalsettings.SignInMethodsViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * The type argument binds the base activity to SignInMethodsViewModel, which is the type both
 * MainContent overloads receive.
 */
class SignInMethodsActivity : BaseComposeViewModelActivity<SignInMethodsViewModel>() {

    /**
     * Overridden only to attach PreviewParameter, so Compose previews can pass in the view model
     * suppliers produced by SignInMethodsPreviewProvider. The behaviour itself stays in the base
     * class's implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = SignInMethodsPreviewProvider::class) viewModelSupplier: @Composable () -> SignInMethodsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads email and the four provider params straight from the view model and never branches on
     * them. Any difference between a connected and an unconnected provider is therefore decided in
     * the view model, not here.
     */
    @Composable
    override fun MainContent(viewModel: SignInMethodsViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Kept outside the scrolling column below, so the title, description and back control
            // stay in place while the rows scroll. Back is wired to the activity's own
            // backPressed.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.sign_in_methods),
                    description = stringResource(id = R.string.sign_in_methods_description),
                    back = ClickableItem.Show(::backPressed),
                )
            )

            // Only this inner column scrolls, and rememberScrollState keeps its scroll position
            // across recompositions.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Read-only email row, with the label on the first line and the view model's email
                // on the second. It is the only row with its bottom line shown, which separates it
                // from the provider rows. Its top padding is 8dp against their 16dp.
                ListingBasic(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.sign_in_methods_your_email),
                                style = QuameraTextStyle.LabelL,
                            ),
                            line2 = TextParams.Basic(
                                text = viewModel.email,
                                style = QuameraTextStyle.ParagraphL,
                            )
                        ),
                        bottomLineVisible = true
                    )
                )

                // Google row: the icon and label are fixed resources, while the badge and button
                // params are passed through unchanged from the view model.
                ListingBasic(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        startIcon = ClickableContent(IconParams(R.drawable.brands_google_small, QuameraColor.Unspecified)),
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.sign_in_methods_connect_google),
                                style = QuameraTextStyle.LabelM,
                            ),
                        ),
                        mainBadgeParams = viewModel.googleConnectedBadgeParams,
                        buttonParams = viewModel.googleConnectButtonParams,
                        bottomLineVisible = false,
                    )
                )

                // Mirrors the Google row except for the icon, the label and the Facebook-specific
                // view model params, so another provider row would follow the same shape.
                ListingBasic(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        startIcon = ClickableContent(IconParams(R.drawable.brands_facebook, QuameraColor.Unspecified)),
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.sign_in_methods_connect_facebook),
                                style = QuameraTextStyle.LabelM,
                            ),
                        ),
                        mainBadgeParams = viewModel.facebookConnectedBadgeParams,
                        buttonParams = viewModel.facebookConnectButtonParams,
                        bottomLineVisible = false,
                    )
                )
            }
        }
    }
}
