/*
 * Gson-mapped voucher template extending VoucherTemplateSimple with type, status, tax, series,
 * background, services, validity and online sale flag.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

/**
 * TaxRate, series and backgroundImageId default to 0 when absent; backgroundImageId reads the
 * background_image key.
 */
open class VoucherTemplate(
    @SerializedName("type") val type: VoucherType? = null,
    @SerializedName("status") val status: VoucherTemplateStatus? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("tax_rate") val taxRate: Double = 0.0,
    @SerializedName("series") val series: Int = 0,
    @SerializedName("background_image_url") val backgroundImageUrl: String? = null,
    @SerializedName("background_image") val backgroundImageId: Int = 0,
    @SerializedName("services") val services: List<VoucherService>? = null,
    @SerializedName("valid_till") val validTill: VoucherValidTill? = null,
    @SerializedName("online_purchase") val isOnlinePurchase: Boolean = false,

    ) : VoucherTemplateSimple()
