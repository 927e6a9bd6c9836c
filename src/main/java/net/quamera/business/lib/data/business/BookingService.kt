/*
 * Describes one service within a booking as Gson reads or writes it, with the Kotlin property
 * serviceId bound to the JSON key id.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.cust.Variant

/**
 * Defaults of 0 and false keep the non-null Int and Boolean fields set when no value is given.
 * Name is the only var, so it alone can change after construction.
 */
data class BookingService(
    @SerializedName("service_category_id") val serviceCategoryId: Int = 0,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("variant") val variant: Variant? = null,
    @SerializedName("id") val serviceId: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("variant_label") val variantLabel: String? = null,
    @SerializedName("color") val color: Int = 0,
    @SerializedName("is_traveling_service") val isTravelingService: Boolean = false,
    @SerializedName("combo_type") val comboType: ComboType? = null

) : Serializable
