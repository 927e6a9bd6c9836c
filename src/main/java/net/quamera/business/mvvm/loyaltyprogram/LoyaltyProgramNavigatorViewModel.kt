/*
 * Routing step that decides which loyalty screen to open. It takes the one-time entry attribution
 * stored in the cache, clears it, and asks the server for the current program. If a program
 * exists, the program screen opens; a 400 opens the activation screen; any other error shows a
 * toast. The navigator finishes in every outcome, and back presses do nothing while the request is
 * pending.
 */
package net.quamera.business.mvvm.loyaltyprogram

import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.DeeplinkTrafficData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class LoyaltyProgramNavigatorViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<LoyaltyProgramNavigatorViewModel.EntryDataObject>(resolvers) {

    /**
     * The request starts as soon as the view model is built and needs no user input.
     */
    init {
        requestLoyaltyProgram()
    }

    override fun backPressed() {
        // Back press disabled on this screen.
    }

    private fun requestLoyaltyProgram() {
        // These values are read into locals before their cache keys are cleared below, and both
        // callbacks use the copies.
        val clickSource: String? = cacheResolver
            .getString("loyalty_program_entry_source_click_source")
        val deeplinkTrafficData: DeeplinkTrafficData? = cacheResolver.getSerializedObject(
            "deeplink_traffic_data",
            DeeplinkTrafficData::class.java
        )
        val taskId: String? = cacheResolver
            .getString("loyalty_program_entry_source_push_task_id")

        // The three keys are cleared before the request is sent, so a later visit finds no
        // leftover attribution whatever the response.
        cacheResolver.commitSerializedObject(
            "deeplink_traffic_data",
            null
        )
        cacheResolver.commitString(
            "loyalty_program_entry_source_click_source",
            null
        )
        cacheResolver.commitString(
            "loyalty_program_entry_source_push_task_id",
            null
        )

        resolve(
            request = getRequestEndpoint(
                LoyaltyCardProgramsRequest::class.java
            ).getCurrent(businessId = getBusinessId()),
            onSuccess = { program ->
                navigateTo(
                    LoyaltyProgramViewModel.EntryDataObject(
                        currentProgram = program,
                        clickSource = clickSource,
                        deeplinkTrafficData = deeplinkTrafficData,
                        taskId = taskId
                    )
                )
                finishWithResult(ExitDataObject())
            },
            onFailure = { error ->
                // 400 means there is no current program, so the activation screen is shown
                if (error.httpStatusCode == 400) {
                    // The attribution moves on to the activation screen, which logs it with its
                    // opening event.
                    navigateTo(
                        LoyaltyProgramInitialViewModel.EntryDataObject(
                            clickSource = clickSource,
                            deeplinkTrafficData = deeplinkTrafficData,
                            taskId = taskId
                        )
                    )
                } else {
                    // For errors other than 400 the user sees only a toast and no loyalty screen,
                    // because the navigator still finishes below.
                    showToastFromException(error)
                }
                finishWithResult(ExitDataObject())
            },
            showProgress = false
        )
    }

    class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.LOYALTY_PROGRAM_NAVIGATOR)

    class ExitDataObject : BaseExitDataObject()
}
