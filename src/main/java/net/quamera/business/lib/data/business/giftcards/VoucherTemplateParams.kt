/*
 * Carries voucher template fields for Gson, each property written under its snake_case JSON key,
 * with type and status as enums. The properties are private, so Kotlin code sets them only through
 * the constructor.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default. Nullable ones may stay null, while active and onlinePurchase
 * always hold a value, false unless passed.
 */
data class VoucherTemplateParams(
    @SerializedName("type")
    private val type: VoucherType? = null,
    @SerializedName("status")
    private val status: VoucherStatus? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("series")
    private val series: Int? = null,
    @SerializedName("valid_till")
    private val validTill: String? = null,
    @SerializedName("item_price")
    private val itemPrice: Double? = null,
    @SerializedName("value")
    private val value: Double? = null,
    @SerializedName("tax_rate")
    private val taxRate: Double? = null,
    @SerializedName("active")
    private val active: Boolean = false,
    @SerializedName("online_purchase")
    private val onlinePurchase: Boolean = false,
    @SerializedName("services")
    private val services: List<VoucherService>? = null,
    @SerializedName("background_image")
    private val backgroundImage: String? = null,
) : Serializable
