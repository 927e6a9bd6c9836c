/*
 * Ignores its Unit argument and hands the held BaseActivity to
 * OnBoardingUtils.navigateToOnBoardingMapSplash.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.OnBoardingUtils

internal class ShowOnBoardingMapSplash(private val activity: BaseActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        OnBoardingUtils.navigateToOnBoardingMapSplash(activity)
    }
}
