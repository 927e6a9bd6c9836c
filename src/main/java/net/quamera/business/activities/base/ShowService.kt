package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.ServiceParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Opens the service screen with the service (or the copilot's suggestion), resources and source
 * taken from the params.
 */
internal class ShowService(private val activity: BaseActivity) : (ServiceParams) -> Unit {
    override fun invoke(it: ServiceParams) {
        if (it.serviceSuggestion != null) {
            NavigationUtilsOld.RequestService.startActivityWithSuggestion(
                activity, it.serviceSuggestion, it.resources, it.source
            )
            return
        }
        NavigationUtilsOld.RequestService.startActivity(
            activity, it.service, it.resources, it.source
        )
    }
}
