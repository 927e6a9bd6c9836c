package net.quamera.common.ui.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Phone numbers split into prefix and number and joined again for display. */
class PhoneNumberUtilsTest {

    @Test
    fun aNumberSplitsIntoItsPrefixAndNationalNumber() {
        assertEquals("+48", PhoneNumberUtils.getPrefixFromPhoneNumber("+48 601 234 567"))
        assertEquals("+48", PhoneNumberUtils.getPrefixFromPhoneNumber("0048601234567"))
        assertEquals("601234567", PhoneNumberUtils.getPhoneNumberWithoutPrefix("0048601234567"))
        // Without a prefix the number is read as one of the default country
        assertEquals("+1", PhoneNumberUtils.getPrefixFromPhoneNumber("2015550123", defaultCountry = "us"))
        assertNull(PhoneNumberUtils.getPrefixFromPhoneNumber("2015550123"))
        assertEquals("2015550123", PhoneNumberUtils.getPhoneNumberWithoutPrefix("2015550123"))
    }

    @Test
    fun aPrefixAndNumberAreShownInInternationalFormat() {
        assertEquals("+48 601 234 567", PhoneNumberUtils.formatPhoneNumber("0048", "601234567"))
        assertEquals("+44", PhoneNumberUtils.getPhonePrefixForRegion("GB"))
        assertEquals("12", PhoneNumberUtils.formatPhoneNumber("", "12"))
    }
}
