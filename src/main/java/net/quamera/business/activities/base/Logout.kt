/*
 * Callable that logs the held activity out through LogoutUtils, using the type it is invoked with.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.LogoutUtils

internal class Logout(private val activity: BaseActivity) : Lambda<Unit>(1), (LogoutUtils.Type) -> Unit {
    override fun invoke(type: LogoutUtils.Type) {
        LogoutUtils.logout(activity, type)
    }
}
