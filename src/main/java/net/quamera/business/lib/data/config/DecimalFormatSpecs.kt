/*
 * Number formatting rules read from JSON and turned into a java.text.DecimalFormat, which is built
 * on first use and cached. parseDouble sets the fraction digits, formats the value, then adds the
 * symbol. parseDoubleWithoutSymbol strips the symbol again by calling parseDouble, so subclass
 * overrides still apply.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

open class DecimalFormatSpecs(
		@field:SerializedName("decimal_separator")
		var decimalSeparator: String? = null,
		@field:SerializedName("group_separator")
		var groupSeparator: String? = null,
		@field:SerializedName("symbol")
		var symbol: String? = null,
		@field:SerializedName("decimal_length")
		var decimalLength: Int = 0,
		@field:SerializedName("precedes")
		var precedes: Boolean = false,
		@field:SerializedName("space")
		var space: Boolean = false,
) : Serializable {

	/**
	 * Transient, so it is rebuilt lazily after deserialization.
	 */
	@Transient
	private var decimalFormat: DecimalFormat? = null

	/**
	 * Starts from the default-locale instance and uses only the first character of each separator.
	 * A null or empty group separator turns grouping off.
	 */
	open fun createDecimalFormat(): DecimalFormat? {
		return (NumberFormat.getInstance() as? DecimalFormat)?.apply {
			minimumFractionDigits = decimalLength
			maximumFractionDigits = decimalLength
			val decimalFormatSymbols = DecimalFormatSymbols()
			if (!groupSeparator.isNullOrEmpty()) {
				decimalFormatSymbols.groupingSeparator = groupSeparator!!.first()
				isGroupingUsed = true
			} else {
				isGroupingUsed = false
			}

			if (decimalSeparator != null) {
				val firstCharacter = decimalSeparator?.firstOrNull()
				if (firstCharacter != null) {
					decimalFormatSymbols.decimalSeparator = firstCharacter
				}
			}

			this.decimalFormatSymbols = decimalFormatSymbols
		}
	}

	@JvmOverloads
	open fun parseDouble(
			value: Double?,
			trimEndingZeros: Boolean = false,
			customMaximumFractionDigits: Int? = null
	): String? {
		value?.let {
			val decimalFormat = decimalFormat ?: createDecimalFormat() ?: return value.toString()
			// The cached format is shared, so both fraction-digit limits are set again on every
			// call.
			this.decimalFormat = decimalFormat
			decimalFormat.maximumFractionDigits = customMaximumFractionDigits ?: decimalLength
			// With decimalLength 2, 3.5 gives "3.50", or "3.5" when trimming.
			decimalFormat.minimumFractionDigits = if (trimEndingZeros) 0 else (customMaximumFractionDigits ?: decimalLength)
			var formatted = decimalFormat.format(it)
			if (!symbol.isNullOrEmpty()) {
				val space = if (space) " " else ""
				// With symbol "€", space true and precedes false, 3.5 becomes "3.50 €".
				formatted = if (precedes) "$symbol$space$formatted" else "$formatted$space$symbol"
			}
			return formatted
		}
		return null
	}

	@JvmOverloads
	fun parseDoubleWithoutSymbol(value: Double?, trimEndingZeros: Boolean = false): String? {
		return parseDouble(value, trimEndingZeros)?.replace(symbol ?: "", "")
	}

	companion object {
		private const val serialVersionUID = 7911452717152822486L
	}
}
