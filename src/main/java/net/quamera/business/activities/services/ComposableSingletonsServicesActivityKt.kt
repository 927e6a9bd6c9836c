/*
 * Holds one composable lambda that draws a small Alert, reading its text from string resources
 * during composition, so it can only be invoked inside a composable context.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.quamera.business.R
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

/**
 * As an object, its lambda is created once and every caller shares that single instance.
 */
object ComposableSingletonsServicesActivityKt {

    /**
     * Small alert with the continue add-or-edit services text.
     */
    internal val addOrEditAlertLambda: @Composable () -> Unit = {
        Alert(
            params = AlertParams(
                text = stringResource(R.string.service_services_continue_add_or_edit),
                size = AlertParams.Size.Small,
            ),
        )
    }

}
