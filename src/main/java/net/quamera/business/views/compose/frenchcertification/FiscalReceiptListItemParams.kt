/*
 * Builds the display data for one row of a fiscal receipt list from a compacted receipt. The
 * companion's create reads the receipt's fields inside with, formats the date, receipt number and
 * amount through the passed resolvers, and turns the receipt type into a badge.
 */
package net.quamera.business.views.compose.frenchcertification

import kotlin.jvm.JvmStatic
import net.quamera.business.R
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCompacted
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.textindicators.BadgeParams

data class FiscalReceiptListItemParams(
    val date: String,
    val receiptNumber: String,
    val amount: String,
    val badgeParams: BadgeParams? = null,
    val onItemClicked: (() -> Unit)? = null,
) {

    companion object {

        /**
         * The returned item's onItemClicked is never null: it forwards the receipt uid, and does
         * nothing when either the uid or the caller's callback is null.
         */
        @JvmStatic
        fun create(
            fiscalReceiptCompacted: FiscalReceiptCompacted,
            onItemClicked: ((receiptUid: String) -> Unit)? = null,
            localizationHelperResolver: LocalizationHelperResolver,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
        ) = with(fiscalReceiptCompacted) {
            // With no cached currency, amount is an empty string rather than a formatted total.
            FiscalReceiptListItemParams(
                date = localizationHelperResolver.formatShortTimeWithMediumDate(getCreatedAsDate()),
                receiptNumber = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.french_certification_receipt_number_list_label),
                    number,
                ),
                amount = cacheResolver.getCurrency()?.parseDouble(total) ?: "",
                badgeParams = type?.let {
                    // A receipt with no type gets no badge; otherwise the badge shows the type's
                    // own localized string.
                    BadgeParams(
                        text = type?.let { receiptType -> receiptType.getString(resourcesResolver) },
                        style = when (it) {
                            // This when is an expression, so it must cover every FiscalReceiptType
                            // value; a new value needs its own style branch here.
                            FiscalReceiptType.SALE -> BadgeParams.Style.Positive
                            FiscalReceiptType.CANCELLATION -> BadgeParams.Style.Negative
                            FiscalReceiptType.CANCELLED -> BadgeParams.Style.Disabled
                        },
                        size = BadgeParams.Size.Small,
                    )
                },
                onItemClicked = { uid?.let { onItemClicked?.invoke(it) } },
            )
        }
    }
}
