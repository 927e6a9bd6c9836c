/*
 * The booked service as read from JSON: its category, an optional variant with a label, a colour
 * stored as an Int, a traveling flag and a combo type. Only name is mutable, and the primitive
 * fields default to 0 or false.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.cust.Variant

data class BookingService(
	@SerializedName("id") val id: Int? = null,
	@SerializedName("service_category_id") val serviceCategoryId: Int = 0,
	@SerializedName("category_name") val categoryName: String? = null,
	@SerializedName("variant") val variant: Variant? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("variant_label") val variantLabel: String? = null,
	@SerializedName("color") val color: Int = 0,
	@SerializedName("is_traveling_service") val isTravelingService: Boolean = false,
	@SerializedName("combo_type") val comboType: ComboType? = null
) : Serializable
