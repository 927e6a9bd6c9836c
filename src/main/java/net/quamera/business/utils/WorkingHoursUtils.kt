/*
 * Turns a Day value into its localized day name by picking a string resource and resolving it
 * through ResourcesResolver.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.Day
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

object WorkingHoursUtils {

    fun getDayName(day: Day, resourcesResolver: ResourcesResolver): String {
        // The when expression has no else branch, so adding a new Day constant fails compilation
        // until it is mapped here.
        val dayTextRes = when (day) {
            Day.MONDAY -> R.string.day_monday
            Day.TUESDAY -> R.string.day_tuesday
            Day.WEDNESDAY -> R.string.day_wednesday
            Day.THURSDAY -> R.string.day_thursday
            Day.FRIDAY -> R.string.day_friday
            Day.SATURDAY -> R.string.day_saturday
            Day.SUNDAY -> R.string.day_sunday
        }
        return resourcesResolver.getString(dayTextRes)
    }
}
