/*
 * Turns a wallet notification's copy, button copy, style and target into a view-model Notification
 * value, and supplies the click handling for its button. createNotificationParams builds the
 * creator for one notification and position, then calls it at once; the style picks either an
 * Alert built by createAlertParams or a marketing InfoBanner. Both button kinds end in the private
 * handleOnClick, reached through AlertButtonClickAction or MarketingButtonClickAction, which
 * reports a click event named after the position and then navigates according to the target. The
 * model, position and target are captured when the params are built, so a later click acts on
 * those values.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotification
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationPosition
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationStyle
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationTarget
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.utils.UrlHelper
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

/**
 * Creates Notification instances depending on notification style.
 */
@Suppress("FunctionName")
private fun QuameraWalletNotificationCreator(
    notification: QuameraWalletNotification,
    model: QuameraWalletViewModel,
    position: QuameraWalletNotificationPosition
) = { copy: String, buttonCopy: String, style: QuameraWalletNotificationStyle, target: QuameraWalletNotificationTarget ->
    when (style) {
        // ERROR and WARNING go through the same builder and differ only in the alert type, the
        // arrow icon tint and the tertiary button color.
        QuameraWalletNotificationStyle.ERROR -> createAlertParams(
            copy = copy,
            buttonCopy = buttonCopy,
            model = model,
            position = position,
            target = target,
            type = AlertParams.Type.Error,
            iconColor = QuameraColor.ContentNegative,
            textColor = ActionButtonParams.TertiaryColor.Error
        )
        QuameraWalletNotificationStyle.WARNING -> createAlertParams(
            copy = copy,
            buttonCopy = buttonCopy,
            model = model,
            position = position,
            target = target,
            type = AlertParams.Type.Warning,
            iconColor = QuameraColor.ContentWarning,
            textColor = ActionButtonParams.TertiaryColor.Warning
        )
        // The notification object is read only here, for the banner title, and a null title
        // becomes an empty one; this style uses a black medium primary button instead of the
        // arrowed tertiary one.
        QuameraWalletNotificationStyle.MARKETING -> QuameraWalletViewModel.Notification.InfoBanner(
            InfoBannerParams(
                title = notification.title.orEmpty(),
                description = copy,
                primaryButton = ActionButtonParams.createPrimary(
                    text = buttonCopy,
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Medium,
                    onClick = MarketingButtonClickAction(model, position, target)
                )
            )
        )
    }
}

/**
 * The view model's call into the creator above, for a notification whose copy, button copy, style
 * and target are all present.
 */
internal fun QuameraWalletViewModel.createNotificationParams(
    notification: QuameraWalletNotification,
    position: QuameraWalletNotificationPosition,
    copy: String,
    buttonCopy: String,
    style: QuameraWalletNotificationStyle,
    target: QuameraWalletNotificationTarget,
) = QuameraWalletNotificationCreator(notification, this, position)(copy, buttonCopy, style, target)

/**
 * Button action for the marketing banner; because it implements Function0<Unit>, it can be passed
 * wherever a () -> Unit click handler is expected.
 */
private class MarketingButtonClickAction(
    private val model: QuameraWalletViewModel,
    private val walletPosition: QuameraWalletNotificationPosition,
    private val target: QuameraWalletNotificationTarget
) : Function0<Unit> {

    override fun invoke() {
        handleOnClick(model, walletPosition, target)
    }
}

/**
 * Alert counterpart of MarketingButtonClickAction with an identical body, so alert and banner
 * clicks report and navigate the same way.
 */
private class AlertButtonClickAction(
    private val model: QuameraWalletViewModel,
    private val walletPosition: QuameraWalletNotificationPosition,
    private val target: QuameraWalletNotificationTarget
) : Function0<Unit> {

    override fun invoke() {
        handleOnClick(model, walletPosition, target)
    }
}

/**
 * The same click handling for callers that hold the view model as receiver.
 */
@JvmName("handleOnClickOfViewModel")
internal fun QuameraWalletViewModel.handleOnClick(
    walletPosition: QuameraWalletNotificationPosition,
    target: QuameraWalletNotificationTarget
) = handleOnClick(this, walletPosition, target)

/**
 * Shared click routine: it reports the event before acting on the target, so the click is recorded
 * even when the target only opens support.
 */
private fun handleOnClick(
    model: QuameraWalletViewModel,
    walletPosition: QuameraWalletNotificationPosition,
    target: QuameraWalletNotificationTarget
) {
    // Used as an expression, this when must cover every position value; for example, a MIDDLE
    // notification reports middle_notification_banner_clicked.
    val eventName = when (walletPosition) {
        QuameraWalletNotificationPosition.TOP -> "top_notification_banner_clicked"
        QuameraWalletNotificationPosition.MIDDLE -> "middle_notification_banner_clicked"
    }
    model.reportEvent(eventName)
    // Each of the five targets leads to one destination: one of two Stripe screens, support
    // through utilsResolver, the payments screen, or a web page.
    when (target) {
        QuameraWalletNotificationTarget.STRIPE_FORM -> {
            model.navigateTo(StripeKycViewModel.EntryDataObject())
        }
        QuameraWalletNotificationTarget.PAYOUT_SETTINGS -> {
            model.navigateTo(StripePayoutSettingsViewModel.EntryDataObject())
        }
        QuameraWalletNotificationTarget.CHAT -> {
            model.utilsResolver.openSupport()
        }
        QuameraWalletNotificationTarget.QUAMERA_PAY_ACTIVATION_SCREEN -> {
            // The payments screen is told to auto-click the QuameraPay tile, with source marking
            // where the entry came from.
            model.navigateTo(
                PaymentsAndCheckoutViewModel.EntryDataObject(
                    tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.QuameraPay,
                    tileToAutoClickEntrancePath = "wallet_notification"
                )
            )
        }
        // The cashback guide URL depends on the API country read from the cache resolver when the
        // button is clicked, not when the notification was built.
        QuameraWalletNotificationTarget.QUAMERA_PAY_CASHBACK_GUIDE -> {
            model.navigateTo(
                WebViewActivity.EntryDataObject.createForUrl(UrlHelper.getQuameraPayCashbackUrl(model.cacheResolver.getApiCountry()))
            )
        }
    }
}

/**
 * Builds the Alert form: the copy becomes the alert text, and the button copy sits beside a
 * right-arrow icon with forceIconSize 20, while the type, tint and text color come from the style
 * branch that calls it.
 */
private fun createAlertParams(
    copy: String,
    buttonCopy: String,
    model: QuameraWalletViewModel,
    position: QuameraWalletNotificationPosition,
    target: QuameraWalletNotificationTarget,
    type: AlertParams.Type,
    iconColor: QuameraColor,
    textColor: ActionButtonParams.TertiaryColor
) = QuameraWalletViewModel.Notification.Alert(
    AlertParams(
        text = copy,
        type = type,
        buttonParams = ActionButtonParams.createTertiary(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = buttonCopy,
                icon = IconParams(
                    iconId = R.drawable.control_right_arrow_small,
                    iconTint = iconColor,
                    forceIconSize = 20
                )
            ),
            size = ActionButtonParams.Size.Medium,
            color = textColor,
            onClick = AlertButtonClickAction(model, position, target)
        )
    )
)
