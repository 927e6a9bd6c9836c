/*
 * Shows the given message string through UiUtils.showErrorToast, with the wrapped activity cast to
 * Context.
 */
package net.quamera.business.activities.base

import android.content.Context

import net.quamera.business.utils.UiUtils

internal class ShowErrorToast(private val activity: BaseActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        UiUtils.showErrorToast(activity as Context, it)
    }
}
