/*
 * Gathers what is needed to open a screen chosen by target type: target id, extra data,
 * notification, walkthrough, setup flow, subdomain and POS settings.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.TargetAdditionalData
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.utils.SubdomainUtils

/**
 * Only targetType must be passed, and it may be null; every other field has a default, with
 * subdomainType SHARE_FROM_TARGET_TYPE and sourceFrom "other".
 */
class GoToNewViewByTargetTypeParams(
	val targetType: TargetType?,
	val targetId: String? = null,
	val targetAdditionalData: TargetAdditionalData? = null,
	val notificationId: String? = null,
	val walkthroughData: WalkthroughNavigationObject? = null,
	val profileSetupFlowType: ProfileSetupFlowType? = null,
	val subdomainType: SubdomainUtils.Type = SubdomainUtils.Type.SHARE_FROM_TARGET_TYPE,
	val sourceFrom: String = "other",
	val posSettings: PosSettings? = null,
)
