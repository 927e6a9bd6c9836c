/*
 * Shows one notification as a list row: assign binds its icon, text lines, optional photo and read
 * state, and remembers the notification and position so a click on the row hands both to the
 * listener. Every assign resets each styled field, so a reused row shows nothing left from an
 * earlier notification.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat

import net.quamera.business.R
import net.quamera.business.databinding.ViewNotificationBinding
import net.quamera.business.lib.data.business.notifications.Notification
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.NotificationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.utils.IconWithOptionalBackground

class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewNotificationBinding =
            DataBindingUtils.inflateView(this, R.layout.view_notification)

    var listener: Listener? = null

    /**
     * Null until assign runs; a click before that reports null with position 0.
     */
    private var notification: Notification? = null
    private var position = 0

    init {
        setOnClickListener { listener?.onNotificationClicked(notification, position) }
    }

    fun assign(notification: Notification, position: Int) {
        this.notification = notification
        this.position = position
        // The composed icon is released when the view leaves the window, and set again on each
        // assign.
        binding.icon.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        binding.icon.setContent {
            IconWithOptionalBackground(
                NotificationUtils
                    .getDisplayConfig(notification, NotificationUtils.NotificationIconType.LIST)
                    .toIconParams()
            )
        }
        // Messages are read by index, 0 title, 1 date, 2 description; a short or null list leaves
        // the missing fields empty.
        binding.title.text = notification.messages?.getOrNull(0)
        binding.date.text = notification.messages?.getOrNull(1)
        binding.description.text = notification.messages?.getOrNull(2)
        // A null or empty URL hides the photo with GONE so it takes no space.
        if (notification.photoUrl.isNullOrEmpty()) {
            binding.photo.visibility = View.GONE
        } else {
            binding.photo.setImage(ThumbnailsUtils.getThumbnailSmallSquareUrl(
                context,
                notification.photoUrl
            ))
            binding.photo.visibility = View.VISIBLE
        }

        if (NotificationStatus.NEW == notification.status) {
            binding.newIndicator.visibility = View.VISIBLE
            binding.title.typeface = FontUtils.getTypefaceSemiBold(context)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
            binding.date.typeface = FontUtils.getTypefaceSemiBold(context)
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift between new and read states.
            binding.newIndicator.visibility = View.INVISIBLE
            binding.title.typeface = FontUtils.getTypefaceRegular(context)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))
            binding.date.typeface = FontUtils.getTypefaceRegular(context)
        }
    }

    interface Listener {
        fun onNotificationClicked(notification: Notification?, position: Int)
    }
}
