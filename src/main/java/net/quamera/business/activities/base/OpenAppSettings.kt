/*
 * Callable that opens the app's system settings from the held activity and ignores its Unit
 * argument.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.PermissionUtilsOld

internal class OpenAppSettings(private val activity: BaseActivity) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        PermissionUtilsOld.goToAppSettings(activity)
    }
}
