/*
 * Holds the amenities list as a mutable var of ArrayList, so holders can replace it or edit it in
 * place.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.amenities.Amenity
import net.quamera.common.base.networking.response.BaseResponse

class AmenitiesResponse(
    @SerializedName("amenities") var amenities: ArrayList<Amenity>? = null
) : BaseResponse()
