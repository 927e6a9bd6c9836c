/*
 * Imports a business's services by having the backend scan a website URL, then shows the outcome
 * in a loader sheet. The flow is a chain of callbacks. A bulk-from-URL request starts a background
 * task. After a fixed wait, the task status is polled until it is ready, and then the business's
 * service categories are fetched and judged. Every request failure, a missing task id and an empty
 * service list all end in the same retry warning. Each result sheet closes through
 * finishWithResult with an ExitDataObject whose Result tells the caller which button was pressed.
 */
package net.quamera.business.mvvm.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServicesBulkRequest
import net.quamera.business.lib.connection.request.utils.CeleryTaskRequest
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServicesBulkFromUrlParams
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ServiceUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * The loader sheet's progress and result UI come from BaseLoaderSheetViewModel; this class only
 * drives the requests and picks which Result sheet to show.
 */
class ScanServicesDataFromWebsiteViewModel : BaseLoaderSheetViewModel<ScanServicesDataFromWebsiteViewModel.EntryDataObject>() {

    companion object {
        /**
         * This wait is applied once, after the bulk request succeeds and before the first status
         * poll, so a fast task still costs at least ten seconds.
         */
        val FIRST_DELAY = 10.toDuration(DurationUnit.SECONDS)
        /**
         * This is the gap between polls while the task is not ready. Polling goes on until the
         * task reports ready or a status request fails.
         */
        private val NEXT_DELAY = 1.toDuration(DurationUnit.SECONDS)
    }

    /**
     * The import_started event and the scanning text are set before the request is sent, so the
     * sheet shows the scanning copy for the whole wait.
     */
    override fun startAfterSetup(data: EntryDataObject) {
        reportEvent(action = "import_started")
        updateLoadingText(
            text = getString(R.string.services_scanning_website),
            paragraph = getString(R.string.services_scanning_website_description),
        )
        requestServicesFromWebsite(data.websiteUrl)
    }

    /**
     * All three requests pass showProgress = false and showErrorToast = false, so failures surface
     * only as the warning sheet and not as toasts.
     */
    private fun requestServicesFromWebsite(websiteUrl: String) = resolve(
        getRequestEndpoint(ServicesBulkRequest::class.java).postFromUrl(
            businessId = cacheResolver.getBusinessId(),
            servicesBulkFromUrlParams = ServicesBulkFromUrlParams(
                servicesWebpageUrl = websiteUrl,
            ),
        ),
        onSuccess = { response ->
            viewModelScope.launch {
                // Give the backend time to scan the website before polling the task status
                delay(FIRST_DELAY)
                // A successful response without a task id cannot be polled, so it is treated like
                // a failure.
                when (val taskId = response.taskId) {
                    null -> showWarningResult()
                    else -> requestCeleryTaskStatus(taskId)
                }
            }
        },
        showProgress = false,
        onFailure = { showWarningResult() },
        showErrorToast = false,
    )

    /**
     * The explicit Unit return type is needed because this expression-bodied function calls itself
     * from inside its own callback. Each retry is launched in viewModelScope, so pending polls
     * stop when the ViewModel is cleared.
     */
    private fun requestCeleryTaskStatus(taskId: String): Unit = resolve(
        getRequestEndpoint(CeleryTaskRequest::class.java).get(taskId),
        onSuccess = { response ->
            when (response.isReady) {
                // Only an isReady of true moves on. Any other value schedules another poll after
                // NEXT_DELAY with the same taskId.
                true -> requestServices()
                else -> viewModelScope.launch {
                    delay(NEXT_DELAY)
                    requestCeleryTaskStatus(taskId)
                }
            }
        },
        showProgress = false,
        onFailure = { showWarningResult() },
        showErrorToast = false,
    )

