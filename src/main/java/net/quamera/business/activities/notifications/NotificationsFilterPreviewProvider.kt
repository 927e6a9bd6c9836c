/*
 * Supplies two mocked NotificationsFilterViewModel suppliers for Compose previews, one per
 * notification status. Each init lambda calls start with an entry data object holding that status,
 * so one preview starts the filter on UNREAD and the other on ARCHIVED.
 */
package net.quamera.business.activities.notifications

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.notifications.NotificationsFilterViewModel

internal class NotificationsFilterPreviewProvider : BasePreviewProvider<NotificationsFilterViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NotificationsFilterViewModel> {
        // Only viewModelInit is given here, so both suppliers use whatever resolvers the factory
        // supplies by default.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                viewModelInit = {
                    start(NotificationsFilterViewModel.EntryDataObject(NotificationStatus.UNREAD))
                }
            ),
            factory.getMockedViewModelSupplier(
                viewModelInit = {
                    start(NotificationsFilterViewModel.EntryDataObject(NotificationStatus.ARCHIVED))
                }
            )
        )
    }

}
