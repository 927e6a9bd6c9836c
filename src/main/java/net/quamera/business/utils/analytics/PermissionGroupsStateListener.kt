package net.quamera.business.utils.analytics

import com.segment.analytics.Traits
import net.quamera.business.QuameraApplication
import net.quamera.business.utils.PermissionUtilsOld

/**
 * Records each checked group's state. Once the expected count is reached, it sends only the
 * changed states to Segment.
 */
class PermissionGroupsStateListener(
    private val permissionGroupsStateMap: MutableMap<PermissionUtilsOld.PermissionGroupName, String>,
    private val permissionGroupsToCheckCount: IntArray
) : PermissionUtilsOld.SimplePermissionsListener(false, false) {
    /**
     * Counts callbacks, not distinct groups, so a repeated group still increments it. It is
     * compared against the count array's first slot on every call.
     */
    var processedCount = 0

    override fun onPermissionChecked(permissionGroupName: PermissionUtilsOld.PermissionGroupName, granted: Boolean) {
        processedCount++

        // Update map with permissionGroup state
        permissionGroupsStateMap[permissionGroupName] = if (granted) {
            "granted"
        } else {
            // A refused group counts as "declined" only if it was asked before. Otherwise it is
            // "notGranted".
            if (QuameraApplication.atLeastOnceAskedForPermissionGroup(permissionGroupName))
                "declined"
            else
                "notGranted"
        }

        // If we have complete collection of data, lets update users trait and let `Segment` update
        if (processedCount >= permissionGroupsToCheckCount[0]) {

            // Fetch saved permission group map
            val savedPermissionGroupsStateMap: Map<PermissionUtilsOld.PermissionGroupName, String> = QuameraApplication.getSavedPermissionGroupsStateMap()

            // Prepare trait collection
            var trait: Traits? = null
            // Only groups that are missing from the saved map or hold a different state become
            // traits. If nothing changed, no identify call is made.
            for ((permissionGroup, value) in permissionGroupsStateMap) {

                // If processed value differs from the saved one then there is something new to be updated
                if (!savedPermissionGroupsStateMap.containsKey(permissionGroup) || value != savedPermissionGroupsStateMap[permissionGroup]) {

                    // Init if needed
                    if (trait == null) {
                        trait = Traits()
                    }
                    trait.put("permissionGroup${permissionGroup.toStringCamelCaseStyle()}", value)
                }
            }

            // There is something to update
            if (trait != null) {

                // Add event name
                trait["event_name"] = "Update_User_Permission"

                // Let `Segment` update users trait
                RealAnalyticsResolver.segmentIdentify(trait)

                // Save current states for later comparison
                for ((permissionGroup, value) in permissionGroupsStateMap) {
                    // Saves every group's state, not just the changed ones, and does so only when
                    // at least one state changed.
                    QuameraApplication.commitString("saved_permission_group_" + permissionGroup, value)
                }
            }
        }
    }
}
