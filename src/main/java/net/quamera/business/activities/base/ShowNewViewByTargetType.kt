/*
 * No screen is fixed here: each call forwards nine values of GoToNewViewByTargetTypeParams,
 * targetType among them, to NavigationUtils.startByTargetType together with the held BaseActivity.
 * Named arguments keep each value tied to its parameter, so reordering either parameter list does
 * not silently swap two values of the same type.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.utils.NavigationUtils

internal class ShowNewViewByTargetType(private val activity: BaseActivity) : Lambda<Unit>(1),
    (GoToNewViewByTargetTypeParams) -> Unit {
    override fun invoke(it: GoToNewViewByTargetTypeParams) {
        NavigationUtils.startByTargetType(
            activity = activity,
            targetType = it.targetType,
            targetId = it.targetId,
            targetAdditionalData = it.targetAdditionalData,
            notificationId = it.notificationId,
            walkthroughData = it.walkthroughData,
            posSettings = it.posSettings,
            profileSetupFlowType = it.profileSetupFlowType,
            subdomainType = it.subdomainType,
            sourceFrom = it.sourceFrom,
        )
    }
}
