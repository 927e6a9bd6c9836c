/*
 * Response body holding an optional integer id read from the JSON "id" key, left null when that
 * key is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class SubscriptionResponse(@SerializedName("id") val id: Int? = null) : BaseResponse()
