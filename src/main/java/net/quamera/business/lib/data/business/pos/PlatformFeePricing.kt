/*
 * Describes fee pricing for one mode, with percentage and fixed fees for both merchant and
 * customer. The fixed fees arrive as private integers, and callers read them through the AsDouble
 * properties, which divide by 100.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlatformFeePricing(
    @SerializedName("mode")
    val mode: PlatformFeeMode? = null,
    @SerializedName("payment_provision_percentage_merchant")
    val paymentProvisionFeePercentageMerchant: Double? = null,
    @SerializedName("payment_provision_fee_merchant")
    private val paymentProvisionFeeMerchant: Int? = null,
    @SerializedName("payment_provision_percentage_customer")
    val paymentProvisionFeePercentageCustomer: Double? = null,
    @SerializedName("payment_provision_fee_customer")
    private val paymentProvisionFeeCustomer: Int? = null
) : Serializable {

    /**
     * Computed on each read. An integer of 250 gives 2.5, and a null fee stays null.
     */
    val paymentProvisionFeeCustomerAsDouble: Double?
        get() = paymentProvisionFeeCustomer?.let { it.toDouble() / 100 }
    val paymentProvisionFeeMerchantAsDouble: Double?
        get() = paymentProvisionFeeMerchant?.let { it.toDouble() / 100 }
}
