/*
 * Shows a location's Google Business Profile status on a screen driven by the view model's
 * `viewState` flow. The activity collects the state with lifecycle awareness and picks between an
 * unverified layout and a regular layout. In the unverified layout, the cancel and verify actions
 * go to the view model. In the regular layout, the icon, texts and first button all come from the
 * state. Any other state leaves the root column empty. Both layouts are `ColumnScope` extensions,
 * so their scrolling body can take `weight(1f)` inside the root column and keep the buttons below
 * it on screen.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationStatusViewModel
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.ClickableContent

class GoogleBusinessProfileLocationStatusActivity :
    BaseComposeViewModelActivity<GoogleBusinessProfileLocationStatusViewModel>() {

    /**
     * Only the `PreviewParameter` annotation differs from the inherited version. It lets Compose
     * previews supply view models through `GoogleBusinessProfileLocationStatusPreviewProvider`.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GoogleBusinessProfileLocationStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> GoogleBusinessProfileLocationStatusViewModel
    ) {
        // Forwards the supplier unchanged and adds no behaviour of its own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileLocationStatusViewModel) {
        // Collection pauses while the lifecycle is below STARTED. Each new state recomposes the
        // `when` below.
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Binding `v` is what allows the smart cast to `Regular`, since the delegated
            // `viewState` property cannot be smart-cast. Any state other than the two handled here
            // falls through to `Unit` and draws nothing.
            when (val v = viewState) {
                GoogleBusinessProfileLocationStatusViewModel.ViewState.Unverified -> UnverifiedState(
                    onCancelClicked = viewModel::onCancelClicked,
                    onVerifyInGoogleClicked = viewModel::onVerifyInGoogleClicked,
                )
                is GoogleBusinessProfileLocationStatusViewModel.ViewState.Regular -> RegularState(v)
                else -> Unit
            }
        }
    }

    @Composable
    private fun ColumnScope.UnverifiedState(
        onCancelClicked: () -> Unit,
        onVerifyInGoogleClicked: () -> Unit,
    ) {
        // The header has an empty title and only a text Cancel button, which calls the view
        // model's `onCancelClicked`.
        Header(
            HeaderParams.createComplex(
                title = "",
                button = ClickableContent(
                    ActionButtonParams.Content.Text(
                        stringResource(R.string.cancel),
                    ),
                    onClick = onCancelClicked
                )
            )
        )
        // `weight(1f)` gives this scrolling body whatever height is left in the root column. This
        // keeps the verify button below it visible however long the texts get.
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
                modifier = Modifier.padding(bottom = 32.dp),
                text = stringResource(R.string.google_business_profile_location_status_title_unverified),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )
            // `contentDescription` is null, so accessibility services treat the image as
            // decorative. `Crop` fills the full width and trims any overflow instead of
            // letterboxing.
            Image(
                painter = painterResource(R.drawable.google_business_profile_unverified),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
            // Unlike the first title, this one sets no `textAlign`. It uses the default start
            // alignment even though the column centres the element horizontally.
            Text(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.google_business_profile_location_status_title_unverified_2),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXS,
            )
            Text(
                text = stringResource(R.string.google_business_profile_location_status_description_unverified),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // Sits outside the scrolling column, so it stays fixed at the bottom. Clicks go straight
        // to the view model's `onVerifyInGoogleClicked`.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(R.string.google_business_profile_location_status_button_verify),
            onClick = onVerifyInGoogleClicked,
        )
    }

    @Composable
    private fun ColumnScope.RegularState(state: GoogleBusinessProfileLocationStatusViewModel.ViewState.Regular) {
        // Same weighted-scroll arrangement as the unverified body, but without `fillMaxWidth`, so
        // the column is only as wide as its content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon's look comes entirely from `state.circleModalIconParams`. The 88dp top
            // padding pushes it well below the top edge.
            CircleModalIcon(
                modifier = Modifier.padding(top = 88.dp, bottom = 40.dp),
                params = state.circleModalIconParams
            )
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = state.title,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )
            Text(
                text = state.description,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // Holds both buttons below the weighted body, 8dp apart, so they stay visible while the
        // texts above scroll.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The first button's label and click handling both come from the state's params.
            ActionButton(params = state.firstButtonParams)
            // The second button takes only its text from the state. Its click always calls the
            // activity's `backPressed`, not the view model.
            SecondaryButton(
                text = state.secondButtonText,
                onClick = ::backPressed,
            )
        }
    }
}
