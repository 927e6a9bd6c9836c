/*
 * Builds mocked NotificationsViewModel suppliers for Compose previews through one helper. The
 * helper mocks the notification list request with a given count, starts the view model, and can
 * then feed it an archived filter result as if returning from the filter screen.
 */
package net.quamera.business.activities.notifications

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.notifications.MockedNotificationsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.notifications.NotificationsFilterViewModel
import net.quamera.business.mvvm.notifications.NotificationsViewModel

internal class NotificationsPreviewProvider : BasePreviewProvider<NotificationsViewModel>() {

    /**
     * The defaults give a count of 12 and no filter result; provideValues varies one argument per
     * preview.
     */
    private fun prepareViewModel(
        factory: MockedViewModelSupplierFactory,
        notificationsCount: Int = 12,
        setArchived: Boolean = false,
    ): @Composable () -> NotificationsViewModel = factory.getMockedViewModelSupplier(
        requestsResolver = MockRequestsResolver().also {
            // The with block brings the helper's extension functions into scope so they can be
            // called on the resolver.
            with(MockedNotificationsHelper) {
                it.mockNotificationListRequest(notificationsCount)
            }
        },
        viewModelInit = {
            start(NotificationsViewModel.EntryDataObject())
            if (setArchived) {
                // Comes after start so the already started view model receives an OK ARCHIVED
                // filter result, as if the filter screen had just closed.
                beBackWithData(
                    NotificationsFilterViewModel.ExitDataObject(NotificationStatus.ARCHIVED).applyResultOk()
                )
            }
        }
    )

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> NotificationsViewModel> {
        return sequenceOf(
            prepareViewModel(factory),
            prepareViewModel(factory, setArchived = true),
            prepareViewModel(factory, notificationsCount = 0), // No notifications
        )
    }

}
