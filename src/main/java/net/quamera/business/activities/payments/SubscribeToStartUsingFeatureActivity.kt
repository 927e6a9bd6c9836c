/*
 * Shows a scrolling sheet that asks the user to subscribe before using a feature. The view model
 * supplies the title and description string resources, an optional banner and a flag for an
 * optional image. The subscribe button hands the click to the view model, while "not now" calls
 * the activity's backPressed. The supplier-based MainContent only adds a preview parameter
 * provider and passes the supplier unchanged to the base class.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.SubscribeToStartUsingFeatureViewModel
import net.quamera.business.views.compose.payments.PaymentFeatureBanner
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme

class SubscribeToStartUsingFeatureActivity :
    BaseComposeViewModelActivity<SubscribeToStartUsingFeatureViewModel>() {

    /**
     * These strings are applied with testTag to the title, the description and the not-now button;
     * the subscribe button, banner and image get no tag.
     */
    object EspressoTestTags {
        const val TITLE = "subscribe_to_start_using_feature_title"
        const val DESCRIPTION = "subscribe_to_start_using_feature_description"
        const val NOT_NOW = "subscribe_to_start_using_feature_not_now"
    }

    /**
     * Adds nothing beyond the PreviewParameter annotation, so the preview provider can supply the
     * view model.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SubscribeToStartUsingFeaturePreviewProvider::class)
        viewModelSupplier: @Composable () -> SubscribeToStartUsingFeatureViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SubscribeToStartUsingFeatureViewModel) {
        // The header type is Empty, so the sheet shows no title row and the Text below serves as
        // the visible heading.
        Sheet(SheetHeaderParams(SheetHeaderParams.Type.Empty)) {
            // Vertical scrolling keeps the buttons reachable when the texts, banner and image are
            // taller than the sheet.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The padding calls stack: 24dp above and 16dp below, then 16dp on each side.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.TITLE),
                    text = stringResource(viewModel.headerTextResId),
                    textAlign = TextAlign.Center,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                )
                // The view model exposes the description as a resource id, which stringResource
                // resolves here.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.DESCRIPTION),
                    text = stringResource(viewModel.description),
                    textAlign = TextAlign.Center,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )

                // The banner is drawn only when bannerParams is non-null.
                viewModel.bannerParams?.let {
                    PaymentFeatureBanner(params = it)
                }

                // The image has a null contentDescription, so accessibility services treat it as
                // decorative.
                if (viewModel.showBCRImage) {
                    Image(
                        painter = painterResource(R.drawable.stripe_about_image),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                }

                // The click lambda is remembered per viewModel, so the same lambda is reused
                // across recompositions until the view model instance changes.
                PrimaryButton(
                    text = stringResource(R.string.subscribe_to_quamera),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    onClick = remember(viewModel) { { viewModel.onSubscribeToQuameraClicked() } },
                )
                // "Not now" leaves through backPressed, with the lambda remembered per activity
                // instance.
                SecondaryButton(
                    text = stringResource(R.string.not_now),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp)
                        .testTag(EspressoTestTags.NOT_NOW),
                    onClick = remember(this@SubscribeToStartUsingFeatureActivity) { { backPressed() } },
                )
            }
        }
    }
}
