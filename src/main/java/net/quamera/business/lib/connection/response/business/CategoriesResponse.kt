/*
 * Data class wrapping a nullable category list, so equals and hashCode depend on that list alone.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.cust.Category
import net.quamera.common.base.networking.response.BaseResponse

data class CategoriesResponse(
        @SerializedName("categories") val categories: List<Category>? = null
) : BaseResponse()
