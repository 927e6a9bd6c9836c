/*
 * Wraps the activity's back-press handling as a no-argument function value.
 */
package net.quamera.business.activities.profile.statistics

class BackPressedAction(
    private val activity: StatsAndReportsActivity,
) : () -> Unit {
    override fun invoke() {
        return activity.backPressed()
    }
}
