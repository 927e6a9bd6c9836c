/*
 * Parses, rounds and compares nullable Double values without shared state. Sign and equality
 * checks treat null as failing and allow the EPSILON tolerance, while isLowerThan and isHigherThan
 * compare exactly.
 */
package net.quamera.business.lib.utils

import kotlin.jvm.JvmStatic
import kotlin.math.abs

object DoubleUtils {

    // !WARNING - example:  price * amount = result ,  result - another_price is not ZERO
    // it requires using value rounding to 2 decimal points by `roundTo2Decimals` in such situations and then
    // assign the results for price (`another_price = result.roundTo2Decimals()`)
    private const val EPSILON = 0.00001

    @JvmStatic
    fun getFromString(stringDouble: String?): Double? =
        try {
            stringDouble?.replace(",", ".")?.let { tempNumber ->
                val tempParts = tempNumber.length - tempNumber.replace(".", "").length
                var tempString = tempNumber
                if (tempParts > 1) {
                    for (i in 1 until tempParts) {
                        tempString = tempString.replaceFirst(".", "")
                    }
                }
                tempString.toDouble()
            }
        } catch (ex: Exception) {
            null
        }

    fun roundTo2Decimals(number: Double): Double {
        // Math.rint rounds halves to the even neighbour: 0.125 gives 12.5, then 12, then 0.12.
        return Math.rint(100.0 * number) / 100.0
    }

    @JvmStatic
    fun areDoublesEqual(one: Double?, two: Double?): Boolean {
        if (one == null && two == null) {
            return true
        }
        // Two nulls count as equal and one null as unequal; otherwise values within EPSILON match,
        // so 0.1 + 0.2 equals 0.3 here.
        return one != null &&
                two != null &&
                abs(one - two) < EPSILON
    }

    @JvmStatic
    fun isMoreThanZero(value: Double?): Boolean {
        return value != null && value > EPSILON
    }

    @JvmStatic
    fun getNotNull(value: Double?): Double {
        return value ?: 0.0
    }

    @JvmStatic
    fun isNotZero(value: Double?): Boolean {
        // Values within EPSILON of zero, including exactly plus or minus EPSILON, count as zero.
        return value != null && (value > EPSILON || value < -EPSILON)
    }

    @JvmStatic
    fun zeroIfNull(value: Double?): Double {
        return value ?: 0.0
    }

    @JvmStatic
    fun isGreaterThanZero(value: Double?): Boolean {
        return value != null && value > EPSILON
    }

    @JvmStatic
    fun isLessThanZero(value: Double?): Boolean {
        return value != null && value < -EPSILON
    }

    @JvmStatic
    fun isLowerThan(number: Double?, value: Double?): Boolean {
        // Unlike the sign checks, this uses no tolerance, and a null on either side gives false.
        return number != null && value != null &&
                compareValues(number, value) < 0
    }

    @JvmStatic
    fun isHigherThan(number: Double?, value: Double?): Boolean {
        return number != null && value != null &&
                compareValues(number, value) > 0
    }
}
