/*
 * Holds the policies and safety categories that Gson reads from the "categories" key. Being a data
 * class, it gets value equality and copy.
 */
package net.quamera.business.lib.connection.response.business.policiesandsafety

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.policiesandsafety.PoliciesAndSafetyCategory
import net.quamera.common.base.networking.response.BaseResponse

data class PoliciesAndSafetyResponse(
    @SerializedName("categories")
    val categories: List<PoliciesAndSafetyCategory>? = null
) : BaseResponse()
