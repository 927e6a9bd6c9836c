/*
 * Groups a staffer's revenue and commission by sales category (services, add-ons, products, gift
 * cards, packages and membership), with each category held as a nested revenue and commission
 * pair.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The totals are read as separate JSON fields and are not computed from the categories, so they
 * need not equal the sum of the nested values.
 */
class StatsAndReportsStafferRevenueAndCommissions(
    @SerializedName("services") val services: StatsAndReportsStafferRevenueAndCommission? = null,
    @SerializedName("add_ons") val addOns: StatsAndReportsStafferRevenueAndCommission? = null,
    @SerializedName("products") val products: StatsAndReportsStafferRevenueAndCommission? = null,
    @SerializedName("gift_cards") val giftCards: StatsAndReportsStafferRevenueAndCommission? = null,
    @SerializedName("packages") val packages: StatsAndReportsStafferRevenueAndCommission? = null,
    @SerializedName("membership") val membership: StatsAndReportsStafferRevenueAndCommission? = null,
    @SerializedName("total_revenue") val totalRevenue: Double? = null,
    @SerializedName("total_commission") val totalCommission: Double? = null
) : Serializable
