/*
 * Turns a Stripe payout method into the parameters of a listing row: card or bank account details
 * choose the leading icon and the two text lines, and the two default-payout flags choose the
 * badges. The local badge factories fix the text and style of each badge type and differ only in
 * size, and everything ends up in a single ListingBasicParams.
 */
package net.quamera.business.utils.views

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.PosUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Declared on the companion, so callers write ListingBasicParams.create(method, resolver).
 */
fun ListingBasicParams.Companion.create(
    stripePayoutMethod: StripePayoutMethod,
    resourcesResolver: ResourcesResolver,
): ListingBasicParams {
    // The big flag selects a large badge when it stands alone and a small one when two badges
    // share the row.
    fun createStandardBadgeParams(big: Boolean) = BadgeParams(
        text = "Standard",
        style = BadgeParams.Style.Positive,
        size = if (big) BadgeParams.Size.Large() else BadgeParams.Size.Small,
    )

    fun createFastPayoutBadgeParams(big: Boolean) = BadgeParams(
        text = "Fast Payout",
        style = BadgeParams.Style.Sea,
        size = if (big) BadgeParams.Size.Large() else BadgeParams.Size.Small,
    )

    val cardDetails = stripePayoutMethod.card
    val bankAccount = stripePayoutMethod.bankAccount
    // Falls back to the generic bank-account drawable whenever no card is present, including when
    // neither a card nor a bank account is set.
    val leadingIcon = cardDetails?.let { CreditCardsUtils.getCardIcon(cardBrand = it.brand) }
        ?: R.drawable.payments_cards_bank_account
    // A card wins over a bank account if both are set; with neither, both lines are empty strings.
    val (primaryText, secondaryText) = when {
        cardDetails != null -> Pair(
            PosUtils.formatPayoutMethodLastDigits(lastDigits = cardDetails.lastDigits),
            CreditCardsUtils.getCardExpiryDateString(
                expiryMonth = cardDetails.expiryMonth,
                expiryYear = cardDetails.expiryYear,
                resourcesResolver = resourcesResolver,
            ),
        )
        // The second line is the localized routing-number label with a colon, then the routing
        // number, joined using the SPACE option.
        bankAccount != null -> Pair(
            PosUtils.formatPayoutMethodLastDigits(lastDigits = bankAccount.lastDigits),
            StringUtils.format2Values(
                "${resourcesResolver.getString(R.string.routing_number)}:",
                bankAccount.routingNumber,
                StringUtils.Format2Values.SPACE,
            ),
        )
        else -> Pair("", "")
    }

    // Both defaults give Standard in the main slot and Fast Payout in the additional one, both
    // small; a single default gives only its badge, large; no default gives no badges.
    val (badgeStartItemParams, badgeEndItemParams) = if (
        stripePayoutMethod.isDefaultForRegularPayouts && stripePayoutMethod.isDefaultForFastPayouts
    ) {
        Pair(createStandardBadgeParams(big = false), createFastPayoutBadgeParams(big = false))
    } else if (stripePayoutMethod.isDefaultForRegularPayouts) {
        Pair(createStandardBadgeParams(big = true), null)
    } else if (stripePayoutMethod.isDefaultForFastPayouts) {
        Pair(createFastPayoutBadgeParams(big = true), null)
    } else {
        Pair(null, null)
    }

    return ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        startIcon = ClickableContent(
            content = IconParams(
                iconId = leadingIcon,
                iconTint = QuameraColor.Unspecified,
                forceIconSize = 40,
            ),
        ),
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(primaryText, QuameraTextStyle.LabelL),
            line2 = secondaryText?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary) },
        ),
        mainBadgeParams = badgeStartItemParams,
        additionalBadgeParams = badgeEndItemParams,
    )
}
