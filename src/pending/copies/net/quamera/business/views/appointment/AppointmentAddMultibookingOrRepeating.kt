/*
 * Draws a full-width, padded, wrapping row of up to three black, medium tertiary buttons with left
 * icons, each wired to a click callback from the params object. The multibooking button always
 * appears, while the repeating and group-booking buttons appear only when their params flags are
 * true, so the params factory decides which actions exist. The preview renders the same composable
 * with values supplied by a preview parameter provider.
 */
package net.quamera.business.views.appointment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.IconParams

@Composable
fun AppointmentAddMultibookingOrRepeating(
    params: AppointmentAddMultibookingOrRepeatingParams,
    modifier: Modifier = Modifier,
) {
    // FlowRow moves buttons to a new line when they don't fit, SpaceBetween spreads them along
    // each line, and crossAxisSpacing leaves 4dp between wrapped lines.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        mainAxisAlignment = MainAxisAlignment.SpaceBetween,
        crossAxisSpacing = 4.dp,
    ) {
        // Rendered unconditionally, unlike the two buttons below.
        TertiaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(id = R.string.booking_add_multibooking),
                iconLeft = IconParams(id = R.drawable.control_plus_small)
            ),
            color = ActionButtonParams.TertiaryColor.Black,
            size = ActionButtonParams.Size.Medium,
            onButtonClick = params.multibookingButtonOnClick
        )
        // The factory sets this flag only for an appointment with exactly one non-combo
        // subbooking.
        if (params.recurringButtonVisible) {
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = stringResource(id = R.string.booking_add_repeating),
                    iconLeft = IconParams(id = R.drawable.control_repeating)
                ),
                color = ActionButtonParams.TertiaryColor.Black,
                size = ActionButtonParams.Size.Medium,
                onButtonClick = params.recurringButtonOnClick
            )
        }
        // This flag needs the same booking condition as the repeating button, plus the access and
        // feature checks done in the params factory.
        if (params.groupBookingButtonVisible) {
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = stringResource(id = R.string.booking_add_group_booking),
                    iconLeft = IconParams(id = R.drawable.users_group_users_group)
                ),
                color = ActionButtonParams.TertiaryColor.Black,
                size = ActionButtonParams.Size.Medium,
                onButtonClick = params.groupBookingButtonOnClick
            )
        }
    }
}

@Preview
@Composable
private fun AppointmentAddMultibookingOrRepeatingPreview(
    @PreviewParameter(AppointmentAddMultibookingOrRepeatingProvider::class) params: AppointmentAddMultibookingOrRepeatingParams
) {
    AppointmentAddMultibookingOrRepeating(
        params = params
    )
}
