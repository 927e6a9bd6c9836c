/*
 * Holds one line item of a point-of-sale transaction, mapped by Gson from snake_case JSON keys. It
 * is Serializable so a whole row can be passed around. Nullable fields default to null, while
 * quantity and discountRate default to 0. Only itemPrice, quantity and commissionStafferId are
 * var, so they alone can change after parsing.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosTransactionRow(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("service_variant_id") val serviceVariantId: Int? = null,
    @SerializedName("product_id") val productId: Int? = null,
    @SerializedName("booking_id") val bookingId: Int? = null,
    @SerializedName("name_line_1") val nameLine1: String? = null,
    @SerializedName("name_line_2") val nameLine2: String? = null,
    @SerializedName("item_price") var itemPrice: Double? = null,
    @SerializedName("formatted_total") val formattedTotal: String? = null,
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("discount_rate") val discountRate: Int = 0,
    @SerializedName("type") val transactionRowType: PosTransactionRowType? = null,
    @SerializedName("commission_staffer_id") var commissionStafferId: Int? = null,
    @SerializedName("tax_excluded") val taxExcluded: Double? = null,
    @SerializedName("service_name") val serviceName: String? = null,
    @SerializedName("warehouse") val warehouse: Int? = null,
    @SerializedName("addon_use") val addOnUse: Int? = null,
    @SerializedName("addon") val addOn: Int? = null,
    @SerializedName("service_variant_combo_parent_id") val serviceVariantComboParentId: Int? = null,
    @SerializedName("service_variant_combo_parent_name") val serviceVariantComboParentName: String? = null
) : Serializable {

    /**
     * True only when all five link ids (booking, service variant, product, add-on use, add-on) are
     * null and the type is SERVICE. A SERVICE row with productId 5 gives false, and so does an
     * unlinked row whose type is null or PRODUCT.
     */
    fun isCustomAmount() = bookingId == null
            && serviceVariantId == null
            && productId == null
            && addOnUse == null
            && addOn == null
            && transactionRowType == PosTransactionRowType.SERVICE
}
