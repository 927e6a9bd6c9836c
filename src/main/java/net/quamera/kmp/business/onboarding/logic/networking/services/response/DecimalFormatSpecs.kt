/*
 * Turns doubles into display strings with the configured separators, a fixed count of decimals and
 * an optional symbol. parseDouble builds a DecimalFormat through createDecimalFormat on first use,
 * caches it and sets its fraction digits on each call. parseDoubleWithoutSymbol formats through
 * parseDouble and then strips the symbol.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response

import java.io.Serializable

import net.quamera.kmp.common.ui.DecimalFormat

open class DecimalFormatSpecs(
    open var decimalSeparator: String? = null,
    var groupSeparator: String? = null,
    var symbol: String? = null,
    var decimalLength: Int = 0,
    var precedes: Boolean = false,
    var space: Boolean = false
) : Serializable {

    /**
     * Marked transient, so it is not serialized and is rebuilt on the first parseDouble after
     * deserialization.
     */
    @Transient
    private var decimalFormat: DecimalFormat? = null

    open fun createDecimalFormat(): DecimalFormat {
        return DecimalFormat().apply {
            this@DecimalFormatSpecs.decimalSeparator?.let {
                this.decimalSeparator = it
            }
            this@DecimalFormatSpecs.groupSeparator?.let {
                this.groupSeparator = it
            }
            this.minimumFractionDigits = decimalLength
            this.maximumFractionDigits = decimalLength
            // Reads the format's own separator after the override, so a null spec value leaves the
            // format's existing separator to decide grouping.
            this.isGroupingUsed = !this.groupSeparator.isNullOrEmpty()
        }
    }

    open fun parseDouble(
        value: Double?,
        trimEndingZeros: Boolean = false,
        customMaximumFractionDigits: Int? = null,
    ): String? {
        if (value == null) {
            return value
        }

        val formatService: DecimalFormat? = decimalFormat ?: createDecimalFormat()

        return formatService?.let {
            this.decimalFormat = it
            // The cached format is shared between calls, so the minimum and maximum are reset every
            // time.
            it.maximumFractionDigits = customMaximumFractionDigits ?: decimalLength
            // Example: decimalLength 2 with customMaximumFractionDigits 1 gives max 1 and min 1.
            // With trimEndingZeros the min is 0, so trailing zeros need not be kept.
            it.minimumFractionDigits = if (trimEndingZeros) 0 else minOf(decimalLength, it.maximumFractionDigits)
            var parsed = it.formatRaw(value)
            if (!symbol.isNullOrEmpty()) {
                // Example: formatted text "5.00" with symbol "$", precedes and space set gives "$
                // 5.00"; with precedes false it gives "5.00 $".
                val space = if (space) " " else ""
                if (precedes) {
                    parsed = "${symbol}$space$parsed"
                } else {
                    parsed = "$parsed$space$symbol"
                }
            }
            parsed
        } ?: value.toString()
    }

    fun parseDoubleWithoutSymbol(
        value: Double?,
        trimEndingZeros: Boolean = false,
    ): String? {
        // Removes every occurrence of the symbol from the formatted text.
        return parseDouble(value, trimEndingZeros)?.replace(
            oldValue = symbol ?: "",
            newValue = "",
            ignoreCase = false
        )
    }
}
