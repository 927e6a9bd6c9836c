/*
 * Resolves resource keys to text in the language held by a shared Compose state, and fills
 * printf-style templates. Each composable wrapper passes currentLanguage.value to
 * LocalizedStrings, so callers recompose when the language changes. formatString fills positional
 * specifiers such as %2$s first, then plain ones such as %d. It renders each one through
 * formatArgument, which uses formatFloat and formatScientific for numbers.
 */
package com.galroto.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.math.absoluteValue
import kotlin.math.pow
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Assigning a new AppLocale here switches the language read by every wrapper below.
 */
val currentLanguage: MutableState<AppLocale> = mutableStateOf(AppLocale.DEFAULT)

@Composable
fun stringResource(key: StringResource): String {
    return LocalizedStrings.get(key, currentLanguage.value)
}

@Composable
fun stringResource(
    key: StringResource,
    vararg formatArgs: Any
): String {
    return LocalizedStrings.getFormatted(key, *formatArgs, locale = currentLanguage.value)
}

@Composable
fun pluralStringResource(
    key: PluralStringResource,
    quantity: Int
): String {
    return LocalizedStrings.getPlural(key, quantity, locale = currentLanguage.value)
}

@Composable
fun pluralStringResource(
    key: PluralStringResource,
    quantity: Int,
    vararg formatArgs: Any
): String {
    return LocalizedStrings.getPlural(key, quantity, *formatArgs, locale = currentLanguage.value)
}

@Composable
fun stringArrayResource(key: StringArrayResource): List<String> {
    return LocalizedStrings.getStringArray(key, currentLanguage.value)
}
/**
 * Formats a string template with the provided arguments.
 *
 * @param template The string template with format specifiers
 * @param args The arguments to substitute into the template
 * @return Formatted string with arguments substituted
 */
fun formatString(template: String, vararg args: Any): String {
    // With no arguments the template is returned untouched, so %% stays doubled.
    if (args.isEmpty()) return template

    val argsList = args.toList()

    // Handle indexed arguments (e.g., %1$s, %2$d)
    val indexedPattern = Regex("""%(\d+)\$([-#+ 0,(]*)\d*(\.\d+)?([dfsioxXeEfFgGaAcspn])""")
    // Argument n counts from one, e.g. "%2$s-%1$s" with ("a", "b") gives "b-a"; an index outside
    // 1..args.size, such as %0$s, is left as written.
    var result = indexedPattern.replace(template) { matchResult ->
        val index = matchResult.groupValues[1].toIntOrNull()?.minus(1)
        val precision = matchResult.groupValues[3].removePrefix(".")
        val type = matchResult.groupValues[4]

        if (index != null && index in argsList.indices) {
            formatArgument(argsList[index], type, precision)
        } else {
            matchResult.value
        }
    }

    // Handle sequential arguments (e.g., %s, %d)
    var argIndex = 0
    // %% is matched as a whole alternative so that, in "%%d", its second % is not taken as the
    // start of %d.
    val sequentialPattern = Regex("""%%|%([-#+ 0,(]*)\d*(\.\d+)?([dfsioxXeEfFgGaAcspn])""")
    // The counter starts at the first argument whatever the positional pass used, e.g. "%d von %d"
    // with (2, 5) gives "2 von 5"; specifiers past the last argument stay as written.
    result = sequentialPattern.replace(result) { matchResult ->
        if (matchResult.value == "%%") {
            matchResult.value
        } else if (argIndex < argsList.size) {
            val precision = matchResult.groupValues[2].removePrefix(".")
            val type = matchResult.groupValues[3]
            val arg = argsList[argIndex++]
            formatArgument(arg, type, precision)
        } else {
            matchResult.value
        }
    }

    // Handle %% (literal %)
    result = result.replace("%%", "%")

    return result
}

/**
 * Format a single argument based on its type specifier
 */
