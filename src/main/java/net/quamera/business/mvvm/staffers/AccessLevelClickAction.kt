/*
 * Logs an access level tap to analytics, then navigates to the access level screen for that level.
 */
package net.quamera.business.mvvm.staffers

import net.quamera.business.lib.data.business.AccessLevel

internal class AccessLevelClickAction(
    private val model: StafferViewModel,
    private val accessLevel: AccessLevel
) : () -> Unit {
    override fun invoke() {
        model.reportSegmentStafferAccessLevelClickedEvent()
        // The staffer id is passed as null when the model holds no staffer.
        model.navigateTo(
            StafferAccessLevelViewModel.EntryDataObject(
                model.staffer?.id,
                accessLevel
            )
        )
    }
}
