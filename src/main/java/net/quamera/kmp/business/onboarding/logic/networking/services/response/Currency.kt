/*
 * Formats amounts with the inherited DecimalFormatSpecs rules and puts this currency's own
 * negative sign in front of negative values.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response

import kotlin.math.absoluteValue

class Currency(
	private val negativeSign: String? = null,
) : DecimalFormatSpecs() {
	/**
	 * Sets the inherited format fields after the primary constructor runs, so a full currency is
	 * built in one call.
	 */
	constructor(
		negativeSign: String? = null,
		decimalSeparator: String? = null,
		groupSeparator: String? = null,
		symbol: String? = null,
		decimalLength: Int = 0,
		precedes: Boolean = false,
		space: Boolean = false
	) : this(negativeSign) {
		this.decimalSeparator = decimalSeparator
		this.groupSeparator = groupSeparator
		this.symbol = symbol
		this.decimalLength = decimalLength
		this.precedes = precedes
		this.space = space
	}

	override fun parseDouble(value: Double?, trimEndingZeros: Boolean, customMaximumFractionDigits: Int?): String? {
		// ignore negative sign becuz we are adding depending on negative sign value later in function
		val parsedDouble = super.parseDouble(value?.absoluteValue, trimEndingZeros, customMaximumFractionDigits) ?: return null
		// Null input gets no sign. For -5.0 the magnitude 5.0 is formatted, then negativeSign, or
		// "-" if it is null, is prefixed.
		if (value != null && value < 0) {
			return (negativeSign ?: "-") + parsedDouble
		}
		return parsedDouble
	}
}
