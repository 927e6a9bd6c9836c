/*
 * Compose preview that renders the shared ConfirmDialog, using parameters from
 * BoostAppointmentExperimentDialogPreviewProvider supplied as a composable lambda and evaluated
 * inside the preview.
 */
@file:JvmName("BoostAppointmentExperimentUtilsKt")

package net.quamera.business.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams

@Preview
@Composable
private fun BoostAppointmentExperimentDialogPreview(
    @PreviewParameter(provider = BoostAppointmentExperimentDialogPreviewProvider::class) paramsSupplier: @Composable () -> ConfirmDialogParams,
) {
    ConfirmDialog(params = paramsSupplier())
}
