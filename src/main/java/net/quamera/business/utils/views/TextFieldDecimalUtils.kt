/*
 * Builds a decimal text field mode for entering currency amounts in Compose. At runtime the format
 * and symbol come from the app config's default currency. In inspection mode they come from fixed
 * preview values instead. By default the minimum, applied on defocus, is 0.0, and the maximum is
 * 99999.99, enforced while typing.
 */
package net.quamera.business.utils.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import java.text.DecimalFormat
import net.quamera.business.QuameraApplication
import net.quamera.common.ui.forms.TextFieldDecimalParams

object TextFieldDecimalUtils {

    /**
     * Groups thousands and keeps at most two fraction digits, e.g. 12345.678 is shown as
     * 12,345.68.
     */
    private val PREVIEW_DECIMAL_FORMAT = DecimalFormat("##,###.##")
    private const val PREVIEW_SYMBOL = "$"

    private const val CURRENCY_MIN_VALUE = 0.0
    private const val CURRENCY_MAX_VALUE = 99999.99

    @Composable
    fun TextFieldDecimalParams.Companion.createCurrencyMode(
        maxValue: Double = CURRENCY_MAX_VALUE,
        limitedMinValueOnDefocus: Double = CURRENCY_MIN_VALUE,
        limitMaxValueOnChange: Boolean = true
    ): TextFieldDecimalParams.Mode.Decimal {
        // Previews have no app config, so a fixed format and symbol are used there
        val (decimalFormat, symbol) = if (!LocalInspectionMode.current) {
            // With no config or no default currency, this falls back to a default-locale
            // DecimalFormat and an empty symbol.
            QuameraApplication.getConfig()?.getDefaultCurrency().let { currency ->
                (currency?.createDecimalFormat() ?: DecimalFormat()) to (currency?.symbol ?: "")
            }
        } else {
            PREVIEW_DECIMAL_FORMAT to PREVIEW_SYMBOL
        }
        return TextFieldDecimalParams.Mode.Decimal(
            decimalFormat = decimalFormat,
            symbol = symbol,
            limitMaxValueOnChange = limitMaxValueOnChange,
            limitedMinValueOnDefocus = limitedMinValueOnDefocus,
            maxValue = maxValue
        )
    }

}
