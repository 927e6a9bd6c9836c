/*
 * Gson-mapped billing settings for offline migration and a PayPal warning; the booleans default to
 * false and the numeric settings to null when missing.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

/**
 * The Int fields are nullable, so callers can tell a value the server never sent from an explicit
 * zero; data class equality compares all six fields.
 */
data class BillingSettingsResponse(
    @SerializedName("offline_migration_allowed")
    val isOfflineMigrationAllowed: Boolean = false,
    @SerializedName("offline_migration_discount_offer_display")
    val showOfflineMigrationDiscountOffer: Boolean = false,
    @SerializedName("offline_migration_discount_offer_percent")
    val offlineMigrationDiscountOfferPercent: Int? = null,
    @SerializedName("offline_migration_lockout_counter")
    val offlineMigrationLockoutCounter: Int? = null,
    @SerializedName("offline_migration_discount_offer_period")
    val offlineMigrationDiscountOfferPeriod: Int? = null,
    @SerializedName("show_paypal_warning")
    val showPaypalWarning: Boolean = false
) : BaseResponse()
