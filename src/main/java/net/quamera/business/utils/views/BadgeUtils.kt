/*
 * Builds BadgeParams values for status badges from several domain states: booking status, Stripe
 * KYC status, feature data, gift card status, POS receipts, basket payment summaries and pay
 * settings. Each builder extends BadgeParams.Companion, so callers write BadgeParams.create(...)
 * and overload resolution picks the builder by argument type. Most builders map a status to a
 * style, and sometimes to a string or drawable resource, through when expressions with a fallback
 * branch. The KYC and pay-settings builders can return null. The basket builder gets its text from
 * the private getBadgeText, and the pay-settings builder gets its style from
 * mapBadgeTypeToBadgeStyle.
 */
package net.quamera.business.utils.views

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPaySettingsResponse
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.lib.data.booksypay.QuameraPayStatusBadge
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.lib.data.business.featuresstatus.FeatureData
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt
import net.quamera.business.lib.data.business.pos.basket.BasketDetails
import net.quamera.business.lib.data.business.pos.basket.BasketStatus
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * The text comes from translateEnum on the possibly null status. The style falls back to Basic for
 * null or for any status not listed below.
 */
fun BadgeParams.Companion.create(
    bookingStatus: BookingStatus?,
    size: BadgeParams.Size,
    resourcesResolver: ResourcesResolver
) = BadgeParams(
    text = resourcesResolver.translateEnum(bookingStatus),
    style = when (bookingStatus) {
        BookingStatus.FINISHED, BookingStatus.ACCEPTED -> BadgeParams.Style.Positive
        BookingStatus.NO_SHOW -> BadgeParams.Style.Negative
        BookingStatus.UNCONFIRMED, BookingStatus.MODIFIED, BookingStatus.PROPOSED -> BadgeParams.Style.Warning
        else -> BadgeParams.Style.Basic
    },
    size = size
)

/**
 * The return type is nullable: a null status, or any status other than the three listed, gives
 * null, so callers must handle a missing badge. Each badge that is built is Large and has a start
 * icon that matches its style.
 */
fun BadgeParams.Companion.create(
    stripeKycStatus: StripeKycStatus?,
    resourcesResolver: ResourcesResolver
) = when (stripeKycStatus) {
    StripeKycStatus.VERIFICATION_PENDING -> BadgeParams(
        text = resourcesResolver.getString(R.string.pending),
        style = BadgeParams.Style.Warning,
        size = BadgeParams.Size.Large(),
        startIcon = R.drawable.control_clock_fill_off
    )

    StripeKycStatus.NOT_VERIFIED -> BadgeParams(
        text = resourcesResolver.getString(R.string.blocked),
        style = BadgeParams.Style.Negative,
        size = BadgeParams.Size.Large(),
        startIcon = R.drawable.control_close_circle_fill_off
    )

    StripeKycStatus.VERIFIED -> BadgeParams(
        text = resourcesResolver.getString(R.string.stripe_verified),
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.Large(),
        startIcon = R.drawable.control_tick_circle_fill_off
    )

    else -> null
}

/**
 * A null label becomes an empty string. Icon and style read the same status color but fall back
 * differently: RED gets the close icon with Negative style, while a null or other color gets the
 * close icon with Disabled style.
 */
fun BadgeParams.Companion.create(
    featureData: FeatureData,
    withIcon: Boolean = true
) = BadgeParams(
    featureData.label.orEmpty(),
    startIcon = when (featureData.statusColor) {
        FeatureColor.GREEN -> R.drawable.control_tick_circle_fill_off
        FeatureColor.ORANGE -> R.drawable.control_clock_fill_off
        else -> R.drawable.control_close_circle_fill_off
    }.takeIf { withIcon },
    style = when (featureData.statusColor) {
        FeatureColor.GREEN -> BadgeParams.Style.Positive
        FeatureColor.ORANGE -> BadgeParams.Style.Warning
        FeatureColor.RED -> BadgeParams.Style.Negative
        else -> BadgeParams.Style.Disabled
    },
    size = BadgeParams.Size.Large()
)

/**
 * forTile changes only the ACTIVE text, giving the short "active" string on tiles and the longer
 * accepted string elsewhere. Any status not listed reads as new and uses the Sea style.
 */
fun BadgeParams.Companion.create(
    quameraGiftCardsStatus: QuameraGiftCardsStatus,
    forTile: Boolean = false,
    resourcesResolver: ResourcesResolver
) = BadgeParams(
    text = resourcesResolver.getString(
        when (quameraGiftCardsStatus) {
            QuameraGiftCardsStatus.ACTIVE -> if (forTile) R.string.active else R.string.quamera_gift_cards_are_accepted
            QuameraGiftCardsStatus.PENDING_KYC -> R.string.quamera_gift_cards_verification_pending
            QuameraGiftCardsStatus.TURNED_OFF -> R.string.turned_off
            else -> R.string.stripe_new
        }
    ),
    style = when (quameraGiftCardsStatus) {
        QuameraGiftCardsStatus.ACTIVE -> BadgeParams.Style.Positive
        QuameraGiftCardsStatus.PENDING_KYC -> BadgeParams.Style.Warning
        QuameraGiftCardsStatus.TURNED_OFF -> BadgeParams.Style.Disabled
        else -> BadgeParams.Style.Sea
    },
    size = BadgeParams.Size.Large()
)

