/*
 * Wraps the help center categories found under "data"; a null list means the key was missing or
 * null, while an empty array gives an empty list.
 */
package net.quamera.business.lib.connection.response.business.helpcenter

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.helpcenter.HelpCenterCategory
import net.quamera.common.base.networking.response.BaseResponse

class HelpCenterCategoriesResponse(@SerializedName("data") val data: List<HelpCenterCategory>? = null): BaseResponse()
