/*
 * Checks StringUtils helpers against fixed inputs and their exact outputs: joining values around
 * separators, formatting that tolerates bad arguments, percentages, initials, URL normalising,
 * flags and reduction to ASCII letters.
 */
package net.quamera.common.base.utils

import net.quamera.common.base.utils.StringUtils.Format1Value
import net.quamera.common.base.utils.StringUtils.Format2Values
import net.quamera.common.base.utils.StringUtils.Format3Values
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The texts screens build from values: joined pairs, percentages, initials, links and flags. */
class StringUtilsTest {

    @Test
    fun valuesAreJoinedByTheirPatternAndMissingOnesKeepTheSeparators() {
        assertEquals("Haircut • 30min", StringUtils.format2Values("Haircut", "30min", Format2Values.DOT_WITH_SPACES))
        assertEquals("Anna (3)", StringUtils.format2Values("Anna", "3", Format2Values.BRACKETS_WITH_SPACE))
        // A null value becomes an empty slot and the separator stays. Two nulls give just " • ",
        // and a middle null gives "a, , c".
        assertEquals(" • ", StringUtils.format2Values(null, null, Format2Values.DOT_WITH_SPACES))
        assertEquals("a, , c", StringUtils.format3Values("a", null, "c", Format3Values.COMMA_WITH_SPACES))
        assertEquals("#12", StringUtils.formatValue("12", Format1Value.HASH))
        // formatValues drops null and empty values by default. With ignoreEmpty = false the null
        // is kept as an empty slot between two separators.
        assertEquals("a / c", StringUtils.formatValues("a", null, "", "c", separator = " / "))
        assertEquals("a /  / c", StringUtils.formatValues("a", null, "c", separator = " / ", ignoreEmpty = false))
    }

    @Test
    fun aFormatTheArgumentsDoNotFitIsShownAsItIs() {
        // When an argument does not fit the pattern, the pattern comes back unformatted. A null
        // pattern gives an empty string.
        assertEquals("%d visits", "%d visits".formatSafe("many"))
        assertEquals("3 visits", "%d visits".formatSafe(3))
        assertEquals("", StringUtils.formatSafe(null, 3))
    }

    @Test
    fun percentagesDropAWholeNumbersFraction() {
        // A whole value loses its decimals, and 100 / 3 is shown with two decimals as 33.33%.
        assertEquals("15%", StringUtils.formatAsPercentage(15.0))
        assertEquals("2.5%", StringUtils.formatAsPercentage(2.5))
        assertEquals("33.33%", StringUtils.formatAsPercentage(100.0 / 3))
    }

    @Test
    fun namesLinksAndCountriesBecomeInitialsAddressesAndFlags() {
        // Initials come from the first two words after trimming and are upper-cased, so the third
        // name adds nothing. A blank name gives null.
        assertEquals("AM", StringUtils.getInitials("  anna maria kowalska "))
        assertNull(StringUtils.getInitials(" "))
        // A URL without a scheme is trimmed and gets https, an existing http scheme is kept, and
        // an empty string gives null.
        assertEquals("https://example.com", StringUtils.normalizeUrl(" example.com "))
        assertEquals("http://example.com", StringUtils.normalizeUrl("http://example.com"))
        assertNull(StringUtils.normalizeUrl(""))
        assertEquals("\uD83C\uDDF5\uD83C\uDDF1", StringUtils.getUnicodeFlag("pl"))
        // A code with a digit in it gives an empty flag.
        assertEquals("", StringUtils.getUnicodeFlag("P1"))
        assertEquals("-", StringUtils.orDash(null))
        // Letters with marks lose them (ë becomes e, ś becomes s), Ł is dropped, and the space
        // stays.
        assertEquals("Zoe os", StringUtils.getTextOnlyAsciiLetters("Zoë Łoś"))
    }
}
