/*
 * Describes a marketing content box: badge, title and click callback are required, and the other
 * parts default to null.
 */
package net.quamera.business.views.compose.marketing

import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.IconParams

data class MarketingContentBoxParams(
    val badgeParams: BadgeParams,
    val title: String,
    val description: String?,
    val endContentIconParams: IconParams? = null,
    val summaryItemParamsList: List<SummaryItemParams>? = null,
    val alertParams: AlertParams? = null,
    val onClick: () -> Unit,
) {
    /**
     * A title and value pair; the box holds zero or more of these in its optional list.
     */
    data class SummaryItemParams(
        val title: String,
        val value: String,
    )
}
