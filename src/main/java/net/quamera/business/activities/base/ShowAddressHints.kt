/*
 * Callable that starts the address hints screen from the held activity and passes on its Boolean
 * argument.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowAddressHints(private val activity: BaseActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        NavigationUtilsOld.AddressHints.startActivity(activity, it)
    }
}
