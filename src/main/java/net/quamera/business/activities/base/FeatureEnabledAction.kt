/*
 * Reacts to each emitted FeatureEnabledParams by opening the promotion-enabled dialog through
 * NavigationUtilsOld, passing the type and blast template details with the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.FeatureEnabledParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [FeatureEnabledParams] is emitted.
 */
internal class FeatureEnabledAction(private val activity: BaseActivity) : (FeatureEnabledParams) -> Unit {
    override fun invoke(params: FeatureEnabledParams) {
        NavigationUtilsOld.PromotionEnabledDialog.startActivity(
            activity, params.type, params.blastTemplateDetails
        )
    }
}
