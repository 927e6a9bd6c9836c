/*
 * Holds three hex colors from JSON, stored without a leading "#", and turns them into Android
 * color ints when asked.
 */
package net.quamera.business.lib.data.config

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceColor(
	@field:SerializedName("accent")
	private val accent: String? = null,
	@field:SerializedName("background")
	private val background: String? = null,
	@field:SerializedName("text")
	private val text: String? = null
) : Serializable {

	/**
	 * Parsed again on each access. If any one of the three strings fails to parse, the whole
	 * result is null.
	 */
	val parsed: ParsedServiceColor?
		get() {
			return try {
				ParsedServiceColor(
					Color.parseColor("#$background"),
					Color.parseColor("#$accent"),
					Color.parseColor("#$text")
				)
			} catch (ex: Exception) {
				null
			}
		}

	data class ParsedServiceColor(
		val background: Int,
		val accent: Int,
		val text: Int
	)
}
