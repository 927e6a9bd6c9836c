/*
 * Shows the manual verification screen for a Google Business Profile location: a header with a
 * cancel action, a title and description, a list of radio options each with an optional alert, and
 * a verify button pinned at the bottom. The view model's options list is read as lifecycle-aware
 * state, so each new list it emits recomposes the option rows. Cancel and verify taps go straight
 * to the view model's handlers, and the screen itself keeps no state of its own.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent

class GoogleBusinessProfileManualVerificationActivity :
    BaseComposeViewModelActivity<GoogleBusinessProfileManualVerificationViewModel>() {

    /**
     * Forwards to the base implementation without changes; the annotation names the preview
     * provider class as the source of view models when the screen is shown in a Compose preview.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            GoogleBusinessProfileManualVerificationPreviewProvider::class
        ) viewModelSupplier: @Composable () -> GoogleBusinessProfileManualVerificationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the actual layout from a view model already resolved by the base class path above.
     */
    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileManualVerificationViewModel) {
        // Collection follows the lifecycle, so updates are not gathered while the screen is not at
        // least started; each new list replaces the whole set of rows.
        val optionsParams by viewModel.optionsParams.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is left empty, so the header carries only the localized cancel text
            // button.
            Header(
                params = HeaderParams.createComplex(
                    title = "",
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(stringResource(R.string.cancel)),
                        onClick = viewModel::onCancelClicked,
                    )
                )
            )
            // The weight gives this scrolling column all height left over after the header and
            // button, so long option lists scroll here instead of pushing the button off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(R.string.google_business_profile_location_status_title_unverified),
                    textAlign = TextAlign.Center,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                )
                Text(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(R.string.google_business_profile_manual_verification_description),
                    textAlign = TextAlign.Center,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                )

                // For each option the radio row is drawn, then its alert directly beneath it.
                optionsParams.forEach { optionParams ->
                    ListingBasicRadio(params = optionParams.listingBasicRadioParams)
                    // Keyed on the alert params, so a change such as null to an alert, or one
                    // alert to another, animates instead of swapping instantly; a null state
                    // renders nothing, letting the alert animate away.
                    AnimatedContent(
                        targetState = optionParams.alertParams,
                    ) { alertParams ->
                        alertParams?.let {
                            Alert(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                params = alertParams,
                            )
                        }
                    }
                }
            }
            // Placed outside the scrolling column, so the verify button stays visible at the
            // bottom however long the list is.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                text = stringResource(R.string.google_business_profile_manual_verification_button),
                onClick = viewModel::onVerifyClicked,
            )
        }
    }
}
