/*
 * Renders a vertically scrolling, centred maintenance screen with an illustration, a title, a
 * description and a refresh button. The overload taking a supplier is the preview entry point and
 * forwards to the base class. The overload taking a view model does the drawing. Title and
 * description arrive from the view model as string resource IDs, collected as lifecycle-aware
 * state, so the screen recomposes when the view model changes them. Taps on the button go back to
 * the view model through onRefreshClicked.
 */
package net.quamera.business.activities

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.MaintenanceModeViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.parseBold

class MaintenanceModeActivity : BaseComposeViewModelActivity<MaintenanceModeViewModel>() {

    /**
     * The PreviewParameter annotation lets the preview tooling call this overload once per
     * supplier from MaintenanceModePreviewProvider, giving one preview per mocked maintenance
     * mode.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MaintenanceModePreviewProvider::class) viewModelSupplier: @Composable () -> MaintenanceModeViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MaintenanceModeViewModel) {
        // These are resource IDs rather than text, so stringResource resolves them during
        // composition against the current resources.
        val title by viewModel.titleResId.collectAsStateWithLifecycle()
        val description by viewModel.descriptionResId.collectAsStateWithLifecycle()

        // The scroll state is remembered so the position survives recomposition. Scrolling keeps
        // the button reachable when the content is taller than the screen.
        val scrollState = rememberScrollState()

        Column(
            modifier = getDefaultRootModifier().verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the illustration as decorative for accessibility
            // services. Crop scales it to fill the full-width bounds, cutting off any overflow.
            Image(
                painter = painterResource(id = R.drawable.maintenance),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 64.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp)
                    .addDebugPanelTrigger(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )
            // Only the description goes through parseBold; the title is shown as resolved.
            Text(
                text = stringResource(description).parseBold(),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .addDebugPanelTrigger(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )
            // The method reference hands taps straight to the view model. This screen keeps no
            // state of its own, so any change to what it shows comes back through the collected
            // flows.
            SecondaryButton(
                text = stringResource(R.string.refresh),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = viewModel::onRefreshClicked
            )
        }
    }
}
