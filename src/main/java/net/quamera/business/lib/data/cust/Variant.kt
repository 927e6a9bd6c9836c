/*
 * Holds one bookable variant of a service as it is read from and written to JSON with Gson, and as
 * a java.io.Serializable object. Each constructor field carries its wire name through
 * @SerializedName. The two gap hole names live in the companion so that the serializer can reuse
 * them. VariantSerializer builds the normal Gson tree for a variant, then makes sure both gap hole
 * keys exist in it, adding a JSON null for any that is missing.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.services.Service

data class Variant constructor(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("duration") var duration: Int = 0,
        @SerializedName("price") var price: Double? = null,
        @SerializedName("type") var type: VariantType? = null,
        @SerializedName("time_slot_interval") var interval: Int = 0,
        @SerializedName(value = GAP_HOLE_DURATION_API_KEY) var gapHoleDuration: Int = 0,
        @SerializedName(value = GAP_HOLE_START_AFTER_API_KEY) var gapHoleStartAfter: Int = 0,
        @SerializedName("label") var label: String? = null,
        @SerializedName("combo_children") var comboChildren: List<ComboChild>? = null,
        @SerializedName("combo_pricing") var comboPricing: ComboPricing? = null,
        @SerializedName("service_price") var servicePrice: String? = null,
        @SerializedName("staffers") var staffers: List<Int>? = null,
        @Transient var service: Service? = null
): Serializable {

        companion object {
                private const val serialVersionUID = -3481812009286815526L
                const val DEFAULT_DURATION = 30
                const val DEFAULT_INTERVAL = 15
                @JvmField
                val DEFAULT_VARIANT_TYPE = VariantType.FIXED_PRICE

                const val GAP_HOLE_DURATION_API_KEY = "gap_hole_duration"
                const val GAP_HOLE_START_AFTER_API_KEY = "gap_hole_start_after"
        }

        fun getDurationAsHour(): Hour = Hour(duration)
        fun getIntervalAsHour(): Hour = Hour(interval)

        /**
         * Ensures the gap hole fields are always sent, even when null
         */
        class VariantSerializer(private val gson: Gson) : JsonSerializer<Variant> {
                override fun serialize(src: Variant?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                        // Delegates to the Gson passed in rather than to context, so the plain
                        // field mapping is used; keys for null fields are absent from this tree
                        // unless that Gson serializes nulls.
                        val jsonObject = gson.toJsonTree(src).asJsonObject
                        if (jsonObject.has(GAP_HOLE_DURATION_API_KEY).not()) {
                                jsonObject.add(GAP_HOLE_DURATION_API_KEY, null)
                        }

                        if (jsonObject.has(GAP_HOLE_START_AFTER_API_KEY).not()) {
                                jsonObject.add(GAP_HOLE_START_AFTER_API_KEY, null)
                        }
                        return jsonObject
                }
        }
}
