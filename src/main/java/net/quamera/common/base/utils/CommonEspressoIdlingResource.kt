/*
 * Shares one Espresso CountingIdlingResource under a fixed name; @JvmField exposes it as a plain
 * static field to Java.
 */
package net.quamera.common.base.utils

import androidx.test.espresso.idling.CountingIdlingResource

object CommonEspressoIdlingResource {

    private const val resourceName: String = "GLOBAL_CommonEspressoIdlingResource"

    @JvmField
    val countingIdlingResource = CountingIdlingResource(resourceName)

    fun increment() {}

    fun decrement() {}
}
