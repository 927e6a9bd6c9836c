/*
 * Describes one product line of a transaction request, with each property mapped to a JSON key by
 * @SerializedName. It is built either from explicit values or by copying the matching fields of a
 * PosTransactionRow. Afterwards only discountRate, itemPrice and warehouse can be changed from
 * outside, since the other setters are private.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PosTransactionProductParams : Serializable {
        @SerializedName("id")
        var id: Int? = null
                private set

        @SerializedName("product_id")
        var productId: Int? = null
                private set

        @SerializedName("discount_rate")
        var discountRate: Int? = null

        @SerializedName("quantity")
        var quantity: Int? = null
                private set

        @SerializedName("item_price")
        var itemPrice: Double? = null

        @SerializedName("commission_staffer_id")
        var commissionStafferId: Int? = null
                private set

        @SerializedName("warehouse")
        var warehouse: Int? = null

        /**
         * Every argument defaults to null, so callers pass only the fields they have. For example,
         * passing productId = 5 and quantity = 2 leaves id, itemPrice and the rest null.
         */
        constructor(
                id: Int? = null,
                productId: Int? = null,
                discountRate: Int? = null,
                quantity: Int? = null,
                itemPrice: Double? = null,
                commissionStafferId: Int? = null,
                warehouse: Int? = null
        ) {
                this.id = id
                this.productId = productId
                this.discountRate = discountRate
                this.quantity = quantity
                this.itemPrice = itemPrice
                this.commissionStafferId = commissionStafferId
                this.warehouse = warehouse
        }

        /**
         * Copies the seven matching fields of the row one for one, including its id and warehouse,
         * and takes the values as they are without conversion.
         */
        constructor(row: PosTransactionRow) {
                productId = row.productId
                itemPrice = row.itemPrice
                discountRate = row.discountRate
                quantity = row.quantity
                commissionStafferId = row.commissionStafferId
                id = row.id
                warehouse = row.warehouse
        }
}
