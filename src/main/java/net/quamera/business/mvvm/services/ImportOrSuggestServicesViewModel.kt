/*
 * Drives a loader sheet that asks the backend either to import services from a website address or
 * to suggest new ones, then polls a status endpoint until the job ends. startAfterSetup stores the
 * mode, shows the first loading text, starts a timed coroutine that advances the texts, and sends
 * the first request. Its requestId, after a ten-second wait, starts polling each second while the
 * status is PENDING. DONE with services shows a success sheet; any other outcome shows a failure
 * or warning sheet. Both sheets cancel the text coroutine and finish with an ExitDataObject
 * holding Cancel, Success or TryAgain.
 */
package net.quamera.business.mvvm.services

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServicesCopilotRequest
import net.quamera.business.lib.connection.response.business.services.ServicesCopilotImportResponse
import net.quamera.business.lib.connection.response.business.services.ServicesCopilotImportStatusResponse
import net.quamera.business.lib.data.business.services.ServiceCopilotSuggestion
import net.quamera.business.lib.data.business.services.ServicesCopilotImportFromUrlParams
import net.quamera.business.lib.data.business.services.ServicesCopilotStatusResponse
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.common.ui.utils.ClickableItem
import retrofit2.Call

/**
 * VM for importing services from website and suggesting new ones.
 */
