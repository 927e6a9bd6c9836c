/*
 * Gson-read target made of a path string and a list of method strings, both nullable.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HCaptchaTarget(
	@field:SerializedName("path")
	val path: String? = null,
	@field:SerializedName("methods")
	val methods: List<String>? = null
) : Serializable
