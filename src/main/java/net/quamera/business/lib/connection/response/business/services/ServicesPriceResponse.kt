/*
 * Holds the service_price value as a string. The field has no default and is declared nullable, so
 * callers must expect null.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class ServicesPriceResponse(
    @SerializedName("service_price")
    val servicePrice: String?
) : BaseResponse()