fun BadgeParams.Companion.create(
    receipt: PosTransactionReceipt,
) = BadgeParams(
    text = receipt.getStatusLabel(),
    style = when (receipt.shortStatus) {
        PosShortTransactionStatusType.SUCCESS,
        PosShortTransactionStatusType.CHARGEBACK_REVERSED -> BadgeParams.Style.Positive

        PosShortTransactionStatusType.FAILED,
        PosShortTransactionStatusType.CHARGEBACK,
        PosShortTransactionStatusType.SECOND_CHARGEBACK -> BadgeParams.Style.Negative

        PosShortTransactionStatusType.AUTHORIZED,
        PosShortTransactionStatusType.CALL_FOR_PAYMENT,
        PosShortTransactionStatusType.IN_PROGRESS,
        PosShortTransactionStatusType.SENT_FOR_REFUND -> BadgeParams.Style.Warning

        else -> BadgeParams.Style.Gray
    },
    size = BadgeParams.Size.ExtraLarge()
)

/**
 * Text and style both read the same nullable chain, paymentsSummary.status.code. If any link in it
 * is null, the text is an empty string and the style is Gray. CANCELED and REFUNDED get their own
 * text from getBadgeText but still use Gray, because the style when does not list them.
 */
fun BadgeParams.Companion.create(
    basketDetails: BasketDetails,
    resourcesResolver: ResourcesResolver
) = BadgeParams(
    text = basketDetails.paymentsSummary?.status?.code?.let {
        getBadgeText(
            it,
            resourcesResolver
        )
    }.orEmpty(),
    style = when (basketDetails.paymentsSummary?.status?.code) {
        BasketStatus.PENDING,
        BasketStatus.SENT_FOR_REFUND,
        BasketStatus.ACTION_REQUIRED -> BadgeParams.Style.Warning

        BasketStatus.SUCCESS,
        BasketStatus.CHARGEBACK_REVERSED -> BadgeParams.Style.Positive

        BasketStatus.FAILED,
        BasketStatus.CHARGEBACK,
        BasketStatus.SECOND_CHARGEBACK -> BadgeParams.Style.Negative

        else -> BadgeParams.Style.Gray
    },
    size = BadgeParams.Size.ExtraLarge()
)

/**
 * Returns null when the settings or their badge is null. Label and type come straight from the
 * server badge; a null leadingIcon gives no start icon.
 */
fun BadgeParams.Companion.create(
    quameraPaySettings: QuameraPaySettingsResponse?,
    size: BadgeParams.Size = BadgeParams.Size.Large(),
) = quameraPaySettings?.quameraPayStatusBadge?.let { badge ->
    BadgeParams(
        text = badge.label,
        style = badge.type.mapBadgeTypeToBadgeStyle(),
        size = size,
        startIcon = when (badge.leadingIcon) {
            null -> null
            QuameraPayStatusBadge.LeadingIcon.TICK_CIRCLE -> R.drawable.control_tick_circle_fill_off
            QuameraPayStatusBadge.LeadingIcon.CLOCK -> R.drawable.control_clock_fill_off
        }
    )
}

/**
 * The receiver is nullable, so a missing type maps to Sea, as does any type other than POSITIVE
 * and WARNING.
 */
fun QuameraPayStatusBadge.BadgeType?.mapBadgeTypeToBadgeStyle(): BadgeParams.Style =
    when (this) {
        QuameraPayStatusBadge.BadgeType.POSITIVE -> BadgeParams.Style.Positive
        QuameraPayStatusBadge.BadgeType.WARNING -> BadgeParams.Style.Warning
        else -> BadgeParams.Style.Sea
    }

/**
 * The when has no else branch, so it must cover every BasketStatus value; a new value will not
 * compile until it gets a string here. Note that SUCCESS shows the "paid" text.
 */
private fun getBadgeText(basketStatus: BasketStatus, resourcesResolver: ResourcesResolver) =
    resourcesResolver.getString(
        when (basketStatus) {
            BasketStatus.PENDING -> R.string.pending
            BasketStatus.SENT_FOR_REFUND -> R.string.payments_basket_status_sent_for_refund
            BasketStatus.ACTION_REQUIRED -> R.string.payments_basket_status_action_required
            BasketStatus.SUCCESS -> R.string.paid
            BasketStatus.CHARGEBACK_REVERSED -> R.string.chargeback_reversed
            BasketStatus.FAILED -> R.string.failed
            BasketStatus.CHARGEBACK -> R.string.chargeback
            BasketStatus.SECOND_CHARGEBACK -> R.string.second_chargeback
            BasketStatus.CANCELED -> R.string.canceled
            BasketStatus.REFUNDED -> R.string.payments_basket_status_refunded
        }
    )
