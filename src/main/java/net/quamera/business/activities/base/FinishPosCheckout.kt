/*
 * Wraps the activity as a function taking a CheckoutResult, which it forwards with the activity to
 * NavigationUtilsOld.PosCheckout.finishCheckout.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.data.CheckoutResult
import net.quamera.business.utils.NavigationUtilsOld

internal class FinishPosCheckout(private val activity: BaseActivity) : (CheckoutResult) -> Unit {

    override fun invoke(it: CheckoutResult) {
        NavigationUtilsOld.PosCheckout.finishCheckout(activity as Activity, it)
    }
}