private fun formatArgument(arg: Any, type: String, precision: String = ""): String {
    // Precision is used only by f, e and g, and defaults to six places when absent.
    val prec = precision.toIntOrNull() ?: 6
    // Uppercase letters act as lowercase, non-numbers fall back to toString, and d truncates, e.g.
    // 3.7 gives "3".
    return when (type.lowercase()) {
        "d", "i" -> when (arg) {
            is Number -> arg.toLong().toString()
            else -> arg.toString()
        }

        "f" -> when (arg) {
            is Number -> formatFloat(arg.toDouble(), prec)
            else -> arg.toString()
        }

        "e" -> when (arg) {
            is Number -> formatScientific(arg.toDouble(), prec)
            else -> arg.toString()
        }

        "g" -> when (arg) {
            is Number -> {
                // Ties go to the fixed form; 1e10 at six places picks "1.000000e+10" over
                // "10000000000.000000".
                val d = arg.toDouble()
                val eFormatted = formatScientific(d, prec)
                val fFormatted = formatFloat(d, prec)
                // Use shorter representation
                if (eFormatted.length < fFormatted.length) eFormatted else fFormatted
            }

            else -> arg.toString()
        }

        "x" -> when (arg) {
            is Number -> arg.toLong().toString(16)
            else -> arg.toString()
        }

        "o" -> when (arg) {
            is Number -> arg.toLong().toString(8)
            else -> arg.toString()
        }

        "c" -> when (arg) {
            is Char -> arg.toString()
            is Number -> arg.toInt().toChar().toString()
            else -> arg.toString()
        }

        "s" -> arg.toString()
        else -> arg.toString()
    }
}

/**
 * Format a float with specified precision (like printf %.Nf)
 */
private fun formatFloat(value: Double, decimalPlaces: Int): String {
    // Rounding works on the magnitude, and the sign returns as a prefix.
    val isNegative = value < 0
    val absValue = kotlin.math.abs(value)

    // Digits are rounded, as printf does: 0.29 at 2 places gives "0.29" and 2.999 gives "3.00".
    var intPart = absValue.toLong()
    val fracPart = absValue - intPart

    val multiplier = 10.0.pow(decimalPlaces.toDouble())
    // Half up, as printf: 0.125 at 2 places gives "0.13".
    var fracInt = (fracPart * multiplier + 0.5).toLong()
    // A fraction rounded up to a whole unit carries into the integer part.
    if (fracInt >= multiplier.toLong()) {
        intPart++
        fracInt -= multiplier.toLong()
    }
    // Padding restores leading zeros, e.g. 1.05 at two places gives fracInt 5, written "05".
    val fracStr = fracInt.toString().padStart(decimalPlaces, '0')

    // At zero places the fraction is dropped after half-up rounding, so 2.5 gives "3".
    return "${if (isNegative) "-" else ""}$intPart${if (decimalPlaces > 0) ".$fracStr" else ""}"
}

/**
 * Format in scientific notation like C's %e: 1.234000e+08
 */
private fun formatScientific(value: Double, precision: Int): String {
    // Zero returns early because the scaling loop below would never end for it.
    if (value == 0.0) return "0.000000e+00"

    val isNegative = value < 0
    val absValue = kotlin.math.abs(value)

    // Calculate exponent
    var exponent = 0
    var normalized = absValue

    // Scaling by ten brings the magnitude into [1, 10) and counts the steps as the exponent, e.g.
    // 123400000 gives 1.234 and 8.
    if (normalized >= 10.0) {
        while (normalized >= 10.0) {
            normalized /= 10.0
            exponent++
        }
    } else if (normalized < 1.0) {
        while (normalized < 1.0) {
            normalized *= 10.0
            exponent--
        }
    }

    val mantissa = formatFloat(normalized, precision)
    val expSign = if (exponent >= 0) "+" else ""
    // The exponent is padded to two digits, with a plus sign when non-negative, e.g. 8 gives
    // "+08".
    val expStr = exponent.absoluteValue.toString().padStart(2, '0')

    return "${if (isNegative) "-" else ""}${mantissa}e$expSign$expStr"
}