    /**
     * The imported services are read back through the normal categories endpoint. Categories with
     * null service lists add nothing to the flattened list.
     */
    private fun requestServices() = resolve(
        getRequestEndpoint(ServiceCategoriesRequest::class.java).get(
            businessId = cacheResolver.getBusinessId(),
        ),
        onSuccess = { response ->
            val services = utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(response, false)
                .flatMap { serviceCategory: ServiceCategory -> serviceCategory.services.orEmpty() }

            when (services.size) {
                // An import that produced no services gets the same retry sheet as a failed
                // request.
                0 -> showWarningResult()
                else -> when (ServiceUtils.isServicesDataComplete(services)) {
                    true -> {
                        reportEvent(
                            action = "import_completed",
                            numberOfServicesObtained = services.size,
                        )
                        // When every service is complete, Continue is the only exit, and the
                        // plural description is chosen by the service count.
                        LoaderSheetParams.Result(
                            title = getString(R.string.services_scanning_website_complete),
                            description = getQuantityString(
                                R.plurals.services_from_website_description,
                                services.size,
                            ),
                            type = LoaderSheetParams.Result.Type.Success,
                            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                                primaryButton = ActionButtonParams.createPrimary(
                                    getString(R.string.continue_label),
                                    ActionButtonParams.PrimaryColor.Black,
                                ) {
                                    reportEvent(action = "proceed_clicked")
                                    finishWithResult(ExitDataObject(result = Result.IMPORTED))
                                },
                            ),
                        )
                    }

                    else -> {
                        // A service missing both fields counts once. For example, with 5 services
                        // where 2 lack a price and 1 lacks both, the count is 3.
                        val numberOfServicesWithMissingInfo = services.count {
                            ServiceUtils.isDurationMissing(it) || ServiceUtils.isPriceMissing(it)
                        }
                        reportEvent(
                            action = "import_missing_information",
                            numberOfServicesObtained = services.size,
                            numberOfServicesMissingInfo = numberOfServicesWithMissingInfo,
                        )
                        // The incomplete case offers four exits: back gives CANCEL, fill gives a
                        // FILL result, try again gives TRY_AGAIN, and continue keeps the data
                        // as-is with IMPORTED.
                        LoaderSheetParams.Result(
                            title = getString(R.string.services_scanning_missing_information),
                            type = LoaderSheetParams.Result.Type.Warning,
                            description = getString(R.string.services_scanning_missing_information_modal_description),
                            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                                onBackClick = ClickableItem.Show(
                                    onClick = {
                                        reportEvent(action = "cancel_clicked")
                                        finishWithResult(ExitDataObject(result = Result.CANCEL))
                                    },
                                ),
                                primaryButton = ActionButtonParams.createSecondary(
                                    content = ActionButtonParams.Content.TextWithIconLeft(
                                        text = getString(R.string.services_scanning_missing_information_fill),
                                        icon = IconParams(iconId = R.drawable.misc_magic_stars),
                                    ),
                                    color = ActionButtonParams.SecondaryColor.White,
                                ) {
                                    reportEvent(action = "fill_missing_info_clicked")
                                    // If any service lacks a duration, FILL_IMPORTED is returned.
                                    // Otherwise no service lacks a duration, and
                                    // FILL_IMPORTED_ONLY_PRICE is returned.
                                    finishWithResult(
                                        ExitDataObject(
                                            result = when (ServiceUtils.hasAnyServiceMissingDuration(services)) {
                                                true -> Result.FILL_IMPORTED
                                                else -> Result.FILL_IMPORTED_ONLY_PRICE
                                            },
                                        ),
                                    )
                                },
                                secondaryButton = ActionButtonParams.createSecondary(
                                    getString(R.string.go_back_try_again),
                                    color = ActionButtonParams.SecondaryColor.White,
                                ) {
                                    reportEvent(action = "try_again_clicked")
                                    finishWithResult(ExitDataObject(result = Result.TRY_AGAIN))
                                },
                                tertiaryButton = ActionButtonParams.createPrimary(
                                    getString(R.string.continue_label),
                                    ActionButtonParams.PrimaryColor.Black,
                                ) {
                                    reportEvent(action = "proceed_clicked")
                                    finishWithResult(ExitDataObject(result = Result.IMPORTED))
                                },
                            ),
                        )
                    }
                }.also(::showResult)
            }
        },
        showProgress = false,
        onFailure = { showWarningResult() },
        showErrorToast = false,
    )

    /**
     * This is shared by the null task id, all three onFailure callbacks and the zero-services
     * case. Every path into it reports import_try_again first.
     */
    private fun showWarningResult() {
        reportEvent(action = "import_try_again")
        val warningResult = LoaderSheetParams.Result(
            title = getString(R.string.please_try_again),
            type = LoaderSheetParams.Result.Type.Warning,
            description = getString(R.string.services_scanning_website_not_enough_services),
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                onBackClick = ClickableItem.Show(
                    onClick = {
                        reportEvent(action = "cancel_clicked")
                        finishWithResult(ExitDataObject(result = Result.CANCEL))
                    },
                ),
                primaryButton = ActionButtonParams.createPrimary(
                    getString(R.string.try_again),
                    ActionButtonParams.PrimaryColor.Black,
                ) {
                    // The try-again button reports proceed_clicked, so analytics cannot tell it
                    // apart from Continue by action name alone.
                    reportEvent(action = "proceed_clicked")
                    finishWithResult(ExitDataObject(result = Result.TRY_AGAIN))
                },
            ),
        )
        showResult(warningResult)
    }

    /**
     * Every event uses the same screen name. The two counts stay null unless a caller passes them,
     * which only the completed and missing-information events do.
     */
    private fun reportEvent(
        action: String,
        numberOfServicesObtained: Int? = null,
        numberOfServicesMissingInfo: Int? = null,
    ) {
        analyticsResolver.reportBusinessOnBoardingActionForScanServices(
            eventAction = action,
            screenName = "modal_import_from_webpage",
            numberOfServices = numberOfServicesObtained,
            numberOfServicesMissingInfo = numberOfServicesMissingInfo,
        )
    }

    /**
     * This carries the user's choice back to the caller when the sheet closes.
     */
    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject()

    /**
     * Each value matches one button: CANCEL is back, IMPORTED is Continue, FILL_IMPORTED and
     * FILL_IMPORTED_ONLY_PRICE are the fill button, and TRY_AGAIN is retry.
     */
    enum class Result {
        CANCEL,
        IMPORTED,
        FILL_IMPORTED,
        FILL_IMPORTED_ONLY_PRICE,
        TRY_AGAIN,
    }

    /**
     * websiteUrl is sent unchanged as servicesWebpageUrl in the bulk request. startParams is fixed
     * for this screen.
     */
    class EntryDataObject(val websiteUrl: String) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.SCAN_SERVICES_DATA_FROM_WEBSITE,
    )
}
