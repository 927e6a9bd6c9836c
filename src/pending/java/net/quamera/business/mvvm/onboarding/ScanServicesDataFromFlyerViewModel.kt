/*
 * Runs a loader sheet that sends the entry images to an external AI tool, judges the services it
 * returns and ends with one of four Result values. startAfterSetup sets the loading text, reports
 * a start event and launches the call in viewModelScope. The text-result callback checks the
 * service count and completeness and shows a success, missing-information or retry sheet, while
 * the error callback shows the retry sheet. Every button in those sheets reports an analytics
 * event through reportEvent before calling finishWithResult, so the caller learns the outcome only
 * from the ExitDataObject.
 */
package net.quamera.business.mvvm.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.data.business.services.ServicesBulkParams
import net.quamera.business.lib.data.business.services.ServicesBulkSingleParams
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Receives its images through EntryDataObject and returns its outcome as an ExitDataObject holding
 * a Result.
 */
class ScanServicesDataFromFlyerViewModel : BaseLoaderSheetViewModel<ScanServicesDataFromFlyerViewModel.EntryDataObject>() {

    companion object {
        /**
         * A scan with fewer services than this is handled like an empty scan. With 3, a result of
         * 2 services leads to the retry sheet, while 3 or more are accepted.
         */
        const val MIN_SERVICES_COUNT = 3
    }

