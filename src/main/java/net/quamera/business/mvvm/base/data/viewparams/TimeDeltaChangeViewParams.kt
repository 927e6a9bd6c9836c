/*
 * Builds the state of a number-change control for a time delta. The shown number and its plural
 * unit label come from a single unit of the delta. The decrease and increase buttons are enabled
 * unless the delta equals the first or the last entry of the allowed list. The companion's create
 * starts from a default instance and fills it field by field, which is why every field is a var.
 */
package net.quamera.business.mvvm.base.data.viewparams

import net.quamera.business.R
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.extensions.isMoreThanZero

/**
 * Defaults mean no text, both buttons disabled and both alphas zero until create overwrites them.
 */
class TimeDeltaChangeViewParams(
    var numberChangeText: String? = null,
    var numberChangeExtraRightText: String? = null,
    var numberChangeDecreaseAlpha: Float = 0f,
    var numberChangeDecreaseEnabled: Boolean = false,
    var numberChangeIncreaseAlpha: Float = 0f,
    var numberChangeIncreaseEnabled: Boolean = false
) {
    companion object {
        /**
         * Shows a single unit, chosen in the order months, days, hours, then minutes. A null
         * timeDelta leaves both texts null.
         */
        fun create(
            timeDelta: TimeDelta?,
            possibleTimeDeltas: List<TimeDelta>?,
            resourcesResolver: ResourcesResolver
        ): TimeDeltaChangeViewParams {
            // If timeDelta is null, or no unit passes isMoreThanZero, no branch below runs and
            // both texts stay null.
            val viewParams = TimeDeltaChangeViewParams()

            if (timeDelta != null) {
                if (timeDelta.months.isMoreThanZero()) {
                    viewParams.numberChangeText = "${timeDelta.months}"
                    // The leading space separates the number from its label, and the count picks
                    // the plural form.
                    viewParams.numberChangeExtraRightText = " ${
                        resourcesResolver.getQuantityString(
                            R.plurals.plural_month2,
                            timeDelta.months
                        )
                    }"
                } else if (timeDelta.days.isMoreThanZero()) {
                    viewParams.numberChangeText = "${timeDelta.days}"
                    viewParams.numberChangeExtraRightText = " ${
                        resourcesResolver.getQuantityString(
                            R.plurals.plural_day2,
                            timeDelta.days
                        )
                    }"
                } else if (timeDelta.hours.isMoreThanZero()) {
                    viewParams.numberChangeText = "${timeDelta.hours}"
                    viewParams.numberChangeExtraRightText = " ${
                        resourcesResolver.getQuantityString(
                            R.plurals.plural_hour2,
                            timeDelta.hours
                        )
                    }"
                } else if (timeDelta.minutes.isMoreThanZero()) {
                    viewParams.numberChangeText = "${timeDelta.minutes}"
                    viewParams.numberChangeExtraRightText = " ${
                        resourcesResolver.getQuantityString(
                            R.plurals.plural_minute2,
                            timeDelta.minutes
                        )
                    }"
                }
            }

            // A null list disables both buttons. An empty list gives null from firstOrNull and
            // lastOrNull, so a non-null timeDelta still enables both buttons.
            viewParams.numberChangeDecreaseEnabled =
                possibleTimeDeltas != null && possibleTimeDeltas.firstOrNull() != timeDelta
            viewParams.numberChangeIncreaseEnabled =
                possibleTimeDeltas != null && possibleTimeDeltas.lastOrNull() != timeDelta
            // The alphas are read from the enabled flags, so they must be set after them. Example:
            // with list [a, b, c] and timeDelta a, decrease is disabled at 0.3 and increase is
            // enabled at 1.
            viewParams.numberChangeDecreaseAlpha =
                if (viewParams.numberChangeDecreaseEnabled) 1f else 0.3f
            viewParams.numberChangeIncreaseAlpha =
                if (viewParams.numberChangeIncreaseEnabled) 1f else 0.3f

            return viewParams
        }
    }
}
