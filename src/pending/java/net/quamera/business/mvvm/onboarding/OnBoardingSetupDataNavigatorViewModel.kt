/*
 * Runs the automatic setup steps of onboarding, then sends the user on to the polls or to
 * activation. start triggers a chain: default opening hours are saved first, then service
 * suggestions are requested, then the cached registration polls decide the next screen. Only a
 * failed opening-hours save stops the chain, and it finishes the navigator. The service suggestion
 * call continues the chain whether it succeeds or fails. Back presses are ignored, and coming back
 * from any child screen finishes it.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.business.lib.connection.request.business.details.BusinessOpeningHoursRequest
import net.quamera.business.lib.connection.request.business.services.ServiceSuggestionRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.details.BusinessOpeningHoursParams
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.polls.OnBoardingOtherAppsPollViewModel
import net.quamera.business.mvvm.polls.PollViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnBoardingSetupDataNavigatorViewModel : BaseViewModel<OnBoardingSetupDataNavigatorViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ON_BOARDING_SETUP_DATA_NAVIGATOR)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {}

    override fun beBackWithData(data: CommonExitDataObject) {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        setDefaultOpeningHoursAndServicesAndGoFurther()
    }

    /**
     * The nesting keeps the calls in order, so suggestions are requested only after the opening
     * hours were saved.
     */
    private fun setDefaultOpeningHoursAndServicesAndGoFurther() {
        requestSaveOpeningHours {
            requestServiceSuggestion {
                goToNextOnBoardingStepAfterServices()
            }
        }
    }

    private fun requestSaveOpeningHours(onSuccess: () -> Unit) {
        resolve(
            request = getRequestEndpoint<BusinessOpeningHoursRequest>().patch(
                businessId = cacheResolver.getBusinessId(),
                params = BusinessOpeningHoursParams.default,
            ),
            onSuccess = { businessDetailsResponse: BusinessDetailsResponse ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse, true)
                onSuccess.invoke()
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    private fun requestServiceSuggestion(onSuccess: () -> Unit) {
        resolve(
            request = getRequestEndpoint<ServiceSuggestionRequest>().post(cacheResolver.getBusinessId()),
            onSuccess = { onSuccess.invoke() },
            onError = { onSuccess.invoke() },
        )
    }

    private fun goToNextOnBoardingStepAfterServices() {
        // This is null when nothing is cached under this key, and the flow then goes straight to
        // activation.
        val polls: Array<Poll>? = cacheResolver.getSerializedObject("registration_polls", Array<Poll>::class.java)
        val pollGoals = polls?.find { it.name == "registration_goals" }
        if (pollGoals != null) {
            navigateTo(
                PollViewModel.EntryDataObject(pollGoals, 0.75f) {
                    val pollOtherApps = polls.find { it.name == "registration_other_apps" }
                    val nextScreenEntryData: BaseEntryDataObject = if (pollOtherApps != null) {
                        OnBoardingOtherAppsPollViewModel.EntryDataObject(pollOtherApps)
                    } else {
                        OnBoardingActivateNavigatorViewModel.EntryDataObject()
                    }
                    this.navigateTo(nextScreenEntryData)
                },
            )
        } else {
            // Without a goals poll both polls are skipped, even when an other-apps poll is cached.
            navigateTo(OnBoardingActivateNavigatorViewModel.EntryDataObject())
        }
    }
}
