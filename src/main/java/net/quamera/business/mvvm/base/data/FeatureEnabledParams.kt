/*
 * Carries a promotion dialog type together with optional message blast template details, and has
 * no behavior of its own.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.activities.promotions.PromotionEnabledDialogActivity
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails

class FeatureEnabledParams(
    val type: PromotionEnabledDialogActivity.Type,
    val blastTemplateDetails: MessageBlastTemplateDetails?,
)
