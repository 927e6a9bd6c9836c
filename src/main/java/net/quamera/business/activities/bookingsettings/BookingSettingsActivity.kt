/*
 * Shows the booking settings screen as one vertically scrolling column: a header with back and
 * help icons, two on/off switches each followed by an explanatory caption, then a lead-time and
 * cancellation section with three tappable rule rows. Every displayed value is read from the view
 * model's state, and every tap or toggle is passed to a view model method, so the screen keeps no
 * state of its own beyond the scroll position.
 */
package net.quamera.business.activities.bookingsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.bookingsettings.BookingSettingsViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The generic argument ties the base activity to BookingSettingsViewModel, and both MainContent
 * overloads receive that type.
 */
class BookingSettingsActivity: BaseComposeViewModelActivity<BookingSettingsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(BookingSettingsPreviewProvider::class) viewModelSupplier: @Composable () -> BookingSettingsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BookingSettingsViewModel) {
        // rememberScrollState keeps the scroll offset across recompositions, so the column does
        // not jump back to the top when state changes.
        Column(
            modifier = getDefaultRootModifier().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(params = HeaderParams.createComplex(
                title = stringResource(id = R.string.business_settings_booking),
                leftIcon = ClickableContent(IconParams(iconId = R.drawable.control_back), viewModel::backPressed),
                rightIcon = ClickableContent(IconParams(iconId = R.drawable.control_help_circle), viewModel::onHeaderHintClick),
            ))
            // The switch shows state.isAutomaticConfirmationEnabled and only reports changes, so
            // its position moves only once the view model updates that flag.
            ToggleListing(
                text = stringResource(id = R.string.booking_settings_confirmation_mode_desc),
                isChecked = viewModel.state.isAutomaticConfirmationEnabled,
                onCheckedChange = viewModel::onAutomaticConfirmationChecked
            )
            // The caption sits under its switch with 16 dp side padding and 16 dp top padding, in
            // the secondary content colour.
            Text(
                text = stringResource(id = R.string.booking_settings_confirmation_mode_label),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )

            ToggleListing(
                text = stringResource(id = R.string.booking_settings_schedule_optimization_desc),
                isChecked = viewModel.state.isGapsOptimizationEnabled,
                onCheckedChange = viewModel::onGapsOptimizationChecked
            )
            Text(
                text = stringResource(R.string.booking_settings_schedule_optimization_label),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )

            // Unlike the captions above, this section title uses the larger label style, the
            // primary colour and 24 dp top padding to set it apart.
            Text(
                text = stringResource(R.string.booking_lead_time_and_cancellation_title),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
            )

            // The row's text comes already formatted from state; a tap goes to the view model,
            // which handles editing the interval.
            BookingRule(
                label = stringResource(R.string.booking_lead_time_and_cancellation_min_lead),
                text = viewModel.state.minLeadTimeListingText,
                onClick = viewModel::onBookingMinLeadIntervalClick
            )

            BookingRule(
                label = stringResource(R.string.booking_lead_time_and_cancellation_max_lead),
                text = viewModel.state.maxLeadTimeListingText,
                onClick = viewModel::onBookingMaxLeadIntervalClick
            )

            // This row's label reads as a prefix to the modification interval text held in state.
            BookingRule(
                label = stringResource(R.string.booking_lead_time_and_cancellation_prefix_text),
                text = viewModel.state.modificationTimeListingText,
                onClick = viewModel::onBookingModificationIntervalClick
            )

        }
    }
}
