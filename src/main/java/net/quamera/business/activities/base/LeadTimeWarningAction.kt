/*
 * Opens the lead-time warning for each emitted TimeInterval, which invoke treats as the minimum
 * lead time and passes unchanged with the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [TimeInterval] is emitted.
 */
internal class LeadTimeWarningAction(private val activity: BaseActivity) : (TimeInterval) -> Unit {
    override fun invoke(minLeadTime: TimeInterval) {
        NavigationUtilsOld.LeadTimeWarning.startActivityForMinLeadTimeInLastMinute(
            activity, minLeadTime
        )
    }
}
