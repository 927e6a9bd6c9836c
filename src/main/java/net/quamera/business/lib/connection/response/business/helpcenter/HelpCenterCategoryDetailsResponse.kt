/*
 * Carries one category's details under the JSON key "data"; callers must null-check it, since both
 * the default and a missing key yield null.
 */
package net.quamera.business.lib.connection.response.business.helpcenter

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.helpcenter.HelpCenterCategoryDetails
import net.quamera.common.base.networking.response.BaseResponse

class HelpCenterCategoryDetailsResponse(@SerializedName("data") val data: HelpCenterCategoryDetails? = null): BaseResponse()
