/*
 * Holds one site key, read by Gson from the "android_biz" field.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HCaptchaSiteKeys(
	@field:SerializedName("android_biz")
	val androidBiz: String? = null
) : Serializable
