/*
 * Runs business activation as soon as the screen starts. It then either moves on to the value
 * proposition screen or closes. start posts the activation request through resolve. The success
 * callback reports analytics, stores the returned business, refreshes the widget, flags experiment
 * eligibility and then navigates. The failure callback reports an error event and finishes with an
 * empty ExitDataObject. Any later return from another screen, legacy or common, also finishes with
 * an empty ExitDataObject, whatever result came back.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.business.lib.connection.request.business.details.ActivateBusinessRequest
import net.quamera.business.lib.data.business.BusinessActivation
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Has no state of its own and only drives one request followed by one navigation or finish.
 */
class ActivateBusinessNavigatorViewModel : BaseViewModel<ActivateBusinessNavigatorViewModel.EntryDataObject>() {
    /**
     * Takes no parameters, so every start of this navigator looks the same apart from the cached
     * business data.
     */
    class EntryDataObject : BaseEntryDataObject(
            startParams = NavigationUtils.ActivityStartParams.ACTIVATE_BUSINESS_NAVIGATOR
    )

    /**
     * Carries no data, so callers only learn that the navigator finished, not whether activation
     * succeeded.
     */
    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        requestBusinessActivation()
    }

    /**
     * The request code, result code and result are ignored, so any legacy return closes this
     * navigator.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        finishWithResult(ExitDataObject())
    }

    /**
     * The empty body swallows back presses, so the screen only closes through the success or
     * failure paths.
     */
    override fun backPressed() {

    }

    /**
     * On success the owner name comes from getBusinessDetails after the response has been handled.
     * It falls back to an empty string when the details or the name are null.
     */
    private fun requestBusinessActivation() {
        // Activation always sends automatic booking mode; a missing
        // cached instance id is sent as an empty string. A failed call reports the
        // "finish_business" error event and then finishes.
        resolve(
                request = getRequestEndpoint(ActivateBusinessRequest::class.java).post(
                        id = cacheResolver.getBusinessId(),
                        businessActivation = BusinessActivation(
                                bookingMode = BusinessBookingMode.AUTOMATIC,
                                appInstanceId = cacheResolver.getString("firebase_app_instance_id") ?: ""
                        )
                ),
                onSuccess = { businessDetailsResponse ->
                    // Send analytics
                    analyticsResolver.reportOnBoardingCompleted()
                    analyticsResolver.reportBusinessRegistrationCompleted()
                    analyticsResolver.syncMetaRegistrationUserData()
                    analyticsResolver.reportRegistrationCompleted()

                    utilsResolver.basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse)
                    // Update widget
                    utilsResolver.updateWidget()

                    // Mark the newly registered business as eligible for experiments
                    ExperimentUtils.setEligibilityForExperimentsOnNewlyRegisteredBusinesses(cacheResolver)

                    // Navigate to the value proposition screen
                    navigateTo(ValuePropositionViewModel.EntryDataObject(
                            businessOwnerName = getBusinessDetails()?.ownerFullName ?: "",
                    ))
                },
                onFailure = { response ->
                    OnBoardingUtils.reportErrorEventIfNeeded(analyticsResolver, response, "finish_business")
                    finishWithResult(ExitDataObject())
                },
        )
    }
}
