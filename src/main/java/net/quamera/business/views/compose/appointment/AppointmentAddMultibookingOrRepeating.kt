/*
 * Shows a wrapping row of up to three tertiary buttons for extending an appointment. The
 * add-multibooking button is always shown. The recurring and group-booking buttons appear only
 * when the visibility flags in the params allow them. Those flags come from
 * AppointmentAddMultibookingOrRepeatingParams.create, and each click goes straight to the matching
 * callback stored in the params. Every button carries a fixed test tag so UI tests can find it.
 */
package net.quamera.business.views.compose.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.IconParams

@Composable
fun AppointmentAddMultibookingOrRepeating(
    params: AppointmentAddMultibookingOrRepeatingParams,
    modifier: Modifier = Modifier
) {
    // FlowRow moves buttons onto a new line when the width runs out. SpaceBetween spreads the
    // buttons on one line apart, and 4 dp separates wrapped lines.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // This button has no visibility flag, so it is composed in every state, even when both
        // optional buttons are hidden.
        TertiaryButton(
            ActionButtonParams.Content.TextWithIconLeft(
                stringResource(id = R.string.booking_add_multibooking),
                IconParams(R.drawable.control_plus_small)
            ),
            ActionButtonParams.TertiaryColor.Black,
            modifier = Modifier.testTag("appointment_add_multibooking_or_repeating_add_service_button"),
            size = ActionButtonParams.Size.Medium,
            onClick = params.multibookingButtonOnClick
        )

        // The flag is true only for a SINGLE appointment with exactly one non-combo subbooking.
        if (params.recurringButtonVisible) {
            TertiaryButton(
                ActionButtonParams.Content.TextWithIconLeft(
                    stringResource(R.string.booking_add_repeating),
                    IconParams(R.drawable.control_repeating)
                ),
                ActionButtonParams.TertiaryColor.Black,
                modifier = Modifier.testTag("appointment_add_multibooking_or_repeating_recurring_button"),
                size = ActionButtonParams.Size.Medium,
                onClick = params.recurringButtonOnClick
            )
        }

        // Needs the same single, non-combo condition as the recurring button, plus access to the
        // group booking feature, so it is never shown without the recurring button.
        if (params.groupBookingButtonVisible) {
            TertiaryButton(
                ActionButtonParams.Content.TextWithIconLeft(
                    stringResource(id = R.string.booking_add_group_booking),
                    IconParams(R.drawable.users_group_users_group)
                ),
                ActionButtonParams.TertiaryColor.Black,
                modifier = Modifier.testTag("appointment_add_multibooking_or_repeating_group_booking_button"),
                size = ActionButtonParams.Size.Medium,
                onClick = params.groupBookingButtonOnClick
            )
        }
    }
}

/**
 * Renders one preview for each params value the provider supplies.
 */
@Composable
@Preview
private fun AppointmentAddMultibookingOrRepeatingPreview(
    @PreviewParameter(AppointmentAddMultibookingOrRepeatingProvider::class) params: AppointmentAddMultibookingOrRepeatingParams
) {
    AppointmentAddMultibookingOrRepeating(params)
}
