/*
 * Shows the given string as a success toast on the held BaseActivity through
 * UiUtils.showSuccessToast.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.UiUtils

internal class ShowSuccessToast(private val activity: BaseActivity) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        UiUtils.showSuccessToast(activity, it)
    }
}
