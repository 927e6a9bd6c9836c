/*
 * Holds the fields shared by AddOn and AppointmentAddOn, each mapped to its JSON key. Every
 * parameter has a default, so the class can be built with no arguments.
 */
package net.quamera.business.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.VariantType

/**
 * maxAllowedQuantity defaults to AddOn.QUANTITY_UNLIMITED, and duration defaults to 0.
 */
open class BaseAddOn(@SerializedName("id") var id: Int? = null,
                     @SerializedName("name") var name: String? = null,
                     @SerializedName("price") var price: Double? = null,
                     @SerializedName("price_type") var priceType: VariantType? = null,
                     @SerializedName("price_description") var priceDescription: String? = null,
                     @SerializedName("photo") var photo: AddOnPhoto? = null,
                     @SerializedName("max_allowed_quantity") var maxAllowedQuantity: Int = AddOn.QUANTITY_UNLIMITED,
                     @SerializedName("duration") var duration: Int = 0,
                     @SerializedName("service_price") var servicePrice: String? = null
) : Serializable {
    companion object {
        /**
         * This is the key that the AddOn serializer checks, and fills with null when price is
         * missing.
         */
        const val PRICE = "price"
    }
}
