/*
 * Maps the import-and-invite entry data class to the activity that handles it, paired with a
 * request code read from Navigation.nextRequestCode each time load runs.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

object ExternalNavigationMapLoader : Navigation.NavigationMapLoader() {
    override fun load(): Map<Class<out CommonEntryDataObject>, Pair<Class<*>, Int>> {
        return mapOf(
            ImportAndInviteEntryDataObject::class.java to (ImportAndInviteCustomersActivity::class.java to Navigation.nextRequestCode),
        )
    }
}
