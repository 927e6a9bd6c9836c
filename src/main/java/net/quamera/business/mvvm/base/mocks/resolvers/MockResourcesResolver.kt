/*
 * Answers resource lookups in tests with placeholder values instead of real resources. Colors and
 * dimension sizes echo the requested id, booleans are always false, and display metrics are a
 * fresh default DisplayMetrics. String and plural lookups rely on the app's generated R classes.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import android.util.DisplayMetrics

import net.quamera.business.R
import net.quamera.business.basic.logic.mocks.resolvers.BasicMockResourcesResolver
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

open class MockResourcesResolver : BasicMockResourcesResolver(), ResourcesResolver {

    override fun getStringsClass(): Class<*> = R.string::class.java

    override fun getPluralsClass(): Class<*> = R.plurals::class.java

    /**
     * For a null interval, Kotlin's nullable toString returns the text "null", not an empty
     * string.
     */
    override fun translateTimeInterval(interval: TimeInterval?): String = interval.toString()

    override fun getDisplayMetrics(): DisplayMetrics = DisplayMetrics()

    override fun translateDuration(hour: Hour?): String = hour?.toDurationString() ?: ""

    override fun getBoolean(id: Int): Boolean {
        return false
    }

    /**
     * The result equals the passed id, so a test can compare the output against the requested
     * resource.
     */
    override fun getColor(id: Int): Int {
        return id
    }

    override fun getDimensionPixelSize(id: Int): Int {
        return id
    }

}
