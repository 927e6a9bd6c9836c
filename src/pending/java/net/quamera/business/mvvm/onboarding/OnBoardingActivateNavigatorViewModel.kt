/*
 * Activates a business at the end of onboarding and shows no screen of its own. start sends one
 * activation POST built from fixed values plus the cached business id and app instance id. On
 * success the business data is handled, the widget refreshed, two completion events reported and
 * an event posted to go to the calendar. On error the failure is reported and the navigator
 * finishes. Back presses are ignored, and coming back from any child screen finishes it.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.business.lib.connection.request.business.details.ActivateBusinessRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessActivation
import net.quamera.business.lib.data.business.BusinessBookingMode
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent

class OnBoardingActivateNavigatorViewModel : BaseViewModel<OnBoardingActivateNavigatorViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ON_BOARDING_ACTIVATE_NAVIGATOR)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Empty, so a back press while activation runs does nothing.
     */
    override fun backPressed() {}

    override fun beBackWithData(data: CommonExitDataObject) {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        requestBusinessActivation()
    }

    private fun requestBusinessActivation() {
        // The request always uses automatic booking, zero locations and owner terms marked as
        // accepted.
        val activationData =
            BusinessActivation(
                bookingMode = BusinessBookingMode.AUTOMATIC,
                numberOfLocations = 0,
                appInstanceId = cacheResolver.getString("firebase_app_instance_id").orEmpty(),
                isReceivedOwnerTermsAcceptance = true,
            )
        resolve(
            request = getRequestEndpoint<ActivateBusinessRequest>().post(
                businessActivation = activationData,
                id = cacheResolver.getBusinessId(),
            ),
            onSuccess = { businessDetailsResponse: BusinessDetailsResponse ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse)
                utilsResolver.updateWidget()

                analyticsResolver.reportOnBoardingCompleted()
                analyticsResolver.reportBusinessRegistrationCompleted()

                goToCalendarAfterOnBoardingEvent.postEvent()
            },
            onError = { error: BaseResponse ->
                OnBoardingUtils.reportErrorEventIfNeeded(analyticsResolver, error, "finish_business")
                finishWithResult(ExitDataObject())
            },
        )
    }
}
