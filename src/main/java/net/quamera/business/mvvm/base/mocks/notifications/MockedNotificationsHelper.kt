/*
 * Produces fake notifications and registers a stub NotificationListRequest on a
 * MockRequestsResolver. generateNotifications numbers the items by index and gives them all the
 * same icon, messages, photo and booking target, varying only status and creation time.
 * mockNotificationListRequest captures its counts and error flag when called, and each stubbed get
 * or getForTimestamp builds a fresh list from them; post ignores its input. The public constants
 * let callers check the generated content.
 */
package net.quamera.business.mvvm.base.mocks.notifications

import java.util.Date

import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.notifications.Notification
import net.quamera.business.lib.data.business.notifications.NotificationIcon
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.lib.data.business.notifications.NotificationsParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.utils.DateFormatUtils

object MockedNotificationsHelper {

    /**
     * Matches the index < 5 cutoff in generateNotifications, which does not read this constant, so
     * change both together.
     */
    const val NOTIFICATIONS_COUNT_ON_DATE_1 = 5

    const val NOTIFICATION_CREATED_1 = "2024-12-17T13:05:34"
    const val NOTIFICATION_CREATED_2 = "2024-12-15T14:02:14"

    const val PHOTO_URL = "mock_url"
    const val MESSAGE_1 = "You have a new appointment!"
    const val MESSAGE_2 = "May 20, 2024 • 10:00 AM"
    const val MESSAGE_3 = "Andrew Lopez • Hair Coloring"

    const val TARGET_ID = "mock_target_id"
    val TARGET_TYPE = TargetType.BOOKING

    /**
     * Indices promoted to NEW, only when ACTIVE notifications are requested.
     */
    val NEW_NOTIFICATION_INDICES = listOf(0)

    val CUSTOM_FILTERS = listOf(
        NotificationIcon.APPOINTMENT,
        NotificationIcon.CONFIRM,
        NotificationIcon.MOBILE_PAYMENT,
        NotificationIcon.MOBILE_PAYMENT_PAYOUT,
        NotificationIcon.MOBILE_PAYMENT_WARNING
    )

    /**
     * Example: count 7 with ACTIVE gives ids "0" to "6". Id "0" is NEW and the rest are ACTIVE;
     * ids 0 to 4 are created at NOTIFICATION_CREATED_1 and 5 to 6 at NOTIFICATION_CREATED_2. Count
     * 0 gives an empty list.
     */
    fun generateNotifications(
        count: Int,
        status: NotificationStatus
    ) = List(count) { index ->
        getMockedNotification(
            id = "$index",
            status = if (status == NotificationStatus.ACTIVE && NEW_NOTIFICATION_INDICES.contains(index)) NotificationStatus.NEW else status,
            created = if (index < 5) NOTIFICATION_CREATED_1 else NOTIFICATION_CREATED_2
        )
    }

    private fun getMockedNotification(
        id: String,
        status: NotificationStatus,
        created: String
    ) = Notification(
        id = id,
        icon = NotificationIcon.APPOINTMENT,
        messages = arrayListOf(MESSAGE_1, MESSAGE_2, MESSAGE_3),
        photoUrl = PHOTO_URL,
        status = status,
        created = created,
        targetType = TARGET_TYPE,
        targetId = TARGET_ID
    )

    /**
     * Parses with FORMAT_WITH_SECONDS, which matches the created strings above; the !! turns a
     * null result from formatAsDate into a NullPointerException.
     */
    fun getNotificationDate(dateString: String): Date =
        DateFormatUtils.formatAsDate(dateString, DateFormatUtils.FORMAT_WITH_SECONDS)!!

    fun MockRequestsResolver.mockNotificationListRequest(
        getCount: Int = 10,
        getForTimestampCount: Int = 0,
        withGetApiError: Boolean = false
    ) {
        mockRequest(object : NotificationListRequest {
            // The list is capped at 20 while the reported total stays getCount; for example,
            // getCount 35 yields 20 items with total 35. Page and perPage are ignored, and only
            // this call reflects withGetApiError.
            override fun get(businessId: Int, notificationStatus: NotificationStatus, notificationIcons: List<NotificationIcon>?, page: Int, perPage: Int) =
                SimpleCall(
                    NotificationListResponse(
                        generateNotifications(getCount.coerceAtMost(20), notificationStatus),
                        getCount
                    ),
                    HttpStatusUtils.getStatus(withGetApiError)
                )

            // The list is capped at perPage and the total is getForTimestampCount. Timestamp and
            // page are ignored, so the default count 0 gives an empty list every time.
            override fun getForTimestamp(
                businessId: Int,
                notificationStatus: NotificationStatus,
                timestamp: Long?,
                page: Int,
                perPage: Int
            ) =
                SimpleCall(
                    NotificationListResponse(
                        generateNotifications(getForTimestampCount.coerceAtMost(perPage), notificationStatus),
                        getForTimestampCount
                    )
                )

            override fun post(
                businessId: Int,
                notificationStatus: NotificationStatus,
                notificationsParams: NotificationsParams
            ) = SimpleCall(EmptyResponse())
        })
    }
}
