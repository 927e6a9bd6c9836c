/*
 * Shows a Compose preview of the cancellation version of the confirmation dialog by rendering
 * ConfirmDialog with parameters from a PreviewParameterProvider. The provider yields composable
 * lambdas, not ConfirmDialogParams values, because stringResource can only be called during
 * composition. The preview function calls each lambda inside its own body.
 */
@file:JvmName("BoostAppointmentCancellationUtilsKt")

package net.quamera.business.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams

@Preview
@Composable
private fun BoostAppointmentExperimentDialogPreview(
    @PreviewParameter(BoostAppointmentExperimentDialogPreviewProvider::class) paramsSupplier: @Composable () -> ConfirmDialogParams
) {
    // paramsSupplier() is called here, inside composition, so its stringResource calls can
    // resolve.
    ConfirmDialog(
        confirmDialogParams = paramsSupplier(),
    )
}

private class BoostAppointmentExperimentDialogPreviewProvider :
    PreviewParameterProvider<@Composable () -> ConfirmDialogParams> {
    /**
     * The sequence has one entry, so only one preview is rendered, for the cancel flow. The
     * no-show flow gets no preview.
     */
    override val values: Sequence<@Composable () -> ConfirmDialogParams> = sequenceOf(
        {
            // This repeats the icon, strings and button types of the cancellation branch of
            // createProperConfirmDialogEntryDataObject by hand. Changes there must be copied here
            // to keep the preview accurate. The button click lambdas are empty, so tapping does
            // nothing in the preview.
            ConfirmDialogParams(
                mainIcon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                ),
                titleText = stringResource(R.string.boost_appointment_cancellation_cancel_variant_a_title),
                descriptionText = stringResource(R.string.boost_appointment_cancellation_cancel_variant_a_description),
                primaryButton = ActionButtonParams(
                    text = stringResource(R.string.boost_appointment_cancellation_decline),
                    type = ActionButtonParams.Type.Primary(
                        color = ActionButtonParams.PrimaryColor.Black,
                    ),
                ) {},
                secondaryButton = ActionButtonParams(
                    text = stringResource(R.string.boost_appointment_cancellation_cancel_proceed),
                    type = ActionButtonParams.Type.Secondary(
                        color = ActionButtonParams.SecondaryColor.Cancel,
                    ),
                ) {},
            )
        },
    )
}
