/*
 * Drives the services setup screen: start stores the source, and each user action reports an
 * analytics event under the service_setup screen name before it navigates or finishes. The stored
 * source goes into every later event and into the navigation to services, so start must run before
 * any other method.
 */
package net.quamera.business.mvvm.services

import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ServicesSetupViewModel : BaseViewModel<ServicesSetupViewModel.EntryDataObject>() {

    /**
     * Set only in start; being lateinit, reading it before start throws.
     */
    private lateinit var source: String

    override fun start(data: EntryDataObject) {
        source = data.source
        reportEvent(eventAction = "view_opened")
    }

    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun supportFABClickedExtraAction() {
        reportEvent(eventAction = "help_center_clicked")
    }

    @Suppress("unused")
    fun onServicesClicked() {
        reportEvent(eventAction = "service_clicked")
        navigateTo(ServicesActivity.EntryDataObject(source = source))
    }

    @Suppress("unused")
    fun onAddOnsClicked() {
        reportEvent(eventAction = "addon_clicked")
        navigateTo(AddOnsListViewModel.EntryDataObject(state = AddOnsListViewModel.State.DETAILS))
    }

    private fun reportEvent(eventAction: String) {
        // Every event carries the same screen name and the source given to start, so only the
        // action string differs between calls.
        analyticsResolver.reportServicesAction(
            eventAction = eventAction,
            screenName = "service_setup",
            source = source
        )
    }

    class EntryDataObject(val source: String) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.SERVICES_SETUP
    )

    class ExitDataObject : BaseExitDataObject()

}
