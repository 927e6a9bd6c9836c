/*
 * Maps a notification to the drawable, tints and size of its icon, then renders and handles clicks
 * on it. getDisplayConfig chooses the path by NotificationIconType: list entries take their tint
 * from the notification's status, while popups ignore status and only vary in size. A
 * MOBILE_PAYMENT icon overrides both paths with a Custom config. The resulting config becomes
 * ClickableContent<IconParams> through toIconParams, which setContent draws inside a ComposeView.
 * Clicks forward the notification's target fields to NavigationUtils, and the new-notifications
 * count is written to the cache under a fixed key.
 */
package net.quamera.business.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.ComposeView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.data.business.notifications.Notification
import net.quamera.business.lib.data.business.notifications.NotificationIcon
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground

/**
 * Used for every list entry and for POPUP; LARGE_ICON_SIZE is used only for POPUP_LARGE.
 */
private const val SMALL_ICON_SIZE = 24

private const val LARGE_ICON_SIZE = 48

/**
 * Util object used to pick the icon, tints and size shown for a notification and to handle clicks on it
 */
object NotificationUtils {

    @JvmStatic
    fun setContent(composeView: ComposeView, params: ClickableContent<IconParams>) {
        // Each call sets the view's composition to the given params, so calling it again with
        // other params redraws the icon.
        composeView.setContent {
            IconWithOptionalBackground(params)
        }
    }

    @JvmStatic
    fun handleClickOnNotification(
        activity: BaseActivity,
        notification: Notification
    ) {
        // The whole target comes from the notification, and its id plus a fixed source label are
        // passed along with it.
        NavigationUtils.startByTargetType(
            activity = activity,
            targetType = notification.targetType,
            targetId = notification.targetId,
            targetAdditionalData = notification.targetAdditionalData,
            notificationId = notification.id,
            sourceFrom = "notification",
        )
    }

    @JvmStatic
    fun getDisplayConfig(
        notification: Notification,
        iconType: NotificationIconType,
    ): NotificationDisplayConfig {
        // The when is exhaustive over the enum, so adding a NotificationIconType will not compile
        // until it gets a branch here.
        return when (iconType) {
            NotificationIconType.LIST -> getDisplayConfigCompose(notification)
            NotificationIconType.POPUP -> getDisplayConfigForLegacyView(notification, SMALL_ICON_SIZE)
            NotificationIconType.POPUP_LARGE -> getDisplayConfigForLegacyView(notification, LARGE_ICON_SIZE)
        }
    }

    private fun getDisplayConfigCompose(notification: Notification): NotificationDisplayConfig {
        return when {
            // The mobile payment check comes first, so a NEW mobile payment still gets the Custom
            // BackgroundPositive/ContentWhite look rather than ListNew.
            notification.icon == NotificationIcon.MOBILE_PAYMENT -> notification.getConfigForMobilePayment(SMALL_ICON_SIZE)
            // NEW gives a ContentPrimary tint and every other status gives ContentSecondary. Both
            // use BackgroundSecondary and size 24.
            notification.status == NotificationStatus.NEW -> NotificationDisplayConfig.ListNew(getNotificationIcon(notification))
            else -> NotificationDisplayConfig.ListNormal(getNotificationIcon(notification))
        }
    }

    private fun getDisplayConfigForLegacyView(
        notification: Notification,
        size: Int,
    ): NotificationDisplayConfig {
        return when {
            // Status plays no part here. For example, an APPOINTMENT icon at size 48 gives
            // Popup(notification_appointment, 48), drawn ContentPrimary on BackgroundSecondary.
            notification.icon == NotificationIcon.MOBILE_PAYMENT -> notification.getConfigForMobilePayment(size)
            else -> NotificationDisplayConfig.Popup(getNotificationIcon(notification), size)
        }
    }

    /**
     * Written as an extension so it can pass itself to getNotificationIcon, which resolves
     * MOBILE_PAYMENT to payments_currency_usd.
     */
    private fun Notification.getConfigForMobilePayment(
        size: Int,
    ): NotificationDisplayConfig.Custom {
        return NotificationDisplayConfig.Custom(
            iconRes = getNotificationIcon(this),
            size = size,
            bgTint = QuameraColor.BackgroundPositive,
            icTint = QuameraColor.ContentWhite
        )
    }

