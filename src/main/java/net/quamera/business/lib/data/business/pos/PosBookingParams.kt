/*
 * Describes one POS line item as a Gson-mapped, Serializable payload, built from named arguments
 * or copied from a PosTransactionRow. The row constructor fills the primary fields, then sets the
 * combo parent id separately, because that id is not a constructor parameter.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PosBookingParams(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("booking_id") var bookingId: Int? = null,
    @SerializedName("discount_rate") var discountRate: Int? = null,
    @SerializedName("item_price") var itemPrice: Double? = null,
    @SerializedName("service_variant_id") val serviceVariantId: Int? = null,
    @SerializedName("service_name") val serviceName: String? = null,
    @SerializedName("quantity") private var quantity: Int? = null,
    @SerializedName("commission_staffer_id") val commissionStafferId: Int? = null,
    @SerializedName("product_id") private var productId: Int? = null,
    @SerializedName("addon_use") private var addOnUse: Int? = null,
) : Serializable {

    /**
     * Only the PosTransactionRow constructor assigns this, so instances built through the primary
     * constructor keep null here.
     */
    @SerializedName("service_variant_combo_parent_id")
    private var serviceVariantComboParentId: Int? = null

    constructor(row: PosTransactionRow) : this(
        bookingId = row.bookingId,
        discountRate = row.discountRate,
        itemPrice = row.itemPrice,
        serviceVariantId = row.serviceVariantId,
        quantity = row.quantity,
        commissionStafferId = row.commissionStafferId,
        id = row.id,
        serviceName = row.serviceName,
        productId = row.productId,
        addOnUse = row.addOnUse,
    ) {
        this.serviceVariantComboParentId = row.serviceVariantComboParentId
    }

    /**
     * Example: bookingId null and serviceVariantId null gives true even when productId is set,
     * since productId is not checked.
     */
    fun isCustomAmount() = bookingId == null && serviceVariantId == null
}
