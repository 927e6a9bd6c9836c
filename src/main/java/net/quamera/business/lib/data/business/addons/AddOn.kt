/*
 * Describes an add-on with linked service ids, customer-booking availability and a tax rate on top
 * of BaseAddOn's fields, and supplies a Gson serializer for it. The serializer builds the JSON
 * tree with the Gson it was given, then makes sure the price and tax_rate keys are present.
 */
package net.quamera.business.lib.data.business.addons

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class AddOn(@SerializedName("services") var services: ArrayList<Int>? = null,
                 @SerializedName("is_available_for_customer_booking") var isAvailableForCustomerBooking: Boolean = false,
                 @SerializedName("tax_rate") var taxRate: Double? = null
) : BaseAddOn() {

    companion object {
        const val MAX_QUANTITY_FOR_CUSTOMER = 100
        /**
         * Default for BaseAddOn.maxAllowedQuantity.
         */
        const val QUANTITY_UNLIMITED = 32767
        const val TAX_RATE = "tax_rate"
    }

    class AddOnSerializer(private val gson: Gson) : JsonSerializer<AddOn> {

        /**
         * Calls through one serializer instance run one at a time.
         */
        @Synchronized
        override fun serialize(src: AddOn, typeOfSrc: Type,
                               context: JsonSerializationContext): JsonElement {
            val jsonObject: JsonObject? = gson.toJsonTree(src).asJsonObject
            // When this Gson omits null fields, a null price leaves no key; adding null stores
            // JsonNull under it instead.
            if (jsonObject?.has(PRICE) != true) {
                jsonObject?.add(PRICE, null)
            }
            if (jsonObject?.has(TAX_RATE) != true) {
                jsonObject?.add(TAX_RATE, null)
            }
            return jsonObject!!
        }
    }
}
