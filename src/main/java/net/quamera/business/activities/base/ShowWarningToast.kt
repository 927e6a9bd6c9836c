/*
 * Shows the given string as a warning toast on the held BaseActivity.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.UiUtils

internal class ShowWarningToast(private val activity: BaseActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        UiUtils.showWarningToast(activity, it)
    }
}
