/*
 * Returns a one-entry navigation map that pairs ImportAndInviteEntryDataObject with
 * ImportAndInviteCustomersActivity as the activity to open for that entry data.
 */
package net.quamera.business.navigation

import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

object ExternalNavigationMapLoader : Navigation.NavigationMapLoader() {

    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> {
        // A new map is built on every call to load.
        return mapOf(
            ImportAndInviteEntryDataObject::class.java to
                Navigation.NavigationItem(
                    activityClass = ImportAndInviteCustomersActivity::class.java
                )
        )
    }
}
