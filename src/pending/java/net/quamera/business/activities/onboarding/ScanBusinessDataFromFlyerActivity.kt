/*
 * A loader sheet activity whose custom result content is a success screen. The screen shows an
 * icon, a title, a description and a label, then one ticked row per string in the view model's
 * filledDataRows flow, then a Continue button. The rows are collected with lifecycle awareness, so
 * the list recomposes as the flow emits. Pressing Continue is the only interaction, and the view
 * model handles it.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.onboarding.ScanBusinessDataFromFlyerViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource

class ScanBusinessDataFromFlyerActivity : BaseLoaderSheetActivity<ScanBusinessDataFromFlyerViewModel>() {

    /**
     * This override only delegates to the base implementation. It adds the PreviewParameter
     * annotation, which lets preview tooling supply the view model through the named provider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ScanBusinessDataFromFlyerPreviewProvider::class) viewModelSupplier: @Composable () -> ScanBusinessDataFromFlyerViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun CustomResultContent(viewModel: ScanBusinessDataFromFlyerViewModel) {
        // Reading value during composition subscribes this function, so each new list recomposes
        // the column. Collection pauses while the lifecycle is below STARTED.
        val state = viewModel.filledDataRows.collectAsStateWithLifecycle().value

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_celebrate),
                    type = CircleModalIconParams.Type.Violet,
                )
            )
            Text(
                text = stringResource(R.string.scan_business_data_success_title),
                modifier = Modifier.padding(top = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingM
            )
            Text(
                text = stringResource(R.string.scan_business_data_success_description),
                modifier = Modifier.padding(top = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL
            )
            // Full width makes this label span the column, so its text starts at the left edge
            // while the icon, title and button stay centred.
            Text(
                text = stringResource(R.string.scan_business_data_success_filled_data),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
            // The rows keep the list's order. An empty list leaves only the label above the
            // button, and duplicate strings produce duplicate rows.
            for (item in state) {
                FilledDataRow(text = item)
            }
            // Continue is handed to the view model, and this composable does no navigation of its
            // own.
            PrimaryButton(
                text = stringResource(R.string.continue_label),
                onClick = viewModel::onContinueClicked,
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}

/**
 * A tick icon followed by the text, with both drawn in the secondary content colour.
 */
@Composable
internal fun FilledDataRow(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so its null content description leaves screen readers with only
        // the text.
        Icon(
            painter = painterResource(id = R.drawable.control_tick_small),
            tint = QuameraTheme.colors.contentSecondary,
            contentDescription = null
        )
        // Start padding puts an 8 dp gap between the icon and the text.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = text,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )
    }
}
