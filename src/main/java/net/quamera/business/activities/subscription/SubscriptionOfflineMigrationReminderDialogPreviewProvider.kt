/*
 * Supplies mocked view models for the dialog activity's previews. The preview tooling renders one
 * preview for each supplier in the returned sequence.
 */
package net.quamera.business.activities.subscription

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.subscription.SubscriptionOfflineMigrationReminderDialogViewModel

class SubscriptionOfflineMigrationReminderDialogPreviewProvider : QuameraPreviewProvider<SubscriptionOfflineMigrationReminderDialogViewModel>() {

    /**
     * There is one entry, built with an empty setup block, so the single preview shows the mock
     * without any extra configuration.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<SubscriptionOfflineMigrationReminderDialogViewModel>): Sequence<@Composable () -> SubscriptionOfflineMigrationReminderDialogViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier { },
        )
    }
}
