/*
 * Supplies preview data for the offline migration dialog: a sequence with a single mocked
 * view-model supplier that builds a default SubscriptionOfflineMigrationDialogViewModel without
 * arguments.
 */
package net.quamera.business.activities.subscription

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.subscription.SubscriptionOfflineMigrationDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SubscriptionOfflineMigrationDialogPreviewProvider : BasePreviewProvider<SubscriptionOfflineMigrationDialogViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<SubscriptionOfflineMigrationDialogViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier {
            SubscriptionOfflineMigrationDialogViewModel()
        },
    )
}
