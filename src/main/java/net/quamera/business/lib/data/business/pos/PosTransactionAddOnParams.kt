/*
 * Holds the Gson-serialized data for one add-on in a POS transaction, filled either from a catalog
 * add-on or from an existing transaction row.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.addons.AddOn

class PosTransactionAddOnParams : Serializable {

    /** Service addon id. */
    @SerializedName("service_addon_id")
    var serviceAddOnId: Int? = null
        /**
         * Writable only from the constructors below.
         */
        private set

    /** Service addon price. */
    @SerializedName("item_price")
    var itemPrice: Double? = null

    /** Service addon discount rate. */
    @SerializedName("discount_rate")
    var discountRate: Int? = null

    /** Service addon use id. */
    @SerializedName("service_addon_use_id")
    var serviceAddOnUseId: Int? = null
        private set

    /** Add-on quantity. Default value = 0. */
    @SerializedName("quantity")
    var quantity: Int = 0

    /**
     * Starts a new add-on entry: the use id and discount rate stay null and the quantity stays 0.
     */
    constructor(addOn: AddOn) {
        serviceAddOnId = addOn.id
        itemPrice = addOn.price
        discountRate = null
    }

    /**
     * Also copies the row's use id, discount and quantity, so the entry mirrors that row.
     */
    constructor(row: PosTransactionRow) {
        serviceAddOnId = row.addOn
        serviceAddOnUseId = row.addOnUse
        itemPrice = row.itemPrice
        discountRate = row.discountRate
        quantity = row.quantity
    }

}
