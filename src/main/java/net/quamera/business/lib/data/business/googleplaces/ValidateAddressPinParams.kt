/*
 * Sends the user's coordinate together with the validated address's coordinate.
 */
package net.quamera.business.lib.data.business.googleplaces

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.cust.Coordinate

data class ValidateAddressPinParams(@SerializedName("user_location") val userLocation: Coordinate,
                                    @SerializedName("validated_address_location") val validatedAddressLocation: Coordinate?,
): Serializable
