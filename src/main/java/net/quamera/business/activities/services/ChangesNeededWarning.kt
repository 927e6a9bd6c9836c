package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

/**
 * The alert shown instead of the continue button while the services still need adding or editing.
 */
@Composable
fun ChangesNeededWarning() {
    ComposableSingletonsServicesActivityKt.addOrEditAlertLambda()
}
