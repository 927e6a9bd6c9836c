/*
 * Callable that starts the business location map in its venue form from the held activity and
 * passes on the Location it is invoked with.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.data.Location
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowBusinessLocationMapForVenue(private val activity: BaseActivity) : Lambda<Unit>(1), (Location) -> Unit {
    override fun invoke(it: Location) {
        NavigationUtilsOld.BusinessLocationMap.startActivityForVenue(activity, it)
    }
}
