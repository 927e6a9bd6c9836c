/*
 * Generic response for one page of Serializable items, with count, page and per_page numbers whose
 * Kotlin defaults are zero and a nullable data list.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.common.base.networking.response.BaseResponse

class PagedDataWrapperResponse<T : Serializable>(

    @SerializedName("data")
    val data: List<T>? = null,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("page")
    val page: Int = 0,

    @SerializedName("per_page")
    val perPage: Int = 0

) : BaseResponse()
