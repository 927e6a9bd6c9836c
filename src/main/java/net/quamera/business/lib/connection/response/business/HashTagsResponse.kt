/*
 * Wraps the HashTag items sent under the tags key. As a data class it compares by value, and tags
 * stays null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.HashTag
import net.quamera.common.base.networking.response.BaseResponse

data class HashTagsResponse(
    @SerializedName("tags")
    var tags: ArrayList<HashTag>? = null
): BaseResponse()
