/*
 * Builds the sheet body of the offline migration dialog: a scrollable area whose content follows
 * the view model's current state, then two buttons below it. Each state branch hands drawing to a
 * layout function on the activity, passing the inner column's scope. Continue calls
 * onGoOnlineClicked, and remind-later reuses backPressed.
 */
package net.quamera.business.activities.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton

/**
 * Has the type of a composable lambda with a ColumnScope receiver, so an instance can fill such a
 * content slot directly.
 */
internal class MainContentSheetContent(
    private val viewModel: SubscriptionHardSwitchOfflineMigrationViewModel,
    private val activity: SubscriptionHardSwitchOfflineMigrationActivity,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(sheetScope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this area the height left over after the buttons, so only this part
            // scrolls and the buttons stay at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // Reading state into a local lets each branch see its smart-cast subtype. Each of
                // the four state kinds maps to its own activity layout.
                when (val state = viewModel.state) {
                    is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithDiscount -> activity.PaidWithDiscountLayout(this, state)
                    is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithDiscount -> activity.PaymentOverdueWithDiscountLayout(this, state)
                    is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithoutDiscount -> activity.PaidWithoutDiscountLayout(this, state)
                    is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithoutDiscount -> activity.PaymentOverdueWithoutDiscountLayout(this, state)
                    // A null state draws nothing here, but both buttons still show.
                    null -> Unit
                }
            }

            PrimaryButton(
                text = stringResource(id = R.string.offline_migration_popup_continue),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                onClick = { viewModel.onGoOnlineClicked() },
            )

            // Remind-me-later calls the same backPressed as BackPressedAction, so both ways of
            // dismissing behave alike.
            SecondaryButton(
                text = stringResource(id = R.string.offline_migration_popup_remind_me_later),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 12.dp),
                onClick = { viewModel.backPressed() },
            )
        }
    }
}