    /**
     * The when covers null and every listed icon. ITERABLE shares the SUGGESTION drawable, and
     * QUAMERA_GIFT_CARD shares the REFERRAL one.
     */
    fun getNotificationIcon(notification: Notification): Int {
        return when (notification.icon) {
            // notifications without an icon type fall back to the import invite icon
            null -> R.drawable.notification_import_invite
            NotificationIcon.APPOINTMENT -> R.drawable.notification_appointment
            NotificationIcon.CANCELLATION -> R.drawable.notification_cancellation
            NotificationIcon.NO_SHOW -> R.drawable.notification_no_show
            NotificationIcon.CONFIRM -> R.drawable.notification_confirm
            NotificationIcon.MOBILE_PAYMENT -> R.drawable.payments_currency_usd
            NotificationIcon.MOBILE_PAYMENT_PAYOUT -> R.drawable.notification_mobile_payment_payout
            NotificationIcon.MOBILE_PAYMENT_WARNING -> R.drawable.notification_mobile_payment_warning
            NotificationIcon.REVIEW_GOOD -> R.drawable.notification_review_good
            NotificationIcon.REVIEW_BAD -> R.drawable.notification_review_bad
            NotificationIcon.COMMENT -> R.drawable.notification_comment
            NotificationIcon.ITERABLE,
            NotificationIcon.SUGGESTION -> R.drawable.notification_suggestion
            NotificationIcon.RECOGNITION -> R.drawable.notification_recognition
            NotificationIcon.QUAMERA_GIFT_CARD,
            NotificationIcon.REFERRAL -> R.drawable.notification_referral
            NotificationIcon.TROPHY -> R.drawable.notification_trophy
            NotificationIcon.QUAMERA_CARD_READER -> R.drawable.notification_bcr
            NotificationIcon.SUBSCRIPTION_ONLINE -> R.drawable.notification_payment_card
            NotificationIcon.IMPORT_INVITE -> R.drawable.notification_import_invite
        }
    }

    @JvmStatic
    fun setNewNotificationsCount(count: Int, cacheResolver: CacheResolver) {
        // Any code that reads this count must use the same key string.
        cacheResolver.setInt("new_notifications_count", count)
    }

    /**
     * The base class holds the four values toIconParams reads, and each subclass fixes the tints
     * and size it passes up.
     */
    sealed class NotificationDisplayConfig(
        @DrawableRes val icon: Int,
        val viewSize: Int,
        val iconTint: QuameraColor? = null,
        val backgroundTint: QuameraColor? = null,
    ) {

        data class Popup(
            @DrawableRes val iconRes: Int,
            val size: Int,
        ) : NotificationDisplayConfig(iconRes, size, QuameraColor.ContentPrimary, QuameraColor.BackgroundSecondary)


        data class ListNew(
            @DrawableRes val iconRes: Int,
        ) : NotificationDisplayConfig(iconRes, SMALL_ICON_SIZE, QuameraColor.ContentPrimary, QuameraColor.BackgroundSecondary)


        data class ListNormal(
            @DrawableRes val iconRes: Int,
        ) : NotificationDisplayConfig(iconRes, SMALL_ICON_SIZE, QuameraColor.ContentSecondary, QuameraColor.BackgroundSecondary)

        /**
         * Custom is the only subclass whose tints are chosen by the caller, and either tint may be
         * null.
         */
        data class Custom(
            @DrawableRes val iconRes: Int,
            val size: Int,
            val icTint: QuameraColor? = null,
            val bgTint: QuameraColor? = null,
        ) : NotificationDisplayConfig(iconRes, size, icTint, bgTint)

        /**
         * Null tints fall back to QuameraColor.Unspecified, and viewSize is forced as the icon
         * size. For example, ListNormal(x) yields tint ContentSecondary, size 24 and background
         * BackgroundSecondary.
         */
        fun toIconParams() = ClickableContent(
            IconParams(
                iconId = icon,
                iconTint = iconTint ?: QuameraColor.Unspecified,
                forceIconSize = viewSize,
                backgroundParams = BackgroundParams.Color(backgroundTint ?: QuameraColor.Unspecified),
            )
        )

    }

    /**
     * LIST uses the status-aware path, while POPUP and POPUP_LARGE use the popup path at sizes 24
     * and 48.
     */
    enum class NotificationIconType {
        LIST,
        POPUP,
        POPUP_LARGE
    }
}
