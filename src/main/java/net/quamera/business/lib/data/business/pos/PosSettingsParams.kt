/*
 * Holds a venue's point-of-sale settings, read from and written to JSON by Gson through the
 * snake_case keys in each annotation. Every property is nullable and defaults to null. Equality
 * and hashing cover all eleven properties. Lists of tax rates and tips compare element by element
 * with those classes' own rate-only equality.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so an instance can be passed whole wherever Java serialization is used; the nested
 * types it holds must be serializable too.
 */
data class PosSettingsParams(

    @SerializedName("tips_enabled")
    var tipsEnabled: Boolean? = null,

    @SerializedName("receipt_footer_line_1")
    var receiptFooterLine1: String? = null,

    @SerializedName("receipt_footer_line_2")
    var receiptFooterLine2: String? = null,

    @SerializedName("pay_by_app_status")
    var payByAppStatus: PosPayByAppStatus? = null,

    @SerializedName("waive_amount")
    var waiveAmount: Int? = null,

    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("tax_rates")
    var taxRateList: List<PosTaxRate>? = null,

    @SerializedName("tips")
    var tipList: List<PosTip>? = null,

    @SerializedName("payment_types")
    var paymentTypes: List<PosPaymentType>? = null,

    @SerializedName("platform_fee")
    val platformFee: PlatformFeeSettings? = null,

    @SerializedName("is_auto_charge_pba_enabled")
    val autoChargePBAEnabled: Boolean? = null,

    ) : Serializable {

    /**
     * Two settings whose tax rates differ only in id or default flags still compare equal, because
     * list equality defers to PosTaxRate.equals, which checks only the rate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PosSettingsParams) return false

        if (tipsEnabled != other.tipsEnabled) return false
        if (receiptFooterLine1 != other.receiptFooterLine1) return false
        if (receiptFooterLine2 != other.receiptFooterLine2) return false
        if (payByAppStatus != other.payByAppStatus) return false
        if (waiveAmount != other.waiveAmount) return false
        if (active != other.active) return false
        if (taxRateList != other.taxRateList) return false
        if (tipList != other.tipList) return false
        if (paymentTypes != other.paymentTypes) return false
        if (platformFee != other.platformFee) return false
        return autoChargePBAEnabled == other.autoChargePBAEnabled
    }

    /**
     * Each property contributes 0 when null, and the running value is multiplied by 31 before each
     * addition, so an instance with every property null hashes to 0.
     */
    override fun hashCode(): Int {
        // Stays consistent with equals, since the list hashes also use only each element's rate.
        var result = tipsEnabled?.hashCode() ?: 0
        result = 31 * result + (receiptFooterLine1?.hashCode() ?: 0)
        result = 31 * result + (receiptFooterLine2?.hashCode() ?: 0)
        result = 31 * result + (payByAppStatus?.hashCode() ?: 0)
        result = 31 * result + (waiveAmount?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (taxRateList?.hashCode() ?: 0)
        result = 31 * result + (tipList?.hashCode() ?: 0)
        result = 31 * result + (paymentTypes?.hashCode() ?: 0)
        result = 31 * result + (platformFee?.hashCode() ?: 0)
        result = 31 * result + (autoChargePBAEnabled?.hashCode() ?: 0)
        return result
    }
}
