/*
 * Builds staffer stats fixtures: revenue with commissions, tips, reviews, and metadata holding
 * prev, current and next period strings. Boolean parameters switch individual fields to null
 * through takeIf, so one builder covers both full and missing data. By default the revenue, tips
 * and reviews are fully populated, while getMetadata returns all three fields as null.
 */
package net.quamera.business.mvvm.base.mocks.statistics

import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferMetadata
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferPeriodType
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferRevenueAndCommission
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferRevenueAndCommissions
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferReviews
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferTips

object MockedStatsAndReportsStafferHelper {

    const val CALENDAR_OCCUPANCY = 84

    /**
     * Each period type has its own format: a full date, a year with a second number, a year with a
     * month, or a bare year.
     */
    private const val METADATA_CURRENT_DAILY = "2025-05-14"
    private const val METADATA_CURRENT_WEEKLY = "2025-19"
    private const val METADATA_CURRENT_MONTHLY = "2025-05"
    private const val METADATA_CURRENT_YEARLY = "2025"

    /**
     * prev and next are always daily dates, whatever period type getMetadata is asked to use for
     * current.
     */
    const val METADATA_PREV = "2025-05-13"
    const val METADATA_NEXT = "2025-05-15"

    /**
     * Setting any with flag to false makes that field null. The totals are fixed: 14_000 is 11_000
     * + 1_000 + 2_000 plus the zero-valued groups, and 3_250 is 2_500 + 250 + 500. They do not
     * change when groups are dropped or when a different gift card value is passed.
     */
    fun getRevenueAndCommissions(
        withServices: Boolean = true,
        withAddons: Boolean = true,
        withProducts: Boolean = true,
        withGiftCards: Boolean = true,
        giftCardsRevenueAndCommissions: StatsAndReportsStafferRevenueAndCommission = GIFT_CARDS_REVENUE_AND_COMMISSIONS,
        withPackages: Boolean = true,
        withMembership: Boolean = true,
    ) = StatsAndReportsStafferRevenueAndCommissions(
        services = StatsAndReportsStafferRevenueAndCommission(11_000.00, 2_500.00)
            .takeIf { withServices },
        addOns = StatsAndReportsStafferRevenueAndCommission(1_000.00, 250.00).takeIf { withAddons },
        products = StatsAndReportsStafferRevenueAndCommission(2_000.00, 500.00).takeIf { withProducts },
        giftCards = giftCardsRevenueAndCommissions.takeIf { withGiftCards },
        packages = StatsAndReportsStafferRevenueAndCommission(0.0, 0.0)
            .takeIf { withPackages },
        membership = StatsAndReportsStafferRevenueAndCommission(0.0, 0.0)
            .takeIf { withMembership },
        totalRevenue = 14_000.00,
        totalCommission = 3_250.00
    )

    /**
     * The default argument above is read at call time, after the object's initializer has set this
     * value, so placing it below the function is fine.
     */
    private val GIFT_CARDS_REVENUE_AND_COMMISSIONS = StatsAndReportsStafferRevenueAndCommission(0.0, 0.0)

    /**
     * With withAllNullFields set to true, number, value and average are all null. With the
     * default, they are 25, 500.00 and 18.
     */
    fun getTips(withAllNullFields: Boolean = false) = StatsAndReportsStafferTips(
        number = 25.takeIf { withAllNullFields.not() },
        value = 500.00.takeIf { withAllNullFields.not() },
        average = 18.takeIf { withAllNullFields.not() },
    )

    /**
     * Follows the same single switch as getTips: 55 and 4.8 by default, both null when
     * withAllNullFields is true.
     */
    fun getReviews(withAllNullFields: Boolean = false) = StatsAndReportsStafferReviews(
        number = 55.takeIf { withAllNullFields.not() },
        average = 4.8.takeIf { withAllNullFields.not() }
    )

    /**
     * For current, a non-null createCurrentForPeriodType wins and withCurrent is ignored. Only
     * when the type is null does withCurrent = true give the daily value. For example,
     * getMetadata(withCurrent = true) yields "2025-05-14", and
     * getMetadata(createCurrentForPeriodType = MONTHLY) yields "2025-05".
     */
    fun getMetadata(
        withPrev: Boolean = false,
        withCurrent: Boolean = false,
        createCurrentForPeriodType: StatsAndReportsStafferPeriodType? = null,
        withNext: Boolean = false
    ) = StatsAndReportsStafferMetadata(
        prev = METADATA_PREV.takeIf { withPrev },
        current = createCurrentForPeriodType?.let {
            // This when is the result of the let lambda, so it must be exhaustive. A new period
            // type constant will not compile until it gets a branch here.
            when (createCurrentForPeriodType) {
                StatsAndReportsStafferPeriodType.DAILY -> METADATA_CURRENT_DAILY
                StatsAndReportsStafferPeriodType.WEEKLY -> METADATA_CURRENT_WEEKLY
                StatsAndReportsStafferPeriodType.MONTHLY -> METADATA_CURRENT_MONTHLY
                StatsAndReportsStafferPeriodType.YEARLY -> METADATA_CURRENT_YEARLY
            }
        } ?: METADATA_CURRENT_DAILY.takeIf { withCurrent },
        next = METADATA_NEXT.takeIf { withNext }
    )
}
