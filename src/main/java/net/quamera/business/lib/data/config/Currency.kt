/*
 * Currency formatting that adds a code and an optional negative sign to the decimal specs.
 * Negative amounts are formatted as positive, and the sign is put in front afterwards, so it comes
 * before any leading symbol.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import kotlin.math.absoluteValue

open class Currency(
		@field:SerializedName("code")
		val code: String? = null,
		@field:SerializedName("negative_sign")
		val negativeSign: String? = null,
): DecimalFormatSpecs() {

	/**
	 * Sets the inherited formatting fields after the primary constructor runs.
	 */
	constructor(code: String? = null,
				negativeSign: String? = null,
				decimalSeparator: String? = null,
				groupSeparator: String? = null,
				symbol: String? = null,
				decimalLength: Int = 0,
				precedes: Boolean = false,
				space: Boolean = false
	) : this(code, negativeSign) {
		this.decimalSeparator = decimalSeparator
		this.groupSeparator = groupSeparator
		this.symbol = symbol
		this.decimalLength = decimalLength
		this.precedes = precedes
		this.space = space
	}

	override fun createDecimalFormat(): DecimalFormat? {
		return super.createDecimalFormat()?.apply {
			if (!negativeSign.isNullOrEmpty()) {
				decimalFormatSymbols?.apply {
					minusSign = Char(0)
				}
			}
		}
	}

	/**
	 * Example: -12.5 with a leading symbol "$", two decimals and negativeSign "(-)" gives
	 * "(-)$12.50". Without a negative sign "-" is used, and -0.0 gets no sign.
	 */
	override fun parseDouble(
		value: Double?,
		trimEndingZeros: Boolean,
		customMaximumFractionDigits: Int?
	): String? {
		return super.parseDouble(value?.absoluteValue, trimEndingZeros, customMaximumFractionDigits)?.let {
			if (value != null && value < 0.0) "${negativeSign ?: "-"}$it" else it
		}
	}

	companion object {
		private const val serialVersionUID = 7911452717152822486L
	}
}
