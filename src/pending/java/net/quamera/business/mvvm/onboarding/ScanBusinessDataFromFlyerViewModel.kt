/*
 * Runs a loader sheet that sends flyer images to a Vertex AI extraction call through
 * externalToolsResolver, then turns the answer into the result handed back on exit.
 * startAfterSetup starts the call. On success it stores the extracted data and does one of two
 * things: if every field is empty, it shows a warning; otherwise it fills filledDataRows and shows
 * a custom result whose close runs onContinueClicked. On error it shows a failure result. Each
 * exit goes through finishWithResult, but the warning and failure paths pass null, and only the
 * continue path passes the stored data.
 */
package net.quamera.business.mvvm.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.data.business.vertexai.BusinessDataFromFlyer
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams

class ScanBusinessDataFromFlyerViewModel :
    BaseLoaderSheetViewModel<ScanBusinessDataFromFlyerViewModel.EntryDataObject>() {
    /**
     * Set only inside the success callback, so it stays null after an error and onContinueClicked
     * would then finish with null data.
     */
    private var businessDataFromFlyer: BusinessDataFromFlyer? = null

    /**
     * Holds one label per filled data group, always in the order business name, phone, location,
     * opening hours, services; it stays empty until a scan returns some data.
     */
    val filledDataRows: MutableStateFlow<List<String>> = MutableStateFlow(listOf())

    override fun startAfterSetup(data: EntryDataObject) {
        // The progress text is set before the coroutine starts, so the sheet already shows it
        // while the extraction call runs.
        updateLoadingText(getString(R.string.scan_business_data_progress))
        viewModelScope.launch {
            reportBusinessOnBoardingAction(eventAction = "scan_flyer_started")
            externalToolsResolver.firebaseVertexAiGetBusinessDataFromBitmap(
                images = data.images,
                onSuccess = { businessDataFromFlyer ->
                    reportBusinessOnBoardingActionForScanFlyer(data = businessDataFromFlyer)
                    this@ScanBusinessDataFromFlyerViewModel.businessDataFromFlyer =
                        businessDataFromFlyer
                    if (businessDataFromFlyer.areAllDataEmpty()) {
                        // When nothing was extracted, no rows are built, and closing the warning
                        // finishes with null data, exactly like the error path.
                        showResult(
                            LoaderSheetParams.Result(
                                title = getString(R.string.scan_business_data_no_data),
                                type = LoaderSheetParams.Result.Type.Warning,
                                exitMode = LoaderSheetParams.Result.ExitMode.Close {
                                    finishWithResult(ExitDataObject(businessDataFromFlyer = null))
                                },
                            )
                        )
                    } else {
                        // The rows are computed before the custom result is shown, so
                        // filledDataRows already holds the final list when that result appears.
                        generateFilledDataRows()

                        showResult(
                            result = LoaderSheetParams.Custom(
                                onClosed = {
                                    onContinueClicked()
                                }
                            )
                        )
                    }
                },
                onError = {
                    reportBusinessOnBoardingAction(eventAction = "scan_flyer_error")
                    showResult(
                        LoaderSheetParams.Result(
                            title = getString(R.string.scan_business_data_error),
                            type = LoaderSheetParams.Result.Type.Failure,
                            exitMode = LoaderSheetParams.Result.ExitMode.Close {
                                finishWithResult(ExitDataObject(businessDataFromFlyer = null))
                            },
                        )
                    )
                }
            )
        }
    }

    fun onContinueClicked() {
        finishWithResult(
            ExitDataObject(
                businessDataFromFlyer = businessDataFromFlyer
            )
        )
    }

    private fun generateFilledDataRows() {
        val dataRows = mutableListOf<String>()

        // A field counts only when it is non-null and non-empty. For example, data with a name and
        // phone but no zip code yields two rows, because location is added only when
        // areAllLocationDataFilled is true.
        if (businessDataFromFlyer?.businessName.isNullOrEmpty().not()) {
            dataRows.add(
                getString(R.string.scan_business_data_success_filled_data_business_name)
            )
        }
        if (businessDataFromFlyer?.phone.isNullOrEmpty().not()) {
            dataRows.add(
                getString(R.string.phone_number)
            )
        }
        if (businessDataFromFlyer?.areAllLocationDataFilled() == true) {
            dataRows.add(
                getString(R.string.scan_business_data_success_filled_data_location)
            )
        }
        if (businessDataFromFlyer?.openingHours.isNullOrEmpty().not()) {
            dataRows.add(
                getString(R.string.business_hours)
            )
        }
        if (businessDataFromFlyer?.services.isNullOrEmpty().not()) {
            dataRows.add(
                getString(R.string.scan_business_data_success_filled_data_services)
            )
        }
        // Replaces the flow value with the new list in a single assignment.
        filledDataRows.value = dataRows
    }

    private fun reportBusinessOnBoardingAction(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction = eventAction,
            screenName = "business_about",
        )
    }

    /**
     * Unlike the row list, this reports city, street and zip code separately; servicesCount is 0
     * when services is null.
     */
    private fun reportBusinessOnBoardingActionForScanFlyer(data: BusinessDataFromFlyer) {
        analyticsResolver.reportBusinessOnBoardingActionForScanFlyer(
            eventAction = "scan_flyer_completed",
            screenName = "business_about",
            businessNameFilled = data.businessName.isNullOrEmpty().not(),
            phoneFilled = data.phone.isNullOrEmpty().not(),
            cityFilled = data.city.isNullOrEmpty().not(),
            streetFilled = data.street.isNullOrEmpty().not(),
            zipCodeFilled = data.zipCode.isNullOrEmpty().not(),
            servicesCount = data.services?.size ?: 0,
            openingHoursFilled = data.openingHours.isNullOrEmpty().not()
        )
    }

    /**
     * The image strings are passed unchanged as the images argument of the extraction call.
     */
    class EntryDataObject(
        val images: List<String>,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SCAN_BUSINESS_DATA_FROM_FLYER)

    /**
     * businessDataFromFlyer is null whenever the scan failed or found no data.
     */
    class ExitDataObject(
        val businessDataFromFlyer: BusinessDataFromFlyer?,
    ) : BaseExitDataObject()
}
