/*
 * Wraps the flyer header data read from the flyer_data key on top of the shared BaseResponse
 * fields; the field is mutable and nullable.
 */
package net.quamera.business.lib.connection.response.business.digitalflyers

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerHeadersData
import net.quamera.common.base.networking.response.BaseResponse

class DigitalFlyerHeadersResponse(
        @SerializedName("flyer_data")
        var headersData: DigitalFlyerHeadersData? = null
) : BaseResponse()
