/*
 * Holds the parameters of a point-of-sale transaction request, and @SerializedName maps each
 * property to its JSON key. Most fields are nullable and default to null, but compatibilities and
 * forceCustomer always carry a value. The nested serializer builds the JSON tree with its own Gson
 * instance. It then adds the register and customer card keys when they are missing, using the
 * companion constants that the annotations also use.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

class PosTransactionParams(
    @SerializedName("bookings") var bookingsParams: List<PosBookingParams>? = null,
    @SerializedName("tip") var tip: PosPaymentTip? = null,
    @SerializedName("transaction_type") var transactionType: PosTransactionType? = null,
    @SerializedName("discount_rate") var discountRate: Int? = null,
    @SerializedName(CUSTOMER_CARD_ID) var customerCardId: Int? = null,
    @SerializedName(CUSTOMER_DATA) var customerData: String? = null,
    @SerializedName("products") var products: List<PosTransactionProductParams>? = null,
    @SerializedName("booking") var bookingId: Int? = null,
    @SerializedName("multibooking") var multiBookingId: Int? = null,
    @SerializedName(SELECTED_REGISTER_ID) var selectedRegisterId: Int? = null,
    @SerializedName("compatibilities") var compatibilities: PosTransactionCompatibilities = PosTransactionCompatibilities(),
    @SerializedName("payment_rows") var paymentRows: List<PosPaymentRow>? = null,
    @SerializedName("travel_fee") var travelFeeParams: PosTransactionTravelFeeParams? = null,
    @SerializedName("force_customer") var forceCustomer: Boolean = false,
    @SerializedName("addons") var addOns: List<PosTransactionAddOnParams>? = null,
    @SerializedName("external_payment_method") var externalPaymentMethod: PosExternalPaymentMethod? = null,
    @SerializedName("payment_token") var paymentToken: String? = null
) : Serializable {

    class PosTransactionSerializer(private val mGson: Gson) : JsonSerializer<PosTransactionParams?> {

        @Synchronized
        override fun serialize(
            src: PosTransactionParams?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // Register and customer card ids are always sent, as explicit nulls when absent
            val jsonObject = mGson.toJsonTree(src).asJsonObject
            // Unless mGson serializes nulls, a null field has no key in the tree, so this check
            // adds the key holding JsonNull. A null src fails before this point, because
            // asJsonObject throws on the JsonNull that toJsonTree returns.
            if (!jsonObject.has(SELECTED_REGISTER_ID)) {
                jsonObject.add(SELECTED_REGISTER_ID, null as JsonElement?)
            }
            if (!jsonObject.has(CUSTOMER_CARD_ID)) {
                jsonObject.add(CUSTOMER_CARD_ID, null as JsonElement?)
            }
            return jsonObject
        }
    }

    companion object {
        const val SELECTED_REGISTER_ID = "selected_register_id"
        const val CUSTOMER_CARD_ID = "customer_card_id"
        const val CUSTOMER_DATA = "customer_data"
    }
}
