/*
 * No-argument callback that closes the given SettingsActivity when invoked.
 */
package net.quamera.business.activities.settings

private class FinishActivityAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
