/*
 * Reads the "has_access" flag; a missing key leaves it false, so the default reading is no access.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class BillingGrantAccessIfPossibleResponse(
    @SerializedName("has_access")
    val hasAccess: Boolean = false
) : BaseResponse()
