/*
 * Runs a promo screen for assigning service types. On start it posts a request marking the intro
 * marketing kind as seen, then logs an opening event. Each user action logs its own analytics
 * action before it closes the screen or opens another. Proceeding finishes with an empty exit
 * result and also opens the assignment screen. Learn more opens a web view at an FAQ URL chosen
 * from the API country in the cache resolver.
 */
package net.quamera.business.mvvm.services

import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.services.ServiceTypeMarketingSeenRequest
import net.quamera.business.lib.data.business.services.ServiceTypeMarketingKind
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ServiceTypeAssignmentPromoViewModel : BaseViewModel<ServiceTypeAssignmentPromoViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
        // The seen request is sent on every start, so reopening the screen posts it again.
        requestSeen()
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onAssignServiceTypesClicked() {
        reportEvent("proceed_clicked")
        finishWithResult(ExitDataObject())
        // The exit result carries no data, so the caller can't tell proceed from cancel; the
        // assignment screen is requested after the result is set.
        navigateTo(ServiceTypeAssignmentViewModel.EntryDataObject())
    }

    fun onLearnMoreClicked() {
        reportEvent("info_clicked")
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                UrlHelper.getServiceTypeFaqUrl(cacheResolver.getApiCountry()),
            ),
        )
    }

    // Marks the intro marketing screen as seen; the response is ignored.
    private fun requestSeen() {
        // Progress and error toasts are both turned off, so this request never shows anything to
        // the user.
        resolve(
            getRequestEndpoint(ServiceTypeMarketingSeenRequest::class.java)
                .post(
                    businessId = cacheResolver.getBusinessId(),
                    kind = ServiceTypeMarketingKind.INTRO,
                ),
            {},
            showProgress = false,
            showErrorToast = false,
        )
    }

    /**
     * Every event shares one fixed screen name; only the action string varies between calls.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportServiceTypeExperiment(
            eventAction = eventAction,
            screenName = "service_type_sales_screen",
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_ASSIGNMENT_PROMO)

    class ExitDataObject : BaseExitDataObject()
}
