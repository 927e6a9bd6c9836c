package com.belredor.dealwithit.viewmodels.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** An event reaches the observers' callback once, however often LiveData delivers it again. */
class EventObserverTest {

    @Test
    fun contentIsHandedOverOnlyOnce() {
        val received = mutableListOf<String>()
        val first = EventObserver<String> { received += "first:$it" }
        val second = EventObserver<String> { received += "second:$it" }
        val event = Event("copied")

        first.onChanged(event)
        first.onChanged(event)
        second.onChanged(event)

        assertEquals(listOf("first:copied"), received)
    }
}
