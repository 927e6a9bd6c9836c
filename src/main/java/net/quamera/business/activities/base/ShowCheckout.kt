/*
 * Callable that starts the main navigation activity on its CHECKOUT view from the held activity.
 * It ignores its Unit argument and passes null as the last argument.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.NavigationActivity
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowCheckout(private val activity: BaseActivity) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        NavigationUtilsOld.RequestMainActivity.startActivity(
            activity,
            NavigationActivity.ViewToShow.CHECKOUT,
            null
        )
    }
}
