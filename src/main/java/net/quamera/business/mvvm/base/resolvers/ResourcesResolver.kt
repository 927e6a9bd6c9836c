/*
 * Extends the basic resources contract with lookups by integer id and display metrics, and turns
 * TimeInterval and Hour values into text; both translators accept null.
 */
package net.quamera.business.mvvm.base.resolvers

import android.util.DisplayMetrics

import net.quamera.business.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.TimeInterval

interface ResourcesResolver : BasicResourcesResolver {
    fun getBoolean(id: Int): Boolean
    fun getColor(id: Int): Int
    fun getDimensionPixelSize(id: Int): Int
    fun getDisplayMetrics(): DisplayMetrics

    fun translateTimeInterval(interval: TimeInterval?): String

    fun translateDuration(hour: Hour?): String
}
