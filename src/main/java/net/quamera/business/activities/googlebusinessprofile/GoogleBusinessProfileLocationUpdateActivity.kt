/*
 * Shows a screen that sets a business location's values held in Quamera beside the matching Google
 * values and lets the user choose which side to update. The view model provides three streams of
 * row parameters, for name, address and an optional category. The screen collects them with
 * lifecycle awareness, so any new value redraws the matching comparison row. Each button and the
 * header's cancel action call back into the view model. Only the back icon goes through the
 * activity's own backPressed.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationUpdateViewModel
import net.quamera.business.views.compose.googlebusinessprofile.GoogleBusinessProfileQuameraToGoogle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Binds the generic base activity to its view model type, so both MainContent overloads receive
 * that type.
 */
class GoogleBusinessProfileLocationUpdateActivity : BaseComposeViewModelActivity<GoogleBusinessProfileLocationUpdateViewModel>() {

    /**
     * The PreviewParameter annotation lets preview tooling supply the view model from the preview
     * provider instead of a real instance.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GoogleBusinessProfileLocationUpdatePreviewProvider::class)
        viewModelSupplier: @Composable () -> GoogleBusinessProfileLocationUpdateViewModel
    ) {
        // This override adds only the preview annotation and leaves the rendering to the base
        // implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileLocationUpdateViewModel) {
        // Collection runs only while the lifecycle is at least STARTED, and each emitted value
        // triggers recomposition of the rows that read it.
        val nameCompareRowParams by viewModel.nameCompareRowParams.collectAsStateWithLifecycle()
        val addressCompareRowParams by viewModel.addressCompareRowParams.collectAsStateWithLifecycle()
        // Unlike the name and address rows, this value can be null, which is handled below.
        val categoryCompareRowParams by viewModel.categoryCompareRowParams.collectAsStateWithLifecycle()

        // The layout is a header, then a scrolling body, then a fixed button block at the bottom.
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The header has no title. The back icon and the cancel text button are separate
            // exits, and only cancel goes to the view model.
            Header(
                HeaderParams(
                    title = null,
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = ::backPressed,
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(R.string.cancel)
                        ),
                        onClick = viewModel::onCancelClicked
                    )
                )
            )
            // The weight(1f) makes the scrolling body take all height left over by the header and
            // buttons, which keeps the buttons at the bottom. Because the padding comes after
            // verticalScroll, it pads the scrolled content rather than the viewport.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.google_business_profile_location_update_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )
                Text(
                    text = stringResource(R.string.google_business_profile_location_update_description),
                    modifier = Modifier.padding(bottom = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                )
                GoogleBusinessProfileQuameraToGoogle()
                // The name row gets 12dp on top and the address row 8dp above and below, so the
                // rows end up 8dp apart.
                CompareRow(
                    params = nameCompareRowParams,
                    modifier = Modifier.padding(top = 12.dp)
                )
                CompareRow(
                    params = addressCompareRowParams,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                // With no category the row is left out entirely, and the address row's bottom
                // padding becomes the end of the list.
                categoryCompareRowParams?.let {
                    CompareRow(
                        params = it,
                    )
                }
            }
            // These buttons sit outside the scrolling column, so they stay visible however long
            // the comparison list grows.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                PrimaryButton(
                    text = stringResource(R.string.google_business_profile_location_update_button_google),
                    onClick = viewModel::onUpdateInGoogleClicked,
                )
                SecondaryButton(
                    text = stringResource(R.string.google_business_profile_location_update_button_quamera),
                    onClick = viewModel::onUpdateInQuameraClicked,
                )
            }
        }
    }

    /**
     * The Quamera value is drawn on the left, then an optional icon, then an optional Google
     * value. Both listings have weight 1f, so the icon and its 48dp of horizontal padding are
     * measured first. The remaining width is then split evenly between the two listings.
     */
    @Composable
    private fun CompareRow(
        params: GoogleBusinessProfileLocationUpdateViewModel.CompareRowParams,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Listing(
                label = params.label,
                text = params.quameraValue,
                textColor = QuameraColor.ContentPrimary,
            )
            // The icon depends only on showIcon, not on whether a Google value exists.
            if (params.showIcon) {
                Icon(
                    painter = painterResource(R.drawable.control_repeating),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 24.dp),
                )
            }
            // With no Google value only the Quamera listing is drawn, and its weight then fills the
            // whole row.
            params.googleValue?.let {
                Listing(
                    label = params.label,
                    text = it.text,
                    textColor = it.color,
                )
            }
        }
    }

    /**
     * Declared on RowScope so that Modifier.weight is available. The label uses the small
     * secondary style, while the value uses LabelM in the caller's color: always ContentPrimary
     * for Quamera, and the value's own color for Google.
     */
    @Composable
    private fun RowScope.Listing(
        label: String,
        text: String,
        textColor: QuameraColor,
    ) {
        ListingBasic(
            params = ListingBasicParams(
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = label,
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary
                    ),
                    line2 = TextParams.Basic(
                        text = text,
                        style = QuameraTextStyle.LabelM,
                        color = textColor
                    )
                )
            ),
            modifier = Modifier.weight(1f)
        )
    }
}
