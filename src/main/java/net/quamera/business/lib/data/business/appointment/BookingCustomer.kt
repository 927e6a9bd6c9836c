/*
 * Customer summary embedded in a booking: id, display name and photo URL, all nullable.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingCustomer(
	@SerializedName("id") val id: Int? = null,
	@SerializedName("name") val name: String? = null,
	@SerializedName("photo") val photoUrl: String? = null
) : Serializable
