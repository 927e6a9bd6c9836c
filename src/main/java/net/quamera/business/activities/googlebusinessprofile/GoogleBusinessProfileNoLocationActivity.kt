/*
 * Shows a fixed informational screen about a Google Business Profile having no locations, built
 * entirely from string and drawable resources and theme values. A header sits on top, a scrollable
 * middle area holds a title, a description and an illustration, and a primary button is pinned at
 * the bottom. The screen holds no state of its own: the back icon calls backPressed, the header's
 * text button calls the view model's onCancelClicked, and the bottom button calls its
 * onProceedClicked.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileNoLocationViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class GoogleBusinessProfileNoLocationActivity :
    BaseComposeViewModelActivity<GoogleBusinessProfileNoLocationViewModel>() {

    @Composable
    protected override fun MainContent(
        @PreviewParameter(GoogleBusinessProfileNoLocationPreviewProvider::class)
        viewModelSupplier: @Composable () -> GoogleBusinessProfileNoLocationViewModel,
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileNoLocationViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            // Back and cancel are wired to different targets: the left icon goes through the
            // activity's backPressed, while the right text button is handled by the view model.
            Header(
                HeaderParams(
                    null,
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = ::backPressed
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(stringResource(R.string.cancel)),
                        onClick = viewModel::onCancelClicked
                    )
                )
            )

            // weight(1f) makes this column take all height left after the header and button, which
            // keeps the button at the bottom edge. verticalScroll lets long text scroll inside
            // that space, and because the padding comes after it, the horizontal padding applies
            // to the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.google_business_profile_no_locations_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                Text(
                    text = stringResource(R.string.google_business_profile_no_locations_describe),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                    textAlign = TextAlign.Center
                )

                // A null contentDescription marks the illustration as decorative for
                // accessibility. Crop scales it to fill the full width and trims any overflow.
                Image(
                    painter = painterResource(R.drawable.google_business_profile_no_location),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    contentScale = ContentScale.Crop
                )
            }

            // Placed outside the scrolling column, so the button stays visible however long the
            // content above it is.
            PrimaryButton(
                text = stringResource(R.string.google_business_profile_no_locations_button),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                onClick = viewModel::onProceedClicked
            )
        }
    }
}
