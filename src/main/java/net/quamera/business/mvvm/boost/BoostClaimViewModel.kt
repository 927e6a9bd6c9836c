/*
 * Runs the screen where a user files a claim for one boost appointment: they pick a poll choice,
 * type a text, tick a checkbox and may attach up to three images. start stores the appointment id
 * and loads the poll. When the claim is made, the data is validated first. If images are attached,
 * upload URLs are requested, the files are uploaded one at a time, and only then is the claim
 * posted. Compose state and StateFlows carry the form state to the UI. The reply either closes the
 * screen or opens a result dialog, and every exit goes through closeView.
 */
package net.quamera.business.mvvm.boost

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.GoogleCloudStorageRequestType
import net.quamera.business.lib.connection.request.business.boost.BoostClaimRequest
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.data.business.boost.BoostClaimGenerateImageUploadUrlsParams
import net.quamera.business.lib.data.business.boost.BoostClaimParams
import net.quamera.business.lib.data.business.boost.BoostClaimResult
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PhotoSwipeParams
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.views.boost.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BoostClaimViewModel : BaseViewModel<BoostClaimViewModel.EntryDataObject>() {

    /**
     * Carries the boost client; start reads its appointment id and builds the client listing
     * header from it.
     */
    class EntryDataObject(val boostClient: BoostClient) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_CLAIM)
    /**
     * goToHelp is true only when the help button of the result dialog is used.
     */
    class ExitDataObject(val goToHelp: Boolean = false) : BaseExitDataObject()

    /**
     * Stays 0 until start runs; afterwards it is sent with both the upload-URL request and the
     * claim itself.
     */
    private var boostAppointmentId: Int = 0

    /**
     * Filled asynchronously by requestBoostClaimPoll, so opening the dropdown before that reply
     * arrives hands the selection screen an empty list.
     */
    private var pollChoices: List<PollChoice> = emptyList()

    /**
     * Stays null until the user comes back from the selection screen with a choice;
     * validateClaimData treats null as an error.
     */
    private val selectedPollChoice = MutableStateFlow<PollChoice?>(null)

    /**
     * Holds the attachments in order, and that order matters because the files are later paired
     * with upload URLs by position.
     */
    private val imagesToUpload = MutableStateFlow<List<File>>(emptyList())

    var clientListingParams by mutableStateOf<ListingBasicParams?>(null)
    val dropdownValidationState = MutableStateFlow<FormLayoutParams.ValidationState>(FormLayoutParams.ValidationState.Normal())

    var inputText by mutableStateOf("")
    val inputValidationState = MutableStateFlow<FormLayoutParams.ValidationState>(FormLayoutParams.ValidationState.Normal())

    val checkboxChecked = MutableStateFlow(false)

    val dropdownText = selectedPollChoice.mapAsStateInViewModelScope(initialValue = "") { it?.choice ?: "" }

    /**
     * Each file becomes an ImageParams whose url is its local path; the click lambdas read
     * imagesToUpload at click time, so after the first of three images is removed, the former
     * second image reports index 0.
     */
    val images = imagesToUpload.mapAsStateInViewModelScope(initialValue = emptyList()) { files ->
        files.map { image ->
            ImageParams(
                url = image.absolutePath,
                onClick = {
                    goToPhotoSwipeEvent.postEvent(
                        PhotoSwipeParams(
                            fileNames = imagesToUpload.value.map { file -> file.absolutePath },
                            selectedPhotoIndex = imagesToUpload.value.indexOf(image),
                        )
                    )
                },
                onRemoveClick = {
                    imagesAlertParams = null
                    imagesToUpload.value = imagesToUpload.value
                        .toMutableList()
                        .apply { remove(image) }
                        .toList()
                },
            )
        }
    }

    /**
     * Warning shown under the images; it is cleared whenever an image is accepted or removed.
     */
    var imagesAlertParams by mutableStateOf<AlertParams?>(null)

    /**
     * Both validation states start as Normal, so before a failed claim only the checkbox decides;
     * an Error stays until inputChanged runs or a choice is returned.
     */
    val claimButtonEnabled = combineAsStateInViewModelScope(
        dropdownValidationState,
        inputValidationState,
        checkboxChecked,
        initialValue = false,
    ) { str1Validation, str2Validation, isChecked ->
        isChecked && str1Validation is FormLayoutParams.ValidationState.Normal && str2Validation is FormLayoutParams.ValidationState.Normal
    }

    override fun backPressed() {
        closeView()
    }

    /**
     * Only the poll selection result is handled; a null selectedChoice leaves the earlier choice
     * and any dropdown error as they were.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BoostClaimPollSelectionViewModel.ExitDataObject -> {
                data.selectedChoice?.let { choice ->
                    selectedPollChoice.value = choice
                    dropdownValidationState.value = FormLayoutParams.ValidationState.Normal()
                }
            }
        }
    }

    /**
     * If loading the poll fails or returns no choices, the screen closes with resultOk false.
     */
    override fun start(data: EntryDataObject) {
        boostAppointmentId = data.boostClient.boostAppointmentId
        clientListingParams = ListingBasicParams.create(
            boostClient = data.boostClient,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
        )

        requestBoostClaimPoll()
    }

    fun dropdownClicked() {
        navigateTo(
            BoostClaimPollSelectionViewModel.EntryDataObject(
                choices = pollChoices,
                selectedChoice = selectedPollChoice.value,
            )
        )
    }

    /**
     * Any edit clears the input error, even an edit down to empty text; emptiness is checked again
     * when claiming.
     */
    fun inputChanged(text: String) {
        inputText = text
        inputValidationState.value = FormLayoutParams.ValidationState.Normal()
    }

    fun addImagesButtonClicked() {
        // The limit is checked before the picker opens: with 3 images the alert shows and no
        // picker starts, and the picker callback does not check the count again.
        if (imagesToUpload.value.count() >= MAX_IMAGES_COUNT) {
            showImagesAlertForToManyImages()
            return
        }

        utilsResolver.startFileSelection(
            mimeTypes = setOf(
                FileUtils.MimeType.IMAGE_PNG,
                FileUtils.MimeType.IMAGE_JPG_JPEG,
                FileUtils.MimeType.IMAGE_GIF,
            ),
        ) { uri ->
            val file = validateNewImage(uri)
            // validateNewImage shows its own alert when it rejects a file, so only an accepted
            // file clears the alert.
            file?.let {
                imagesAlertParams = null
                imagesToUpload.value = imagesToUpload.value.toMutableList().apply { add(it) }.toList()
            }
        }
    }

    /**
     * The hint text is filled with the 2 MB limit and the plural form for 3 images.
     */
    fun addImagesHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.boost_client_claim_images_hint_title),
                hint = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.boost_client_claim_images_hint_description),
                    MAX_IMAGE_SIZE_MB,
                    resourcesResolver.getQuantityString(R.plurals.plural_image, MAX_IMAGES_COUNT),
                )
            )
        )
    }

    fun checkboxChecked() {
        // Flips the current value, so two calls in a row restore the original state.
        checkboxChecked.value = !checkboxChecked.value
    }

    fun claimButtonClicked() {
        // Validation marks every failing field before the toast, so the user sees all errors at
        // once.
        if (validateClaimData().not()) {
            showErrorToast(R.string.boost_client_claim_error)
            return
        }

        selectedPollChoice.value?.let { selectedChoice ->
            selectedChoice.id.let { choiceId ->
                if (imagesToUpload.value.isEmpty()) {
                    requestSendBoostClaim(choiceId)
                } else {
                    // Extensions are listed in the same order as the files, so the URLs can be
                    // matched back to the files by position in the zip below.
                    val imagesExtensions = imagesToUpload.value.map { it.extension }
                    requestGenerateImagesUploadUrls(imageExtensions = imagesExtensions) { urls ->
                        val imagesWithUrls = imagesToUpload.value.zip(urls).toMutableList()
                        uploadImagesRecursively(imagesWithUrls) {
                            requestSendBoostClaim(choiceId)
                        }
                    }
                }
            }
        }
    }

    private fun requestBoostClaimPoll() {
        // The poll is fetched for this business under the "boost_claim" key; a null choice list is
        // treated as empty.
        getRequestEndpoint<PollsRequest>()
            .get(cacheResolver.getBusinessId(), "boost_claim")
            .resolve(
                onSuccess = {
                    pollChoices = it.choices ?: emptyList()
                    if (pollChoices.isEmpty()) {
                        closeView()
                    }
                },
                onError = {
                    closeView()
                },
            )
    }

    private fun requestGenerateImagesUploadUrls(
        imageExtensions: List<String>,
        callback: (List<String>) -> Unit
    ) {
        // Only onSuccess is given, so on an error the callback never runs and neither the uploads
        // nor the claim happen.
        getRequestEndpoint<BoostClaimRequest>()
            .postGenerateImageUploadUrls(
                businessId = cacheResolver.getBusinessId(),
                generateImageUploadUrlsParams = BoostClaimGenerateImageUploadUrlsParams(
                    boostAppointmentId = boostAppointmentId,
                    imageExtensions = imageExtensions,
                )
            ).resolve(
                onSuccess = { callback(it.urls ?: emptyList()) },
            )
    }

    private fun requestUploadImageToGoogleCloudStorage(
        image: File,
        url: String,
        callback: () -> Unit,
    ) {
        // Sends a PUT of the file body to the given URL through the GoogleCloudStorageRequestType
        // endpoint. The generic toast is switched off in favour of an images-specific one, and on
        // failure the callback is skipped, which stops the rest of the uploads and the claim.
        getRequestEndpoint<BoostClaimRequest>(requestType = GoogleCloudStorageRequestType)
            .putUploadImage(
                url = url,
                imageRequestBody = ImageUploadUtils.getImageRequestBody(image),
            ).resolve(
                onSuccess = { callback() },
                onError = { showErrorToast(R.string.boost_client_claim_images_error) },
                showErrorToast = false,
            )
    }

    /**
     * A reply without claimResult closes the screen straight away with resultOk true; otherwise a
     * result dialog decides the exit.
     */
    private fun requestSendBoostClaim(pollChoiceId: Int) {
        getRequestEndpoint<BoostClaimRequest>()
            .post(
                businessId = cacheResolver.getBusinessId(),
                boostClaimParams = BoostClaimParams(
                    boostAppointmentId = boostAppointmentId,
                    choiceId = pollChoiceId,
                    pollText = inputText,
                ),
            ).resolve(
                onSuccess = { response ->
                    response.claimResult?.let { claimResult -> handleClaimResult(claimResult) }
                        ?: run { closeView(resultOk = true) }
                },
            )
    }

    private fun showImagesAlertForToManyImages() {
        showImagesAlert(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.boost_client_claim_images_alert_amount),
                resourcesResolver.getQuantityString(R.plurals.plural_image, MAX_IMAGES_COUNT),
            )
        )
    }

    private fun showImagesAlertForWrongExtensionOrSize() {
        showImagesAlert(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.boost_client_claim_images_alert_extension_and_size),
                MAX_IMAGE_SIZE_MB,
            )
        )
    }

    private fun showImagesAlertForWrongPixelSize() {
        showImagesAlert(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.boost_client_claim_images_alert_size_pixels),
                MAX_IMAGE_SIZE_PIXELS,
                MAX_IMAGE_SIZE_PIXELS,
            )
        )
    }

    private fun showImagesAlert(text: String) {
        imagesAlertParams = AlertParams(
            text = text,
            type = AlertParams.Type.Warning,
        )
    }

    /**
     * Checks run in order: extension, then byte size, then pixel dimensions. A 3 MB JPG is 3145728
     * bytes, which is over 2097152, so it is rejected with the alert and a toast. A 5000x3000 PNG
     * under 2 MB fails the pixel check because 5000 > 4096.
     */
    private fun validateNewImage(uri: Uri): File? {
        val file = utilsResolver.getFile(uri)
        return when {
            // File.extension keeps its case, so it is lower-cased before the check against the
            // lower-case list. A name ending in ".JPG" is accepted like ".jpg".
            file == null || file.absolutePath.isEmpty() || file.extension.lowercase() !in listOf("png", "jpg", "jpeg", "gif") -> {
                showImagesAlertForWrongExtensionOrSize()
                null
            }
            file.length() > MAX_IMAGE_SIZE_BYTES -> {
                showImagesAlertForWrongExtensionOrSize()
                showWarningToast(R.string.boost_client_claim_images_warning_size)
                null
            }
            else -> {
                // Reading dimensions happens last, so it runs only for files that already passed
                // the cheaper checks.
                val dimensions = utilsResolver.getBitmapFileDimensions(file)
                // An image whose dimensions cannot be read is rejected
                dimensions?.let {
                    if (it.width > MAX_IMAGE_SIZE_PIXELS || it.height > MAX_IMAGE_SIZE_PIXELS) {
                        showImagesAlertForWrongPixelSize()
                        showWarningToast(R.string.boost_client_claim_images_warning_size)
                        return null
                    }
                    file
                }
            }
        }
    }

    /**
     * Both checks always run, rather than stopping at the first failure, so both fields can show
     * errors together.
     */
    private fun validateClaimData(): Boolean {
        var isValid = true
        if (selectedPollChoice.value == null) {
            // The dropdown error carries an empty message and is shown only through the state.
            dropdownValidationState.value = FormLayoutParams.ValidationState.Error("")
            isValid = false
        }
        if (inputText.isEmpty()) {
            inputValidationState.value = FormLayoutParams.ValidationState.Error(
                resourcesResolver.getString(R.string.boost_client_claim_input_error)
            )
            isValid = false
        }
        return isValid
    }

    /**
     * Takes images from the front of the list, and each upload's success starts the next one.
     * Uploads are therefore strictly one at a time, and onDone runs only after all of them
     * succeed. An empty list calls onDone at once, and the list passed in is emptied as it goes.
     */
    private fun uploadImagesRecursively(
        imagesWithUrls: MutableList<Pair<File, String>>,
        onDone: () -> Unit,
    ) {
        val currentImageWithUrl = imagesWithUrls.removeFirstOrNull()
        if (currentImageWithUrl != null) {
            requestUploadImageToGoogleCloudStorage(
                image = currentImageWithUrl.first,
                url = currentImageWithUrl.second,
            ) {
                uploadImagesRecursively(imagesWithUrls, onDone)
            }
        } else {
            onDone()
        }
    }

    /**
     * All three results open the same dialog with a different icon and text. Only ACCOUNT_NOTICE
     * adds a subheader, and OVERDUE fills in the claim deadline from config, using 0 if the config
     * or the value is missing.
     */
    private fun handleClaimResult(claimResult: BoostClaimResult) {
        when (claimResult) {
            BoostClaimResult.SENT -> showConfirmDialogAfterClaiming(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive,
                ),
                header = resourcesResolver.getString(R.string.boost_client_claim_result_sent_header),
                paragraph = resourcesResolver.getString(R.string.boost_client_claim_result_sent_paragraph),
            )
            BoostClaimResult.ACCOUNT_NOTICE -> showConfirmDialogAfterClaiming(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = resourcesResolver.getString(R.string.boost_client_claim_result_account_notice_header),
                paragraph = resourcesResolver.getString(R.string.boost_client_claim_result_account_notice_paragraph),
                subheader = resourcesResolver.getString(R.string.boost_client_claim_result_account_notice_subheader),
            )
            BoostClaimResult.OVERDUE -> showConfirmDialogAfterClaiming(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.users_group_user),
                    type = CircleModalIconParams.Type.Info,
                ),
                header = resourcesResolver.getString(R.string.boost_client_claim_result_overdue_header),
                paragraph = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.boost_client_claim_result_overdue_paragraph),
                    cacheResolver.getConfig()?.boostClaimDeadline ?: 0,
                ),
            )
        }
    }

    /**
     * Done, help and dismiss all finish with resultOk true; only help also sets goToHelp.
     */
    private fun showConfirmDialogAfterClaiming(
        icon: CircleModalIconParams,
        header: String,
        paragraph: String,
        subheader: String? = null,
    ) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = icon,
                header = header,
                subheader = subheader,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.done),
                    onClick = { closeView(resultOk = true) }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.marketplace_claim_status_help),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { closeView(resultOk = true, goToHelp = true) }
                ),
                paragraph = paragraph,
                onDismiss = { closeView(resultOk = true) },
            )
        )
    }

    /**
     * The first parameter is goToHelp, so callers name their arguments. backPressed and poll
     * failures use the defaults, which finish with resultOk false.
     */
    private fun closeView(goToHelp: Boolean = false, resultOk: Boolean = false) {
        finishWithResult(ExitDataObject(goToHelp = goToHelp).applyResult(resultOk))
    }

    /**
     * url holds a local file path, not a remote address.
     */
    data class ImageParams(
        val url: String,
        val onClick: () -> Unit,
        val onRemoveClick: () -> Unit,
    )

    companion object {
        const val MAX_IMAGES_COUNT = 3
        const val MAX_IMAGE_SIZE_MB = 2
        /**
         * 2 * 1024 * 1024 = 2097152 bytes, compared against File.length().
         */
        const val MAX_IMAGE_SIZE_BYTES = MAX_IMAGE_SIZE_MB * 1024 * 1024
        /**
         * Applies to width and height separately, so 4096x4096 passes and 4097x10 fails.
         */
        const val MAX_IMAGE_SIZE_PIXELS = 4096
        const val MAX_INPUT_LENGTH = 256
    }
}
