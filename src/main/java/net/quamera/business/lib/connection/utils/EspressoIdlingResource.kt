/*
 * Holds one shared CountingIdlingResource that Espresso tests can wait on, exposed as a static
 * Java field through @JvmField.
 */
package net.quamera.business.lib.connection.utils

import androidx.test.espresso.idling.CountingIdlingResource

object EspressoIdlingResource {

    private const val resourceName: String = "GLOBAL_EspressoIdlingResource"

    @JvmField
    val countingIdlingResource = CountingIdlingResource(resourceName)

    fun increment() {
    }

    fun decrement() {
    }

    private fun decrementIfNotIdle() {
        // The idle check keeps the counter from going below zero, which CountingIdlingResource
        // rejects with an exception.
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}