    /**
     * The loading title and description are set before the coroutine starts, so they are in place
     * while the tool call runs.
     */
    override fun startAfterSetup(data: EntryDataObject) {
        updateLoadingText(
            title = getString(R.string.services_scanning_website),
            description = getString(R.string.services_scanning_website_description)
        )

        // The coroutine is tied to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            reportEvent(eventAction = "import_started")

            // Each run of either callback ends in exactly one showResult call: success, missing
            // information or retry.
            externalToolsResolver.firebaseVertexAiGetServicesFromBitmap(
                images = data.images,
                onTextResult = { bulkParams ->
                    // Fewer services than the minimum count as no usable result
                    val servicesCount = IntUtils.zeroIfLessOrNull(bulkParams.services?.size)
                        .let { count -> if (count < MIN_SERVICES_COUNT) 0 else count }

                    if (servicesCount > 0) {
                        // A scan counts as incomplete when any service lacks a duration or a
                        // price. For example, 5 services where 2 have no price take this branch.
                        if (isServicesDataComplete(bulkParams.services).not()) {
                            // In the 5-service example with 2 lacking a price, this reports 5
                            // obtained and 2 missing info.
                            reportEvent(
                                eventAction = "import_missing_information",
                                numberOfServicesObtained = servicesCount,
                                numberOfServicesMissingInfo = servicesIncompleteCount(bulkParams.services)
                            )
                            // Offers four exits. Back gives Cancel. Fill gives FillImported with a
                            // flag for missing durations. Try again gives TryAgain. Continue gives
                            // Imported with the same bulkParams, gaps included.
                            showResult(
                                result = LoaderSheetParams.Result(
                                    title = getString(R.string.services_scanning_missing_information),
                                    description = getString(R.string.services_scanning_missing_information_modal_description),
                                    type = LoaderSheetParams.Result.Type.Warning,
                                    exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                                        onBackClick = ClickableItem.Show {
                                            reportEvent(eventAction = "cancel_clicked")
                                            finishWithResult(
                                                ExitDataObject(Result.Cancel)
                                            )
                                        },
                                        ActionButtonParams.createSecondary(
                                            content = ActionButtonParams.Content.TextWithIconLeft(
                                                text = getString(R.string.services_scanning_missing_information_fill),
                                                icon = IconParams(
                                                    iconId = R.drawable.misc_magic_stars,
                                                )
                                            ),
                                            color = ActionButtonParams.SecondaryColor.White,
                                            onClick = {
                                                reportEvent(eventAction = "fill_missing_info_clicked")
                                                finishWithResult(
                                                    ExitDataObject(
                                                        Result.FillImported(
                                                            servicesBulkParams = bulkParams,
                                                            missingDuration = hasAnyServiceMissingDuration(
                                                                services = bulkParams.services
                                                            )
                                                        )
                                                    )
                                                )
                                            }
                                        ),
                                        ActionButtonParams.createSecondary(
                                            text = getString(R.string.go_back_try_again),
                                            color = ActionButtonParams.SecondaryColor.White,
                                            onClick = {
                                                reportEvent(eventAction = "try_again_clicked")
                                                finishWithResult(
                                                    ExitDataObject(
                                                        Result.TryAgain
                                                    )
                                                )
                                            }
                                        ),
                                        ActionButtonParams.createPrimary(
                                            text = getString(R.string.continue_label),
                                            primaryColor = ActionButtonParams.PrimaryColor.Black,
                                            onClick = {
                                                reportEvent(eventAction = "proceed_clicked")
                                                finishWithResult(
                                                    ExitDataObject(
                                                        Result.Imported(servicesBulkParams = bulkParams)
                                                    )
                                                )
                                            }
                                        )
                                    )
                                )
                            )
                            // The labelled return leaves only the callback lambda. Without it, the
                            // code would fall through and also report import_completed and show
                            // the success sheet.
                            return@firebaseVertexAiGetServicesFromBitmap
                        }

                        // Reached only when there are at least MIN_SERVICES_COUNT services and
                        // every one has both a duration and a price.
                        reportEvent(
                            eventAction = "import_completed",
                            numberOfServicesObtained = servicesCount
                        )
                        // servicesCount picks the plural form of the description. The sheet has no
                        // primaryButton slot filled and offers a single continue button leading to
                        // Imported.
                        showResult(
                            result = LoaderSheetParams.Result(
                                title = getString(R.string.services_scanning_website_complete),
                                description = getQuantityString(
                                    id = R.plurals.services_from_image_description,
                                    quantity = servicesCount
                                ),
                                type = LoaderSheetParams.Result.Type.Success,
                                exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                                    primaryButton = null,
                                    ActionButtonParams.createPrimary(
                                        text = getString(R.string.continue_label),
                                        primaryColor = ActionButtonParams.PrimaryColor.Black,
                                        onClick = {
                                            reportEvent(eventAction = "proceed_clicked")
                                            finishWithResult(
                                                ExitDataObject(
                                                    Result.Imported(servicesBulkParams = bulkParams)
                                                )
                                            )
                                        }
                                    )
                                )
                            )
                        )
                        // Stops the success path from falling through to showWarningResult below.
                        return@firebaseVertexAiGetServicesFromBitmap
                    }

                    showWarningResult()
                },
                onError = {
                    showWarningResult()
                }
            )
        }
    }

    /**
     * Every event shares the same label and differs only by eventAction. The two counts stay null
     * unless a caller passes them, as the import events in startAfterSetup do.
     */
    fun reportEvent(
        eventAction: String,
        numberOfServicesObtained: Int? = null,
        numberOfServicesMissingInfo: Int? = null
    ) {
        analyticsResolver.reportBusinessOnBoardingActionForScanServices(
            eventAction = eventAction,
            eventLabel = "modal_import_from_image",
            numberOfServicesObtained = numberOfServicesObtained,
            numberOfServicesMissingInfo = numberOfServicesMissingInfo
        )
    }

    /**
     * Shown both when too few services come back and when the tool call fails, so the two cases
     * look the same to the user and in analytics.
     */
    fun showWarningResult() {
        // Reported each time this sheet is shown, before any button is pressed.
        reportEvent(eventAction = "import_try_again")
        showResult(
            result = LoaderSheetParams.Result(
                title = getString(R.string.please_try_again),
                description = getString(R.string.services_scanning_image_not_enough_services),
                type = LoaderSheetParams.Result.Type.Warning,
                exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                    onBackClick = ClickableItem.Show {
                        // Closing the sheet this way ends the flow with Cancel rather than
                        // TryAgain.
                        reportEvent(eventAction = "cancel_clicked")
                        finishWithResult(
                            ExitDataObject(Result.Cancel)
                        )
                    },
                    ActionButtonParams.createPrimary(
                        text = getString(R.string.try_again),
                        primaryColor = ActionButtonParams.PrimaryColor.Black,
                        onClick = {
                            reportEvent(eventAction = "proceed_clicked")
                                .also {
                                    // The also block runs after reportEvent returns, so the event
                                    // is logged before the flow finishes, as with the other
                                    // buttons.
                                    finishWithResult(
                                        ExitDataObject(Result.TryAgain)
                                    )
                                }
                        }
                    )
                )
            )
        )
    }

    /**
     * Returns false at the first service missing a duration or price. A null list gives false, but
     * an empty list gives true because the loop never runs. startAfterSetup only calls this with
     * at least MIN_SERVICES_COUNT services.
     */
    fun isServicesDataComplete(services: List<ServicesBulkSingleParams>?): Boolean {
        services?.forEach { service ->
            if (service.duration == null || service.price == null) {
                return false
            }
        }

        return services != null
    }

    /**
     * True as soon as one service has no duration, and false for a null list or when every service
     * has a duration. The price is not checked here. The result becomes
     * FillImported.missingDuration.
     */
    fun hasAnyServiceMissingDuration(services: List<ServicesBulkSingleParams>?): Boolean {
        services?.forEach { service ->
            if (service.duration == null) {
                return true
            }
        }

        return false
    }

    /**
     * Counts services missing a duration, a price or both. A service missing both counts once. For
     * a null list it returns null rather than 0, which then reaches reportEvent as an absent
     * count.
     */
    fun servicesIncompleteCount(services: List<ServicesBulkSingleParams>?): Int? {
        return services?.count { service ->
            service.duration == null || service.price == null
        }
    }

    /**
     * Carries the single Result that the caller reads after finishWithResult.
     */
    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject()

    /**
     * Result implements Serializable. Imported and FillImported both carry the whole bulkParams
     * from the scan, and FillImported also tells the caller whether any duration is missing.
     */
    sealed class Result : Serializable {
        data class Imported(
            val servicesBulkParams: ServicesBulkParams,
        ) : Result()

        data class FillImported(
            val servicesBulkParams: ServicesBulkParams,
            val missingDuration: Boolean,
        ) : Result()

        /**
         * Returned both by the retry sheet and by the try-again button on the missing-information
         * sheet.
         */
        data object TryAgain : Result()

        /**
         * Returned only by the back action of the two warning sheets. The success sheet sets no
         * back action of its own.
         */
        data object Cancel : Result()
    }

    /**
     * The images are passed as they are to the tool call in startAfterSetup. The start params
     * constant is fixed for this screen.
     */
    class EntryDataObject(
        val images: List<String>,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.SCAN_SERVICES_DATA_FROM_FLYER)
}
