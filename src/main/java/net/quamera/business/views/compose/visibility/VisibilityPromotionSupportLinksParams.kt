/*
 * Turns domain support links into display rows for the support-links list. Each link becomes a
 * ListingBasicParams with a single text line and a trailing chevron, and each row keeps its own
 * link for click reporting.
 */
package net.quamera.business.views.compose.visibility

import net.quamera.business.R
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionSupportLink
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

data class VisibilityPromotionSupportLinksParams(
    val supportLinks: List<ListingBasicParams>,
) {
    companion object {
        /**
         * Mapping keeps the input order, so an empty input produces params with no rows.
         */
        fun create(
            supportLinks: List<VisibilityPromotionSupportLink>,
            onSupportLinkClicked: (VisibilityPromotionSupportLink) -> Unit,
        ): VisibilityPromotionSupportLinksParams {
            // A null title becomes an empty string, so the row is still built with blank text
            // instead of being dropped.
            return VisibilityPromotionSupportLinksParams(
                supportLinks = supportLinks.map { link ->
                    ListingBasicParams(
                        verticalPadding = ListingVerticalPadding.Dp8,
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = link.title ?: "",
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentPrimary,
                            ),
                        ),
                        endIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.chevron_right,
                                iconTint = QuameraColor.ContentPrimary,
                            ),
                        ),
                    ) {
                        // This trailing lambda captures the link for its own row. Whenever
                        // ListingBasicParams invokes it for the second row, onSupportLinkClicked
                        // receives supportLinks[1].
                        onSupportLinkClicked(link)
                    }
                },
            )
        }
    }
}
