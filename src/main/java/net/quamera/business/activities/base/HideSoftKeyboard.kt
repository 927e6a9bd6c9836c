/*
 * Callable that hides the held activity's soft keyboard and ignores its Unit argument.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.ViewUtils

internal class HideSoftKeyboard(private val activity: BaseActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        ViewUtils.hideSoftKeyboard(activity)
    }
}
