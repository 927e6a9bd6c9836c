/*
 * Wraps a single payload of any Serializable type, read from the JSON "data" key, on top of
 * BaseResponse.
 */
package net.quamera.business.lib.connection.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.common.base.networking.response.BaseResponse

open class BaseDataResponse<T : Serializable>(
		@SerializedName("data") val data: T? = null,
) : BaseResponse()
