/*
 * Stateless helpers that turn boost feature and client data into flags and display strings. The
 * caller passes in every resolver: currency and the tax flag come from CacheResolver, fixed
 * wording from ResourcesResolver, and dates from LocalizationHelperResolver. Nothing is kept
 * between calls. The commission formatter builds a percent string and hands it to the tax helper,
 * which wraps it in a template only when the cached config turns boost tax on.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.business.boost.BoostClientStatus
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull

object BoostUtils {

    /**
     * True only for TRIAL, ACTIVE and SUSPENSION_PENDING, so a pending suspension still counts as
     * active and every other status gives false.
     */
    fun isStatusActive(status: FeatureStatus): Boolean {
        return listOf(
            FeatureStatus.TRIAL,
            FeatureStatus.ACTIVE,
            FeatureStatus.SUSPENSION_PENDING
        ).contains(status)
    }

    /**
     * A null revenue goes through zeroIfNull before formatting. With no cached currency the result
     * is an empty string, not a number.
     */
    fun formatRevenue(revenue: Double?, cacheResolver: CacheResolver): String {
        return cacheResolver.getCurrency()?.parseDouble(revenue.zeroIfNull()) ?: ""
    }

    @JvmStatic
    fun isClientStatusClaimed(clientStatus: BoostClientStatus?): Boolean {
        // A null status fails all four comparisons and gives false.
        return (
                clientStatus == BoostClientStatus.CLAIMED ||
                        clientStatus == BoostClientStatus.CLAIM_PENDING ||
                        clientStatus == BoostClientStatus.CLAIM_DENIED ||
                        clientStatus == BoostClientStatus.CLAIM_OVERDUE
                )
    }

    fun formatCommissionWithTaxTextIfNeeded(
        commission: Int?,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver
    ): String {
        // A null commission gives an empty string. Any other value is shown as a percent and then
        // passed on so that tax wording can be added.
        return if (commission == null) {
            ""
        } else {
            addTaxTextIfNeeded(
                StringUtils.formatValue(commission.toString(), StringUtils.Format1Value.PERCENT),
                cacheResolver,
                resourcesResolver
            )
        }
    }

    fun addTaxTextIfNeeded(
        text: String?,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver
    ): String {
        // Null or empty text gives an empty string, so the tax template is never filled with
        // nothing.
        return if (text.isNullOrEmpty()) {
            ""
        } else {
            // A missing config counts as tax turned off, and the text comes back unchanged.
            if (cacheResolver.getConfig()?.isBoostTax == true) {
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.boost_commission_with_tax_template),
                    text
                )
            } else {
                text
            }
        }
    }

    fun getBoostClientDescriptionTexts(
        client: BoostClient,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ): Pair<String, String?> {
        val date = localizationHelperResolver.formatMediumDateWithWeekday(
            date = client.getBookedFromAsDate(),
            skipYear = false
        )
        // NO_SHOW swaps the profit line for a fixed no-show phrase. Other statuses,
        // NO_SHOW_OVERDUE included, show the profit label followed by the revenue in the cached
        // currency.
        val explainationText = if (client.status == BoostClientStatus.NO_SHOW) {
            resourcesResolver.getString(R.string.recurring_no_show)
        } else {
            StringUtils.format2Values(
                value1 = resourcesResolver.getString(R.string.profit),
                value2 = cacheResolver.getCurrency()?.parseDouble(client.revenue),
                format = StringUtils.Format2Values.SPACE
            )
        }
        val additionalInfoText =
            if (client.status == BoostClientStatus.NO_SHOW) {
                null
            } else {
                StringUtils.format2Values(
                    value1 = resourcesResolver.getString(R.string.cost),
                    value2 = cacheResolver.getCurrency()?.parseDouble(client.cost),
                    format = StringUtils.Format2Values.SPACE
                )
            }
        // NO_SHOW has no cost part, so only the date and the explanation are joined. Otherwise the
        // date, the profit and the cost are joined with the three-value dot format. An empty cost
        // text also falls back to two parts.
        val text =
            if (additionalInfoText.isNullOrEmpty()) {
                StringUtils.format2Values(
                    value1 = date,
                    value2 = explainationText,
                    format = StringUtils.Format2Values.DOT_WITH_SPACES
                )
            } else {
                StringUtils.format3Values(
                    value1 = date,
                    value2 = explainationText,
                    value3 = additionalInfoText,
                    format = StringUtils.Format3Values.DOT_WITH_SPACES
                )
            }
        // The second value is a status label only for NO_SHOW_OVERDUE and is null for every other
        // status.
        return Pair(
            first = text,
            second = if (client.status == BoostClientStatus.NO_SHOW_OVERDUE) {
                resourcesResolver.getString(R.string.boost_client_status_no_show_overdue)
            } else {
                null
            }
        )
    }
}
