/*
 * Holds composable lambdas for the tap-to-pay dashboard: one starts
 * StripeTapToPayDashboardViewModel with a default entry object, and two draw alerts. alertContent
 * runs in an AnimatedContentScope and takes nullable AlertParams, while
 * availableAtCheckoutAlertContent runs in an AnimatedVisibilityScope and always shows one fixed
 * message.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayDashboardViewModel
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsStripeTapToPayDashboardActivityKt {
    /**
     * The EntryDataObject is built with no arguments, so the view model starts from that
     * constructor's default values.
     */
    internal val defaultPreviewInit: @Composable StripeTapToPayDashboardViewModel.() -> Unit =
        {
            start(StripeTapToPayDashboardViewModel.EntryDataObject())
        }

    /**
     * A null AlertParams emits nothing, so the same lambda covers both the alert and no-alert
     * states.
     */
    internal val alertContent: @Composable AnimatedContentScope.(AlertParams?) -> Unit =
        { alertParams ->
            if (alertParams != null) {
                // Padded 16 dp on every side, unlike the checkout alert below, which pads only
                // horizontally.
                Alert(
                    params = alertParams,
                    modifier =
                        Modifier
                            .padding(16.dp),
                )
            }
        }

    /**
     * The params are built from a string resource during composition, so the text follows the
     * current configuration's locale.
     */
    internal val availableAtCheckoutAlertContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Alert(
                params =
                    AlertParams(
                        text = stringResource(R.string.tap_to_pay_available_at_checkout),
                    ),
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp),
            )
        }
}
