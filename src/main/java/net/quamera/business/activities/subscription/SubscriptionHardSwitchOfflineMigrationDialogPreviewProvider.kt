/*
 * Supplies Compose previews with four view models, one per subscription state, each built with the
 * no-argument constructor and given its state through apply.
 */
package net.quamera.business.activities.subscription

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel

internal class SubscriptionHardSwitchOfflineMigrationDialogPreviewProvider : PreviewParameterProvider<SubscriptionHardSwitchOfflineMigrationViewModel> {
    /**
     * List order fixes which preview shows which state, and each entry is its own view model
     * instance, so no state is shared between previews.
     */
    override val values = sequenceOf(
        // Paid with discount
        SubscriptionHardSwitchOfflineMigrationViewModel().apply {
            // The paid-with-discount case fills the discount percent, the period and a long alert,
            // which gives the layout a multi-line body to wrap.
            state = SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithDiscount(
                discountPercentText = "-23%",
                discountPeriodText = "for 123 months",
                alert = """As of July 1, card payment will be the only available payment method for Acme subscription. You will no longer be able to use traditional bank transfers. If you have Boost enabled, commission fees will also be charged to your card.""",
            )
        },
        // Paid without discount
        SubscriptionHardSwitchOfflineMigrationViewModel().apply {
            state = SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithoutDiscount(
                alert = """As of July 1, card payment will be the only available payment method for Acme subscription. You will no longer be able to use traditional bank transfers. If you have Boost enabled, commission fees will also be charged to your card.""",
            )
        },
        // Payment overdue with discount
        SubscriptionHardSwitchOfflineMigrationViewModel().apply {
            // The overdue-with-discount case carries a header in place of an alert.
            state = SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithDiscount(
                header = "Your account will be disabled in 14 days",
                discountPercentText = "-45%",
                discountPeriodText = "for 3 months",
            )
        },
        // Payment overdue without discount
        SubscriptionHardSwitchOfflineMigrationViewModel().apply {
            // The overdue case without a discount takes only a counter text.
            state = SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithoutDiscount(
                counterText = "14 days",
            )
        },
    )
}
