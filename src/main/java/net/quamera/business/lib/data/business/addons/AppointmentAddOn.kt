/*
 * An add-on as booked on an appointment, with BaseAddOn's fields plus a quantity. It can be copied
 * from any BaseAddOn, and its equality depends on id and quantity alone.
 */
package net.quamera.business.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.util.Objects

class AppointmentAddOn : BaseAddOn {
    @SerializedName("quantity")
    var quantity = 0

    constructor() : super()
    /**
     * Copies each BaseAddOn field; quantity stays 0 even when the source is an AppointmentAddOn.
     */
    constructor(addOn: BaseAddOn) : super() {
        id = addOn.id
        name = addOn.name
        price = addOn.price
        priceType = addOn.priceType
        priceDescription = addOn.priceDescription
        photo = addOn.photo
        maxAllowedQuantity = addOn.maxAllowedQuantity
        duration = addOn.duration
        servicePrice = addOn.servicePrice
    }

    /**
     * Name, price and other fields are ignored, so entries with equal id and quantity match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppointmentAddOn) return false
        if (id != other.id) {
            return false
        }
        if (quantity != other.quantity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(id, quantity)
    }

}