class ImportOrSuggestServicesViewModel :
	BaseLoaderSheetViewModel<ImportOrSuggestServicesViewModel.EntryDataObject>() {
	/**
	 * Set only in startAfterSetup; every branch on it, reportEvent included, throws if read
	 * earlier, so the test-visible methods below also need setup first.
	 */
	private lateinit var mode: Mode

	/**
	 * Kept so either result sheet can cancel it and the staged loading texts stop once a result is
	 * shown.
	 */
	private var loadingTextProgressJob: Job? = null

	override fun startAfterSetup(data: EntryDataObject) {
		mode = data.mode

		// Must follow the assignment above, because reportEvent derives the screen name from mode.
		reportEvent(eventAction = "suggest_started")

		when (mode) {
			Mode.SuggestNew -> {
				updateLoadingText(getString(R.string.services_import_services_dialog_suggest_new_analyzing_title))
			}
			is Mode.ImportFromWebsite -> {
				updateLoadingText(
					getString(R.string.services_import_services_dialog_in_progress_title),
					getString(R.string.services_import_services_dialog_in_progress_description)
				)
			}
		}

		// Started before the request so the texts advance while the call and polling run.
		changeLoadingTextsToIndicateProgress()

		requestImportOrSuggestServices()
	}

	/**
	 * For SuggestNew the text changes at 8 s and again at 16 s; for ImportFromWebsite both delays
	 * still run but nothing changes, so the first text stays.
	 */
	private fun changeLoadingTextsToIndicateProgress() {
		loadingTextProgressJob = viewModelScope.launch {
			delay(LOADING_TEXTS_DELAY)
			if (mode is Mode.SuggestNew) {
				updateLoadingText(
					getString(R.string.services_import_services_dialog_suggest_new_almost_ready_title),
					getString(R.string.services_import_services_dialog_suggest_new_almost_ready_description)
				)
			}

			delay(LOADING_TEXTS_DELAY)
			if (mode is Mode.SuggestNew) {
				updateLoadingText(
					getString(R.string.services_import_services_dialog_suggest_new_finalizing_title),
					getString(R.string.services_import_services_dialog_suggest_new_finalizing_description)
				)
			}
		}
	}

	private fun requestImportOrSuggestServices() {
		// The local copy lets the ImportFromWebsite branch smart-cast and read websiteUrl, which
		// the lateinit property cannot.
		val call: Call<ServicesCopilotImportResponse> = when (val mode = mode) {
			is Mode.ImportFromWebsite -> getRequestEndpoint(ServicesCopilotRequest::class.java).importFromUrl(
				businessId = getBusinessId(),
				servicesCopilotImportFromUrlParams = ServicesCopilotImportFromUrlParams(
					websiteUrl = mode.websiteUrl
				)
			)
			Mode.SuggestNew -> getRequestEndpoint(ServicesCopilotRequest::class.java).postSuggestions(
				businessId = getBusinessId()
			)
		}

		// A response waits FIRST_DELAY before the first status check; a null requestId leaves
		// nothing to poll, so it and the error callback both show the failure sheet.
		resolve(call, { response ->
			viewModelScope.launch {
				delay(FIRST_DELAY)

				when (val requestId = response.requestId) {
					null -> showFailureResult()
					else -> requestImportServicesFromUrlStatus(requestId)
				}
			}
		}, false, { showFailureResult() }, false)
	}

	@VisibleForTesting
	fun requestImportServicesFromUrlStatus(requestId: String) {
		val importFromUrlStatus: Call<ServicesCopilotImportStatusResponse> = when (val mode = mode) {
			is Mode.ImportFromWebsite -> getRequestEndpoint(ServicesCopilotRequest::class.java).getImportFromUrlStatus(
				businessId = getBusinessId(),
				requestId = requestId
			)
			Mode.SuggestNew -> getRequestEndpoint(ServicesCopilotRequest::class.java).getSuggestionsStatus(
				businessId = getBusinessId(),
				requestId = requestId
			)
		}

		resolve(importFromUrlStatus, { response ->
			when (response.status) {
				ServicesCopilotStatusResponse.DONE -> {
					// A missing list counts as empty, and DONE with zero services is shown as a
					// failure.
					val services = response.services.orEmpty()

					if (services.isNotEmpty()) {
						showSuccessResult(importedServices = services)
					} else {
						showFailureResult()
					}
				}
				ServicesCopilotStatusResponse.PENDING -> {
					// Still processing, poll again after a short delay
					viewModelScope.launch {
						delay(NEXT_DELAY)

						requestImportServicesFromUrlStatus(requestId)
					}
				}
				else -> showFailureResult()
			}
		}, false, { showFailureResult() }, false)
	}

	/**
	 * Can be called more than once; after the first call the field is null and cancel is skipped.
	 */
	private fun clearLoadingTextProgressJob() {
		loadingTextProgressJob?.cancel()
		loadingTextProgressJob = null
	}

	private fun showSuccessResult(importedServices: List<ServiceCopilotSuggestion>) {
		clearLoadingTextProgressJob()

		val numberOfImportedServices = importedServices.size
		reportEvent(
			eventAction = "suggest_completed",
			numberOfServicesObtained = numberOfImportedServices
		)

		// The second value is already a resolved string, not an id, so it goes straight into
		// description below.
		val (titleId, descriptionId) = when (mode) {
			Mode.SuggestNew -> {
				Pair(
					R.string.services_import_services_dialog_suggest_new_success_title,
					getString(R.string.services_import_services_dialog_suggest_new_success_description)
				)
			}
			is Mode.ImportFromWebsite -> {
				// The plural form follows the count, so one imported service and five imported
				// services can pick different wording.
				Pair(
					R.string.services_import_services_dialog_success_title,
					getQuantityString(
						R.plurals.services_import_services_dialog_website_success_description,
						numberOfImportedServices
					)
				)
			}
		}

		showResult(
			LoaderSheetParams.Result(
				title = getString(titleId),
				description = descriptionId,
				type = LoaderSheetParams.Result.Type.Success,
				exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
					primaryButton = ActionButtonParams.createPrimary(
						text = getString(R.string.common_button_continue),
						primaryColor = ActionButtonParams.PrimaryColor.Black,
					) {
						reportEvent(eventAction = "proceed_clicked")
						// Returns the imported suggestions to the caller.
						finishWithResult(
							ExitDataObject(
								result = Result.Success(
									services = importedServices
								)
							)
						)
					}
				)
			)
		)
	}

	@VisibleForTesting
	fun showFailureResult() {
		clearLoadingTextProgressJob()

		reportEvent(eventAction = "suggest_failure")

		val (titleId, descriptionId) = when (mode) {
			Mode.SuggestNew -> {
				Pair(
					R.string.services_import_services_dialog_suggest_new_failure_title,
					R.string.services_import_services_dialog_suggest_new_failure_description
				)
			}
			is Mode.ImportFromWebsite -> {
				Pair(
					R.string.services_import_services_dialog_warning_title,
					R.string.services_import_services_dialog_website_failure_description
				)
			}
		}

		// A website failure is shown as a Warning with Try again; SuggestNew is shown as a Failure
		// with Continue.
		val resultType = when (mode) {
			Mode.SuggestNew -> LoaderSheetParams.Result.Type.Failure
			is Mode.ImportFromWebsite -> LoaderSheetParams.Result.Type.Warning
		}

		val primaryButtonTextId = when (mode) {
			Mode.SuggestNew -> R.string.common_button_continue
			is Mode.ImportFromWebsite -> R.string.common_button_try_again
		}

		showResult(
			LoaderSheetParams.Result(
				title = getString(titleId),
				description = getString(descriptionId),
				type = resultType,
				exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
					onBackClick = ClickableItem.Show {
						// Back leaves without a retry.
						reportEvent(eventAction = "cancel_clicked")
						finishWithResult(
							ExitDataObject(
								result = Result.Cancel
							)
						)
					},
					primaryButton = ActionButtonParams.createPrimary(
						text = getString(primaryButtonTextId),
						primaryColor = ActionButtonParams.PrimaryColor.Black,
					) {
						reportEvent(eventAction = "proceed_clicked")
						// Both modes' primary buttons return TryAgain with the same mode, so the
						// caller can start the same kind of request again.
						finishWithResult(
							ExitDataObject(
								result = Result.TryAgain(
									mode = mode
								)
							)
						)
					}
				)
			)
		)
	}

	/**
	 * The count is sent as no_of_services only when given, otherwise no extra properties are
	 * passed.
	 */
	private fun reportEvent(eventAction: String, numberOfServicesObtained: Int? = null) {
		val modalName = when (mode) {
			is Mode.ImportFromWebsite -> "modal_import_from_webpage"
			Mode.SuggestNew -> "modal_suggest_new_services"
		}

		analyticsResolver.reportServicesAction(
			eventAction = eventAction,
			screenName = modalName,
			additionalProperties = numberOfServicesObtained?.let {
				mapOf("no_of_services" to it)
			}
		)
	}

	/**
	 * Serializable because it travels inside EntryDataObject and inside Result.TryAgain.
	 */
	sealed class Mode : Serializable {
		data class ImportFromWebsite(val websiteUrl: String) : Mode()

		data object SuggestNew : Mode()
	}

	/**
	 * Outcome handed back through ExitDataObject.
	 */
	sealed class Result : Serializable {
		data object Cancel : Result()
		data class Success(val services: List<ServiceCopilotSuggestion>) : Result()
		data class TryAgain(val mode: Mode) : Result()
	}

	class EntryDataObject(val mode: Mode) : BaseEntryDataObject(
		startParams = NavigationUtils.ActivityStartParams.IMPORT_OR_SUGGEST_SERVICES,
	)

	class ExitDataObject(val result: Result) : BaseExitDataObject()

	companion object {
		/**
		 * Wait between the first response and the first status check.
		 */
		@VisibleForTesting
		val FIRST_DELAY = 10.toDuration(DurationUnit.SECONDS)

		/**
		 * Wait between consecutive status checks while the job is PENDING.
		 */
		@VisibleForTesting
		val NEXT_DELAY = 1.toDuration(DurationUnit.SECONDS)

		/**
		 * Interval between each change of the SuggestNew loading texts.
		 */
		private val LOADING_TEXTS_DELAY = 8.toDuration(DurationUnit.SECONDS)
	}
}
