/*
 * Turns a BoostBan into the title, description and optional footer text for a ban box. It picks
 * the strings by ban type and shows the ban's end date. BoostBanBoxParams.create is the single
 * entry point: it reads the ban's type and getActiveTill(), resolves localized strings through
 * ResourcesResolver and formats the date through LocalizationHelperResolver. It passes the click
 * callback through unchanged. Its result is nullable, so callers must handle having no box.
 */
package net.quamera.business.views.compose.boost

import net.quamera.business.R
import net.quamera.business.lib.data.business.featuresstatus.BoostBan
import net.quamera.business.lib.data.business.featuresstatus.BoostBanType
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

/**
 * Only the two invoice ban types set footer; the others keep the null default.
 */
data class BoostBanBoxParams(
    val title: String,
    val description: String,
    val footer: String? = null,
    val onDescriptionTagClicked: (String) -> Unit,
) {


    companion object {
        fun create(
            boostBan: BoostBan,
            localizationHelperResolver: LocalizationHelperResolver,
            resourcesResolver: ResourcesResolver,
            onDescriptionTagClicked: (String) -> Unit,
        ): BoostBanBoxParams? {
            // safeLet supplies type and activeTill to the block; the when covers every
            // BoostBanType entry, so it needs no else branch.
            return safeLet(boostBan.type, boostBan.getActiveTill()) { type, activeTill ->
                when (type) {
                    // Each description is the type's template passed to StringUtils.formatSafe
                    // with activeTill formatted as a short date.
                    BoostBanType.SUSPENSION -> BoostBanBoxParams(
                        title = resourcesResolver.getString(R.string.boost_ban_suspension_title),
                        description = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.boost_ban_suspension_description),
                            localizationHelperResolver.formatShortDate(activeTill)
                        ),
                        onDescriptionTagClicked = onDescriptionTagClicked
                    )

                    // Shares the suspension title but has its own description template, and adds
                    // the invoice footer.
                    BoostBanType.SUSPENSION_WITH_INVOICE -> BoostBanBoxParams(
                        title = resourcesResolver.getString(R.string.boost_ban_suspension_title),
                        description = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.boost_ban_suspension_with_invoice_description),
                            localizationHelperResolver.formatShortDate(activeTill)
                        ),
                        footer = resourcesResolver.getString(R.string.boost_ban_with_invoice_footer),
                        onDescriptionTagClicked = onDescriptionTagClicked
                    )

                    // Termination uses its own title string, unlike both suspension types.
                    BoostBanType.TERMINATION -> BoostBanBoxParams(
                        title = resourcesResolver.getString(R.string.boost_ban_termination_title),
                        description = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.boost_ban_termination_description),
                            localizationHelperResolver.formatShortDate(activeTill)
                        ),
                        onDescriptionTagClicked = onDescriptionTagClicked
                    )

                    // Differs from TERMINATION only by the invoice footer; the title and
                    // description templates are the same.
                    BoostBanType.TERMINATION_WITH_INVOICE -> BoostBanBoxParams(
                        title = resourcesResolver.getString(R.string.boost_ban_termination_title),
                        description = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.boost_ban_termination_description),
                            localizationHelperResolver.formatShortDate(activeTill)
                        ),
                        footer = resourcesResolver.getString(R.string.boost_ban_with_invoice_footer),
                        onDescriptionTagClicked = onDescriptionTagClicked
                    )
                }
            }
        }
    }
}
