/*
 * Builds decimal text-field settings for currency input, taking the number format and the symbol
 * from the default currency in the cached config.
 */
package net.quamera.kmp.business.onboarding.logic.utils

import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.common.ui.DecimalFormat
import net.quamera.kmp.common.ui.forms.TextFieldDecimalParams

object TextFieldDecimalUtils {

    private const val CURRENCY_MIN_VALUE = 0.00
    private const val CURRENCY_MAX_VALUE = 99999.99

    /**
     * The defaults set a maximum of 99999.99, enforced while typing, and a minimum of 0.00,
     * applied when the field loses focus; callers can override each of them.
     */
    fun TextFieldDecimalParams.Companion.createCurrencyMode(
        maxValue: Double = CURRENCY_MAX_VALUE,
        limitedMinValueOnDefocus: Double = CURRENCY_MIN_VALUE,
        limitMaxValueOnChange: Boolean = true,
        cacheResolver: CacheResolver,
    ): TextFieldDecimalParams.Mode.Decimal {
        // If the config or its default currency is missing, a default DecimalFormat and an empty
        // symbol are used.
        val currency = cacheResolver.config?.getDefaultCurrency()
        val decimalFormat = currency?.createDecimalFormat() ?: DecimalFormat()
        val currencySymbol = currency?.symbol ?: ""

        return TextFieldDecimalParams.Mode.Decimal(
            decimalFormat = decimalFormat,
            symbol = currencySymbol,
            limitMaxValueOnChange = limitMaxValueOnChange,
            limitedMinValueOnDefocus = limitedMinValueOnDefocus,
            maxValue = maxValue,
        )
    }
}
