/*
 * Maps wallet and financial center action buttons to OvalButtonParams. Each supported type gets a
 * fixed icon and shape, and any other type yields null so callers can skip it. The financial
 * center overload converts its button to a wallet button by enum name and reuses the wallet
 * mapping. A null type therefore returns null, while a name with no wallet constant makes valueOf
 * throw IllegalArgumentException.
 */
package net.quamera.business.utils.views

import net.quamera.business.R
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButtonType
import net.quamera.business.lib.data.financialcenter.FinancialCenterActionButton
import net.quamera.common.ui.buttons.OvalButtonParams

fun OvalButtonParams.Companion.create(
    button: QuameraWalletActionButton,
    onClick: () -> Unit
): OvalButtonParams? {
    // These are declared without values, so every when branch must assign both. The else branch
    // returns before they are read.
    val icon: Int
    val type: OvalButtonParams.Type
    when (button.type) {
        QuameraWalletActionButtonType.NO_SHOW_PROTECTION -> {
            icon = R.drawable.notification_no_show
            type = OvalButtonParams.Type.Circle
        }

        QuameraWalletActionButtonType.TAP_TO_PAY -> {
            icon = R.drawable.payments_contactless_payment
            type = OvalButtonParams.Type.Circle
        }

        QuameraWalletActionButtonType.QUAMERA_GIFT_CARDS -> {
            icon = R.drawable.payments_gift
            type = OvalButtonParams.Type.Circle
        }

        QuameraWalletActionButtonType.FAST_PAYOUT -> {
            icon = R.drawable.payments_dollar
            type = OvalButtonParams.Type.Oval
        }

        else -> return null
    }
    // The disabled state wins over type, so a disabled FAST_PAYOUT button is Disabled rather than
    // GradientPurple. An enabled FAST_PAYOUT is GradientPurple, and every other enabled type is
    // White.
    val color =
        if (button.enabled.not()) OvalButtonParams.Color.Disabled else
            if (button.type == QuameraWalletActionButtonType.FAST_PAYOUT) OvalButtonParams.Color.GradientPurple else OvalButtonParams.Color.White
    return OvalButtonParams(
        iconRes = icon,
        type = type,
        color = color,
        enabled = button.enabled,
        onClick = onClick
    )
}

/**
 * A financial center button is drawn like the wallet button of the same type.
 */
fun OvalButtonParams.Companion.create(
    button: FinancialCenterActionButton,
    onClick: () -> Unit
): OvalButtonParams? = create(
    QuameraWalletActionButton(
        button.type?.let { QuameraWalletActionButtonType.valueOf(it.name) },
        button.label,
        button.enabled
    ),
    onClick
)
