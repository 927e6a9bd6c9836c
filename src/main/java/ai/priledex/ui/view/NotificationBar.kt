/*
 * Shows a single dismissible notification row whose colors, message and icon follow the
 * notification passed in. The bar starts hidden; showNotification styles it by level, picks the
 * message from the strings config by notification type, sets the icon and then makes it visible.
 * Tapping close only forwards to onCloseButtonClick, and nothing here hides the bar, so the caller
 * has to.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.NotificationBarBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.chat.render.ButtonStyleLookup
import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.chat.render.NotificationInfo
import ai.priledex.chat.render.NotificationLevel
import ai.priledex.chat.render.NotificationTypeConnectionRestored
import ai.priledex.chat.render.NotificationTypeCouldNotOpenFile
import ai.priledex.chat.render.NotificationTypeConnectionError
import ai.priledex.chat.render.NotificationTypeHistoryDownloadError
import ai.priledex.chat.render.NotificationTypeDefault
import ai.priledex.chat.render.NotificationTypeDownloadError
import ai.priledex.chat.render.NotificationTypeCouldNotOpenWebBrowser
import ai.priledex.chat.render.UnitLambda
import ai.priledex.obfs.widget.setVisible
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class NotificationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy(ColorsProviderLookup)

    private val stringsProvider: StringsProvider by lazy(ButtonStyleLookup)

    /**
     * Runs as a property initializer before the init block, so the close button already exists
     * when initListeners attaches its handler.
     */
    private val binding = NotificationBarBinding.bind(
        LayoutInflater.from(context),
        this
    )

    /**
     * Looked up at tap time, so it can be assigned any time after construction.
     */
    var onCloseButtonClick: () -> Unit = UnitLambda

    init {
        setVisible(false)
        initListeners()
    }

    /**
     * WARNING maps to the error colors and INFO to the success colors; the close button, icon and
     * message text share one contents color, and the background uses the matching background
     * color.
     */
    private fun setupColors(notificationType: NotificationLevel) {
        val colors = colorsProvider.colorsConfig
        val iconColor = when (notificationType) {
            NotificationLevel.WARNING -> colors.notificationErrorContentsColor
            NotificationLevel.INFO -> colors.notificationSuccessContentsColor
        }

        ColorStateList.valueOf(iconColor).run {
            binding.closeNotificationButton.imageTintList = this
            binding.notificationIconImageView.imageTintList = this

            binding.notificationMessageTextView.setTextColor(iconColor)
        }

        val backgroundColor = when (notificationType) {
            NotificationLevel.WARNING -> colors.notificationErrorBackgroundColor
            NotificationLevel.INFO -> colors.notificationSuccessBackgroundColor
        }

        setBackgroundColor(backgroundColor)
    }

    private fun initListeners() {
        binding.closeNotificationButton.setOnClickListener { onCloseButtonClicked() }
    }

    private fun onCloseButtonClicked() {
        onCloseButtonClick.invoke()
    }

    /**
     * Can be called while already visible, in which case it restyles in place. Both when
     * expressions have no else branch, so any new notification type or level needs its own branch
     * here before the code compiles.
     */
    fun showNotification(notification: NotificationInfo) {
        setupColors(notification.level)
        binding.notificationMessageTextView.text = stringsProvider.getStringsConfig().run {
            when (notification) {
                NotificationTypeDefault -> unexpectedErrorMessage
                NotificationTypeConnectionRestored -> chatConnectionRestoredMessage
                NotificationTypeCouldNotOpenFile -> couldNotOpenFileErrorMessage
                NotificationTypeConnectionError -> chatConnectionErrorMessage
                NotificationTypeHistoryDownloadError -> chatHistoryDownloadErrorMessage
                NotificationTypeDownloadError -> fileDownloadErrorMessage
                NotificationTypeCouldNotOpenWebBrowser -> couldNotOpenWebBrowserErrorMessage
            }
        }

        binding.notificationIconImageView.setImageResource(notification.iconResource)
        setVisible(true)
    }
}
