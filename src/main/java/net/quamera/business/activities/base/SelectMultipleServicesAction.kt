/*
 * Opens the multiple-services selection view for each emitted SelectMultipleServicesParams. It
 * forwards the ids, selection rules, description and staffer id with the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [SelectMultipleServicesParams] is emitted.
 */
internal class SelectMultipleServicesAction(private val activity: BaseActivity) : (SelectMultipleServicesParams) -> Unit {
    override fun invoke(params: SelectMultipleServicesParams) {
        // The two arguments after description are always passed as null.
        NavigationUtilsOld.SelectMultipleServices.startActivity(
            activity, params.title, params.ids, params.selectAllIfEmpty,
            params.selectAtLeastTwo, params.isForVariants, params.showOnlyVariantsWithPrice,
            params.description, null, null, params.stafferId
        )
    }
}
