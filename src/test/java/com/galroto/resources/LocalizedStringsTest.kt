package com.galroto.resources

import org.junit.Assert.assertEquals
import org.junit.Test

/** Templates filled the printf way by the shared strings' own formatter. */
class LocalizedStringsTest {

    @Test
    fun aFixedPointNumberIsRoundedToItsPlaces() {
        assertEquals("0.29", formatString("%.2f", 0.29))
    }
}
