/*
 * Runs the screen that imports calendar events from a file for the current business. On start it
 * loads the import configuration, then reads the server-side import status and maps it to a Mode,
 * whose setter rewrites every piece of Compose state the screen reads. Choosing a file validates
 * it and opens a confirmation screen, and a positive result comes back through beBackWithData.
 * That result fetches a signed upload URL, posts the file as a multipart form to cloud storage and
 * re-reads the status. While the status reports processing, a coroutine polls it again every
 * fifteen seconds until the mode leaves Processing; discarding imported events follows the same
 * processing-then-status path.
 */
package net.quamera.business.mvvm.calendarimport

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import net.quamera.business.R
import net.quamera.business.lib.connection.GoogleCloudStorageRequestType
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.calendarimport.CalendarImportRequest
import net.quamera.business.lib.data.business.calendarimport.CalendarImportSignedUrlParams
import net.quamera.business.lib.data.business.calendarimport.CalendarImportSignedUrlResponse
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.GoogleCloudStorageUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CalendarImportViewModel : BaseViewModel<CalendarImportViewModel.EntryDataObject>() {

    companion object {
        /**
         * 12 MiB is 12 * 1024 * 1024 = 12,582,912 bytes. The file chooser rejects a file only when
         * its size is strictly greater than this, so a file of exactly 12,582,912 bytes is
         * accepted and one byte more is refused.
         */
        const val MAX_CALENDAR_IMPORT_FILE_SIZE_IN_BYTES = 12 * 1024 * 1024
        /**
         * Milliseconds between status polls. The delay runs before each request, so the first poll
         * fires 15 s after polling starts, not immediately.
         */
        const val FILE_UPLOAD_STATUS_REQUEST_DELAY = 15000L
    }

    /**
     * Set from the config response and passed as is to the help dialog. It stays null if the
     * config request fails.
     */
    private var externalTutorialUrl: String? = null
    /**
     * Defaults to "ics" and is replaced only by a non-empty list from the config. Entries carry no
     * leading dot, because they are compared with File.extension; they are also mapped to picker
     * MIME types and shown to the user with a dot prepended.
     */
    private var supportedFileExtensions: List<String> = listOf("ics")

    /**
     * Keeps a handle on the polling coroutine so that repeated processing statuses don't start a
     * second loop, and so that leaving Processing can cancel it.
     */
    private var calendarStatusProcessingStatusRequestingJob: Job? = null
    /**
     * Holds the file accepted by the chooser until the confirmation screen returns. It is assigned
     * only in onChooseFileClicked and never reset here, so an OK result uploads the last file that
     * passed validation.
     */
    private var fileToUpload: File? = null

    /**
     * Every assignment runs the setter below, which derives label, description, alert, preview,
     * loader and button visibility from the new value. Anything written directly to those fields
     * is overwritten on the next mode change. Assigning Init leaves label and description as they
     * were.
     */
    private var mode: Mode = Mode.Init
        private set(value) {
            field = value
            when (value) {
                is Mode.Init -> {
                    // label and description are left unchanged
                }

                is Mode.Start -> {
                    label = resourcesResolver.getString(R.string.calendar_import_events_from_file)
                    description = getSupportedFileExtensionsString(R.plurals.plural_calendar_import_accepted_file_formats)
                }

                is Mode.Processing -> {
                    if (value.forDiscard) {
                        label = resourcesResolver.getString(R.string.calendar_import_deleting_events)
                        description = null
                    } else {
                        label = resourcesResolver.getString(R.string.calendar_import_processing_label)
                        description =
                            resourcesResolver.getString(R.string.calendar_import_processing_description)
                    }
                }

                is Mode.Success -> {
                    label = resourcesResolver.getString(R.string.calendar_import_imported_label)
                    description =
                        resourcesResolver.getString(R.string.calendar_import_imported_description)
                }

                is Mode.Failure -> {
                    label = resourcesResolver.getString(R.string.calendar_import_events_from_file)
                    description = getSupportedFileExtensionsString(R.plurals.plural_calendar_import_accepted_file_formats)
                }
            }

            // The alert is built from the mode's alert text and type, and a null text hides it.
            // Init and Processing never override alert, so they never show one.
            statusAlertParams = value.alert?.let {
                AlertParams(
                    it,
                    value.alertType
                )
            }
            // Only Success produces a preview: a pair of the file name and the formatted creation
            // info.
            filePreview = (value as? Mode.Success)?.let { it.filename to it.fileInfo }
            showLoader = value is Mode.Processing
            successIconVisible = value is Mode.Success
            // For example, Start shows help and choose-file, Success shows help and delete,
            // Failure shows help and choose-file, and Processing shows only the loader.
            needHelpButtonVisible = value !is Mode.Processing && value !is Mode.Init
            chooseFileButtonVisible = value is Mode.Start || value is Mode.Failure
            deleteEventsButtonVisible = value is Mode.Success

            // Leaving Processing clears the persisted processing flag and stops polling. The
            // loop's own condition would also end it, but cancelling here stops a loop waiting in
            // delay from sending one more status request.
            if (value !is Mode.Processing) {
                cacheResolver.setFlag("calendar_import_processing", false)
                calendarStatusProcessingStatusRequestingJob?.cancel()
            }
        }
    /**
     * Compose-observed state read by the screen. Within this class it is written only by the mode
     * setter.
     */
    var label: String by mutableStateOf("")
    var description: String? by mutableStateOf(null)
    var statusAlertParams: AlertParams? by mutableStateOf(null)
    var filePreview: Pair<String, String>? by mutableStateOf(null)
    var showLoader: Boolean by mutableStateOf(false)
    var successIconVisible: Boolean by mutableStateOf(false)
    var needHelpButtonVisible: Boolean by mutableStateOf(false)
    var chooseFileButtonVisible: Boolean by mutableStateOf(false)
    var deleteEventsButtonVisible: Boolean by mutableStateOf(false)

    /**
     * Reacts only to the result of the events confirmation screen. OK starts the upload of
     * fileToUpload, which does nothing when no file was stored, and any other result just logs the
     * dismissal.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is CalendarImportEventsViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                fileToUpload?.let {
                    requestGenerateBucketSignedUrl(it)
                }
            } else {
                reportEvent(
                    event = "importer_file_dismiss"
                )
            }
        }
    }

    /**
     * Logs the event and closes the screen with an empty exit object. The status request also
     * calls this on any error other than 404.
     */
    override fun backPressed() {
        reportEvent(
            event = "back_clicked"
        )
        finishWithResult(ExitDataObject())
    }

    /**
     * Starts in Init so that a blank state shows while loading. The status request runs only after
     * the config request finishes, whether it succeeded or failed, so the extension list is
     * settled before any Start or Failure text is built from it.
     */
    override fun start(data: EntryDataObject) {
        mode = Mode.Init
        reportEvent(
            event = "view_opened"
        )
        requestConfig {
            requestFileProcessingStatus(showConfigurationProgressDialog = true)
        }
    }

    // UI actions

    fun onNeedHelpClicked() {
        // Passes the tutorial URL, which may be null, together with the extension list worded with
        // the details plural.
        reportEvent(
            event = "importer_need_help"
        )
        navigateTo(
            CalendarImportNeedHelpDialogViewModel.EntryDataObject(
                externalTutorialUrl,
                getSupportedFileExtensionsString(R.plurals.plural_calendar_import_details_file_formats)
            )
        )
    }

    fun onChooseFileClicked() {
        reportEvent(
            event = "importer_file_select"
        )

        // The picker is filtered by MIME types derived from the supported extensions, and the
        // lambda receives the chosen Uri.
        utilsResolver.startFileSelection(mapSupportedMimeTypes(supportedFileExtensions).toSet()) { fileUri ->
            val file = utilsResolver.getFile(fileUri)
            // The reported size goes through zeroIfLessOrNull. The next check treats any size that
            // is not above zero as a load failure.
            val fileSize = utilsResolver.getFileSize(fileUri).zeroIfLessOrNull()

            // Checks run in order: unreadable, wrong extension, too large. A file that is too
            // large and has the wrong extension therefore reports the wrong format. The file!!
            // below relies on this first branch, because a null file has a null name and ends
            // here.
            if (file?.name.isNullOrEmpty() || fileSize <= 0) {
                reportEvent(
                    event = "importer_file_select",
                    modal = "file_load_fail"
                )
                navigateToFileLoadFailureDialog(
                    titleRes = R.string.calendar_import_file_load_failure,
                    message = resourcesResolver.getString(R.string.please_try_again)
                )
            } else if (file!!.extension !in supportedFileExtensions) {
                reportEvent(
                    event = "importer_file_select",
                    modal = "file_wrong_format"
                )
                navigateToFileLoadFailureDialog(
                    titleRes = R.string.calendar_import_file_wrong_format_title,
                    message = getSupportedFileExtensionsString(R.plurals.plural_calendar_import_file_wrong_format)
                )
            } else if (fileSize > MAX_CALENDAR_IMPORT_FILE_SIZE_IN_BYTES) {
                reportEvent(
                    event = "importer_file_select",
                    modal = "file_too_large"
                )
                navigateToFileLoadFailureDialog(
                    titleRes = R.string.calendar_import_file_too_large_title,
                    message = resourcesResolver.getString(R.string.calendar_import_file_too_large)
                )
            } else {
                // Stored for beBackWithData. The upload waits for the confirmation screen, which
                // receives only the file name.
                fileToUpload = file
                navigateTo(
                    CalendarImportEventsViewModel.EntryDataObject(
                        file.name
                    )
                )
            }
        }
    }

    fun onDeleteImportedEventsClicked() {
        // The dialog cannot be dismissed. Only the first button sends the discard request, and the
        // second just closes the dialog.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = resourcesResolver.getString(R.string.calendar_import_delete_events_header),
                paragraph = resourcesResolver.getString(R.string.calendar_import_delete_events_paragraph),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.calendar_import_delete_events),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestDiscardImportedAppointments()
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
                canBeDismissed = false
            )
        )
    }

    // backend request methods

    private fun requestFileProcessingStatus(showConfigurationProgressDialog: Boolean = false) {
        // Maps each backend status to a mode. A status not listed below leaves the current mode
        // unchanged.
        resolve(
            getRequestEndpoint(CalendarImportRequest::class.java).getStatus(cacheResolver.getBusinessId()),
            { response ->
                when (response.status) {
                    // DRAFT and IN_PROGRESS both count as processing. Each poll comes back through
                    // here, and the starter returns early while the loop is still active, so loops
                    // don't stack.
                    CalendarImportStatus.DRAFT,
                    CalendarImportStatus.IN_PROGRESS -> {
                        mode = Mode.Processing()
                        startFileProcessingStatusRequestingIfNeeded()
                    }

                    CalendarImportStatus.SUCCESS -> {
                        // The creation value is formatted into the localized file info. The
                        // server's status message, if present, becomes an alert, which is a
                        // warning because Success keeps the default alert type.
                        mode = Mode.Success(
                            filename = response.filename.orEmpty(),
                            fileInfo = StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.calendar_import_imported_file_info),
                                response.created
                            ),
                            alert = response.statusMessage
                        )
                    }

                    CalendarImportStatus.FAILURE -> {
                        // The file name comes from the response, and Failure always shows the
                        // formatted message as its alert.
                        mode = Mode.Failure(
                            StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.calendar_import_failure_with_filename),
                                response.filename
                            )
                        )
                    }

                    CalendarImportStatus.DISCARD_IN_PROGRESS -> {
                        mode = Mode.Processing(forDiscard = true)
                        startFileProcessingStatusRequestingIfNeeded()
                    }

                    CalendarImportStatus.DISCARD_DONE -> {
                        // A finished discard returns to Start with a neutral alert saying the
                        // events were deleted.
                        mode = Mode.Start(
                            alert = resourcesResolver.getString(R.string.calendar_import_events_deleted),
                            alertType = AlertParams.Type.Neutral
                        )
                    }

                    CalendarImportStatus.DISCARD_FAILURE -> {
                        // A failed discard keeps the Success view of the imported file and adds a
                        // warning that deleting the events failed.
                        mode = Mode.Success(
                            filename = response.filename.orEmpty(),
                            fileInfo = StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.calendar_import_imported_file_info),
                                response.created
                            ),
                            alert = resourcesResolver.getString(R.string.calendar_import_failed_deleted_events)
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            },
            showProgress = showConfigurationProgressDialog,
            onError = { response ->
                if (response.httpStatusCode == 404) {
                    // A 404 means there is no import yet, so the screen offers Start. Any other
                    // error shows a toast and closes the screen via backPressed.
                    mode = Mode.Start()
                } else {
                    showToastFromException(response)
                    backPressed()
                }
            },
            false
        )
    }

    private fun startFileProcessingStatusRequestingIfNeeded() {
        // Allows only one polling loop per view model. The flag set below is cleared by the mode
        // setter once the mode leaves Processing.
        if (calendarStatusProcessingStatusRequestingJob?.isActive == true) return
        cacheResolver.setFlag("calendar_import_processing", true)
        // polls the import status for as long as it is being processed
        calendarStatusProcessingStatusRequestingJob = viewModelScope.launch {
            // The loop ends when a status response moves the mode out of Processing, or when the
            // setter cancels the job.
            while (mode is Mode.Processing) {
                delay(FILE_UPLOAD_STATUS_REQUEST_DELAY)
                requestFileProcessingStatus()
            }
        }
    }

    /**
     * Sets Processing first to show the loader. This method does not start polling; polling begins
     * only if the status request made after the upload reports a processing status. A failure to
     * get the URL ends in Failure naming the file.
     */
    private fun requestGenerateBucketSignedUrl(file: File) {
        reportEvent(
            event = "importer_file_import"
        )
        mode = Mode.Processing()
        resolve(
            getRequestEndpoint(CalendarImportRequest::class.java).generateSignedUrl(
                cacheResolver.getBusinessId(),
                CalendarImportSignedUrlParams(file.name)
            ),
            { response -> requestBucketFileUpload(response, file) },
            showProgress = false,
            onError = {
                mode = Mode.Failure(
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.calendar_import_failure_with_filename),
                        file.name
                    )
                )
            }
        )
    }

    private fun requestBucketFileUpload(signedUrlResponse: CalendarImportSignedUrlResponse, file: File) {
        // If safeLet yields null, no upload is attempted and the callback below sets Failure
        // naming the file.
        val uriParams = safeLet(signedUrlResponse.url, signedUrlResponse.fields) { url, fields -> url to fields }
        val callback = {
            mode = Mode.Failure(
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.calendar_import_failure_with_filename),
                    file.name
                )
            )
        }

        // The signed-URL form fields are sent first and the file is appended last under "file" as
        // text/calendar. On error, the storage error body is parsed for a code. EntityTooLarge
        // maps to the too-large message and InvalidPolicyDocument to the wrong-format message.
        // Anything else maps to the generic failure, including an empty body when the exception is
        // not a RequestConnectionException.
        uriParams?.let { (url, fields) ->
            resolve(
                getRequestEndpoint(CalendarImportRequest::class.java, GoogleCloudStorageRequestType).postUploadFileToGoogleCloudStorage(
                    url,
                    fields.map { MultipartBody.Part.createFormData(it.key, it.value) }
                        .plus(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("text/calendar".toMediaType()))),
                ),
                {
                    // After a successful upload, the status request chooses the next mode and
                    // starts polling if the server reports processing.
                    requestFileProcessingStatus()
                },
                showProgress = false,
                onError = { exception ->
                    val errorContent = (exception.exception as? RequestConnectionException)?.content ?: ""
                    val errorCode = GoogleCloudStorageUtils.parseErrorResponse(errorContent).code
                    mode = Mode.Failure(
                        StringUtils.formatSafe(
                            resourcesResolver.getString(
                                when (errorCode) {
                                    "EntityTooLarge" -> R.string.calendar_import_file_too_large_with_filename
                                    "InvalidPolicyDocument" -> R.string.calendar_import_file_wrong_format_with_filename
                                    else -> R.string.calendar_import_failure_with_filename
                                }
                            ),
                            file.name
                        )
                    )
                },
                false
            )
        } ?: run {
            // Reached only when the signed-URL response lacks a URL or form fields.
            callback.invoke()
        }
    }

    private fun requestConfig(callback: () -> Unit) {
        // The callback runs on both success and failure, so the status request always follows. On
        // success the tutorial URL is replaced, but the extension list is replaced only by a
        // non-empty one.
        resolve(
            getRequestEndpoint(CalendarImportRequest::class.java).getConfig(cacheResolver.getBusinessId()),
            { response ->
                externalTutorialUrl = response.externalTutorialUrl
                response.supportedFileExtensions?.letNotEmpty { supportedFileExtensions = it }
                callback.invoke()
            },
            showProgress = true,
            onError = { callback.invoke() },
            false
        )
    }

    private fun requestDiscardImportedAppointments() {
        reportEvent(
            event = "importer_events_discard"
        )
        // Shows the deleting state at once. Whether the delete call succeeds or fails, the status
        // request that follows decides the final mode; for example, DISCARD_FAILURE restores
        // Success with a warning.
        mode = Mode.Processing(forDiscard = true)
        resolve(
            getRequestEndpoint(CalendarImportRequest::class.java).deleteImportedAppointments(
                cacheResolver.getBusinessId()
            ),
            { requestFileProcessingStatus() },
            showProgress = false,
            onError = {
                requestFileProcessingStatus()
            }
        )
    }

    // utils methods

    private fun mapSupportedMimeTypes(extensions: List<String>): List<FileUtils.MimeType> {
        // "ics" and "csv" map to their own MIME types, and any other extension maps to
        // DEFAULT_ALL. The caller turns the result into a set, so repeated types collapse.
        return extensions.map {
            when (it) {
                "ics" -> FileUtils.MimeType.CAL
                "csv" -> FileUtils.MimeType.CSV
                else -> FileUtils.MimeType.DEFAULT_ALL
            }
        }
    }

    private fun navigateToFileLoadFailureDialog(titleRes: Int, message: String) {
        // A dialog with a single go-back button. Closing it leaves the mode unchanged, so the user
        // can choose again.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = resourcesResolver.getString(titleRes),
                paragraph = message,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    onClick = {}
                )
            )
        )
    }

    private fun getSupportedFileExtensionsString(resId: Int): String {
        // The plural form is picked by the number of extensions, and the list is joined with
        // leading dots. For example, ["ics", "csv"] gives quantity 2 and ".ics, .csv".
        return resourcesResolver.getQuantityString(
            id = resId,
            quantity = supportedFileExtensions.size,
            supportedFileExtensions.joinToString(", ") { ".$it" }
        )
    }

    private fun reportEvent(
        event: String,
        modal: String? = null
    ) {
        // Every analytics event from this screen is tagged "calendar_importer". modal names the
        // error dialog being shown and is null otherwise.
        analyticsResolver.reportCalendarSettingsAction(
            event,
            "calendar_importer",
            modal = modal
        )
    }

    /**
     * alert defaults to null and alertType to Warning. Only Start can override alertType, so every
     * alert is a warning except the neutral one set after DISCARD_DONE. Failure requires a
     * non-null alert, so it always shows one.
     */
    sealed class Mode(
        open val alert: String? = null,
        open val alertType: AlertParams.Type = AlertParams.Type.Warning
    ) {
        data object Init : Mode()
        data class Start(
            override val alert: String? = null,
            override val alertType: AlertParams.Type = AlertParams.Type.Warning
        ) : Mode()
        data class Processing(val forDiscard: Boolean = false) : Mode()
        data class Success(val filename: String, val fileInfo: String, override val alert: String? = null) : Mode()
        data class Failure(override val alert: String) : Mode()
    }

    /**
     * Carries no data of its own, only the start parameters for this screen.
     */
    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.CALENDAR_IMPORT
    )
    class ExitDataObject : BaseExitDataObject()
}
