/*
 * Drives a screen that composes a shareable image flyer from a background image, an editable text
 * block and an optional business logo, then saves or passes the result on. start() builds a
 * DigitalFlyerShareData record first, copies and size-checks the chosen background, then gets
 * header data and fills the LiveData fields the view observes. Button handlers either open other
 * screens (crop, background change, hashtags, confirm dialogs) or post Events whose callbacks the
 * view runs once it has written the flyer to storage or to a file. Results from those screens
 * arrive through beBackWithData and update the background, the crop parameters, shareData and the
 * sharedAtLeastOnce flag.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import java.io.File
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyerHeadersRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyerHeadersResponse
import net.quamera.business.lib.connection.response.business.images.ImageResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerBackground
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerHeadersData
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerText
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerType
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * EntryDataObject can only be built through its three factories, which decide whether a flyer
 * definition, a group, preset text or review details are present.
 */
class DigitalFlyerViewModel : BaseViewModel<DigitalFlyerViewModel.EntryDataObject>() {

    val headersData = MutableLiveData<DigitalFlyerHeadersData>()
    val viewVisibility = MutableLiveData<Boolean>()
    val headerTextId = MutableLiveData<Int>()
    val textAndSize = MutableLiveData<Pair<String, Int?>>()
    val textInputFocused = MutableLiveData<Boolean>()
    val saveTextButtonVisibility = MutableLiveData<Boolean>()
    val buttonBarState = MutableLiveData<ButtonsBarState?>()
    val backgroundFile = MutableLiveData<File>()
    val logoFile = MutableLiveData<File>()
    val logoVisibility = MutableLiveData<Boolean>()
    val textInputEditable = MutableLiveData<Boolean>()
    val reviewFlyerData = MutableLiveData<Pair<String, String>>()

    /**
     * The Event carries a callback the observer calls with the save outcome; the callback hides
     * the progress dialog and picks the toast.
     */
    val saveDigitalFlyerInStorageEvent = MutableLiveData<Event<(Boolean) -> Unit>>()
    /**
     * The Event pairs the target file with a callback; on true the callback moves on to the
     * hashtags screen using that same file.
     */
    val saveDigitalFlyerInFileEvent = MutableLiveData<Event<Pair<File, (Boolean) -> Unit>>>()

    /**
     * lateinit, so sendEvent and every background or logo setter would throw if called before
     * assignShareData has run in start().
     */
    private lateinit var shareData: DigitalFlyerShareData
    /**
     * Sticky: once any hashtags screen result is OK it stays true, and closeView passes it to
     * applyResult when leaving.
     */
    private var sharedAtLeastOnce = false
    /**
     * Stays null for single-photo shares, for PORTFOLIO and QUAMERA_AWARDS flyers, and when no
     * group was selected.
     */
    private var backgrounds: List<DigitalFlyerBackground>? = null
    private var digitalFlyerType: DigitalFlyerType? = null
    private var reviewDetails: ReviewDetails? = null
    /**
     * Crop settings of the current background; reset to null whenever a new original background is
     * loaded, and sent to the crop screen so it can reopen with them.
     */
    private var cropParams: DigitalFlyerCropViewModel.CropParams? = null
    /**
     * False until beBackToActivity runs; until then textInputFocusChanged forces the text input to
     * unfocused.
     */
    private var viewFullyLoaded = false

    /**
     * Dispatches results by the type of the screen that returned; any other exit object type is
     * ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is DigitalFlyerChangeBackgroundViewModel.ExitDataObject -> handleDigitalFlyerChangeBackgroundResult(data)
            is DigitalFlyerCropViewModel.ExitDataObject -> handleDigitalFlyerCropResult(data)
            is DigitalFlyerHashTagsViewModel.ExitDataObject -> handleDigitalFlyerHashTagsResult(data)
        }
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        viewFullyLoaded = true
    }

    /**
     * A focused text input takes the first back press, so the user leaves editing before the
     * screen closes and reports back_clicked.
     */
    override fun backPressed() {
        if (textInputFocused.value == true) {
            setTextInputFocused(false)
        } else {
            closeView(true)
        }
    }

    /**
     * Order matters: shareData must exist before sendEvent and before the background setter writes
     * into it; the rest of the setup only runs after the background is copied and passes the size
     * check, and after header data is available.
     */
    override fun start(data: EntryDataObject) {
        viewVisibility.postValue(true)
        setTextInputFocused(false)
        assignShareData(data)
        sendEvent("view_opened")
        setAndUpdateNewOriginalBackground(
            digitalFlyerBackground = data.selectedBackground,
            imagePath = data.imagePath,
        ) { backgroundSetSuccessfully ->
            if (backgroundSetSuccessfully) {
                // If the headers request fails, getOrRequestHeadersData closes the screen and this
                // block never runs.
                getOrRequestHeadersData(data.digitalFlyerDetailed?.headersData) { headersData ->
                    this.headersData.postValue(headersData)
                    digitalFlyerType = data.digitalFlyerDetailed?.type
                    // For PORTFOLIO and QUAMERA_AWARDS flyers the background list is not taken
                    // from the group, so backgrounds remains null.
                    if (digitalFlyerType != DigitalFlyerType.PORTFOLIO && digitalFlyerType != DigitalFlyerType.QUAMERA_AWARDS) {
                        backgrounds = data.selectedGroup?.let { data.digitalFlyerDetailed?.getBackgroundsForGroup(it) }
                    }
                    // Free text editing is off for REVIEWS and QUAMERA_AWARDS types; a
                    // single-photo share has a null type and stays editable.
                    textInputEditable.postValue(
                        digitalFlyerType != DigitalFlyerType.REVIEWS && digitalFlyerType != DigitalFlyerType.QUAMERA_AWARDS
                    )
                    // A present reviewDetails switches the header text, stores the details for the
                    // background screen and posts the user name and service list shown on the
                    // flyer.
                    val areReviewsFlyer = if (data.reviewDetails == null) {
                        headerTextId.postValue(R.string.digital_flyer_share_post)
                        false
                    } else {
                        headerTextId.postValue(R.string.business_review_share)
                        reviewDetails = data.reviewDetails
                        reviewFlyerData.postValue(createReviewFlyerData(data.reviewDetails!!))
                        true
                    }
                    // Text priority: review text for review flyers, then non-empty custom text
                    // with no size, then the preset text with its own size; with none of these the
                    // text is "" with a null size.
                    val textAndSize: Pair<String, Int?>
                    if (areReviewsFlyer) {
                        textAndSize = createReviewFlyerTextPair(data.reviewDetails!!)
                    } else if (!data.text.isNullOrEmpty()) {
                        textAndSize = Pair(data.text ?: "", null)
                    } else {
                        textAndSize = Pair(data.selectedText?.text ?: "", data.selectedText?.textSize)
                    }
                    // buttonBarState has not been posted yet on a first start, so setTextAndSize
                    // finds no state to update; the button text is instead computed below from the
                    // same text.
                    setTextAndSize(textAndSize)
                    logoVisibility.postValue(false)
                    // QUAMERA_AWARDS flyers get no button bar at all. With a null state, the text
                    // and background clicks do nothing, and the button-text updates in
                    // setTextAndSize and setLogoVisibility are skipped.
                    val buttonBarState: ButtonsBarState? = if (digitalFlyerType == DigitalFlyerType.QUAMERA_AWARDS) {
                        null
                    } else {
                        ButtonsBarState().apply {
                            // Background choice is offered when a background list exists or for
                            // PORTFOLIO flyers; e.g. a single-photo share has null type and null
                            // backgrounds, so the button is hidden.
                            backgroundButtonVisibility = backgrounds != null || (digitalFlyerType == DigitalFlyerType.PORTFOLIO)
                            // Text editing from the button bar is hidden for review flyers and
                            // during a walkthrough.
                            textButtonVisibility = (data.reviewDetails == null) && !isDuringWalkthrough()
                            textButtonText = getTextButtonText(textAndSize.first)
                            logoButtonText = getLogoButtonText(false)
                        }
                    }
                    this.buttonBarState.postValue(buttonBarState)
                    // Shows the modify popup for every type except QUAMERA_AWARDS, after a delay,
                    // once the flag allows it.
                    postDelayedAction {
                        if (digitalFlyerType != DigitalFlyerType.QUAMERA_AWARDS) {
                            showPopupIfNeeded(POPUP_FLAG_MODIFY)
                        }
                    }
                }
            } else {
                // Reached when neither an image path nor a background URL is available, the copy
                // fails or the size check fails.
                showErrorToast(resourcesResolver.getString(R.string.digital_flyer_error))
                closeView()
            }
        }
    }

    /**
     * Uses headers already carried by the flyer definition; otherwise asks the server by business
     * id. The callback may receive null if the response has no headers, and it is not called at
     * all on error because the screen is closed instead.
     */
    private fun getOrRequestHeadersData(
        headersDataFromDigitalFlyerDetailed: DigitalFlyerHeadersData?,
        callback: (DigitalFlyerHeadersData?) -> Unit,
    ) {
        if (headersDataFromDigitalFlyerDetailed != null) {
            callback(headersDataFromDigitalFlyerDetailed)
        } else {
            resolve(
                request = getRequestEndpoint(DigitalFlyerHeadersRequest::class.java).get(
                    id = cacheResolver.getBusinessId()
                ),
                onSuccess = { response: DigitalFlyerHeadersResponse ->
                    callback(response.headersData)
                },
                onError = {
                    closeView()
                },
            )
        }
    }

    /**
     * The progress dialog stays up until the view calls back with the storage save result.
     */
    fun downloadButtonClicked() {
        showProgressDialog.postValue(true)
        saveDigitalFlyerInStorageEvent.postValue(Event { success ->
            showProgressDialog.postValue(false)
            if (success) {
                showSuccessToast(resourcesResolver.getString(R.string.digital_flyer_download_success))
            } else {
                showErrorToast(resourcesResolver.getString(R.string.digital_flyer_download_fail))
            }
        })
        sendEvent("download_clicked")
    }

    fun saveTextClicked() {
        setTextInputFocused(false)
    }

    /**
     * Passes the current crop parameters (null for an uncropped background) so the crop screen
     * starts from the present state.
     */
    fun formatButtonClicked() {
        navigateTo(DigitalFlyerCropViewModel.EntryDataObject(cropParams))
    }

    /**
     * The guard keeps a hidden text button from focusing the input.
     */
    fun textButtonClicked() {
        if (buttonBarState.value?.textButtonVisibility == true) {
            setTextInputFocused(true)
        }
    }

    /**
     * Background list, flyer type and review details are forwarded so the change-background screen
     * can show the matching choices.
     */
    fun backgroundButtonClicked() {
        if (buttonBarState.value?.backgroundButtonVisibility == true) {
            navigateTo(DigitalFlyerChangeBackgroundViewModel.EntryDataObject(digitalFlyerType, backgrounds, reviewDetails))
        }
    }

    /**
     * Without a loaded logo file, fetches the first LOGO image of the business (one item from page
     * one); with a file already loaded, the button only toggles visibility.
     */
    fun logoButtonClicked() {
        if (logoFile.value == null) {
            requestLogo { logo ->
                val logoUrl = logo?.url
                // No logo on the server, or one with an empty URL, leads to a warning dialog
                // offering upload through startImageCaptureForLogo; cancel does nothing.
                if (logoUrl.isNullOrEmpty()) {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                type = CircleModalIconParams.Type.Warning,
                            ),
                            header = getString(R.string.digital_flyer_no_logo_title),
                            paragraph = getString(R.string.digital_flyer_no_logo_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.digital_flyer_no_logo_upload),
                                onClick = {
                                    startImageCaptureForLogo()
                                }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.cancel),
                                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                onClick = {}
                            ),
                        )
                    )
                } else {
                    // The small square thumbnail URL of the server logo is copied locally, with no
                    // upload toast since nothing new was uploaded.
                    setLogo(
                        logoPath = utilsResolver.thumbnailUtilsGetSmallSquareUrl(logoUrl),
                        showUploadedToast = false,
                    )
                }
            }
        } else {
            // A never-set visibility counts as hidden, so the first toggle shows the logo.
            setLogoVisibility((logoVisibility.value ?: false).not())
        }
    }

    /**
     * On a failed save only the progress dialog is hidden and the screen stays; next_clicked is
     * reported only after a successful save.
     */
    fun nextButtonClicked() {
        val file = cacheResolver.getPrivateFile(FileUtils.FileName.DIGITAL_FLYER_FINAL, true)
        showProgressDialog.postValue(true)
        saveDigitalFlyerInFileEvent.postValue(Event(
            Pair(first = file, second = { success: Boolean ->
                showProgressDialog.postValue(false)
                if (success) {
                    sendEvent("next_clicked")
                    // The hashtags screen receives the same shareData instance and inherits the
                    // walkthrough navigation state.
                    navigateTo(DigitalFlyerHashTagsViewModel.EntryDataObject(
                        digitalFlyerFile = file,
                        shareData = shareData,
                    ).apply { setupFromWalkthroughNavigationObject(walkthroughNavigationObject) })
                }
            })
        ))
    }

    /**
     * Null text counts as "". Before any text is posted, or when the text is unchanged, nothing
     * happens; a real change drops the preset text size and marks the text as edited.
     */
    fun textInputChanged(text: String?) {
        val textToSet = text ?: ""
        textAndSize.value?.let {
            if (it.first != textToSet) {
                setTextAndSize(Pair(textToSet, null))
                shareData.textEdited = true
            }
        }
    }

    /**
     * Focus events from the view are ignored (treated as unfocused) until the screen has fully
     * loaded.
     */
    fun textInputFocusChanged(focused: Boolean) {
        setTextInputFocused(viewFullyLoaded && focused)
    }

    /**
     * Called by the view once the logo is placed; shows the logo popup after a delay of 200 if its
     * flag allows.
     */
    fun logoLoadedAndPlaced() {
        postDelayedAction(delay = 200) {
            showPopupIfNeeded(POPUP_FLAG_LOGO)
        }
    }

    /**
     * Pair: user name, services names
     */
    @VisibleForTesting
    internal fun createReviewFlyerData(reviewDetails: ReviewDetails): Pair<String, String> {
        // A missing user or first name yields "". Services are joined with ", " and the trailing
        // separator removed: services "Cut" and "Color" give "Cut, Color, " then "Cut, Color".
        // Null or empty services give "".
        val user = reviewDetails.user?.firstName ?: ""
        var services = ""
        if (!reviewDetails.services.isNullOrEmpty()) {
            val servicesBuilder = StringBuilder()
            reviewDetails.services?.forEach { service ->
                servicesBuilder.append("${service.name}, ")
            }
            servicesBuilder.replace(servicesBuilder.length - 2, servicesBuilder.length, "")
            services = servicesBuilder.toString()
        }
        return Pair(user, services)
    }

    @VisibleForTesting
    internal fun createReviewFlyerTextPair(reviewDetails: ReviewDetails): Pair<String, Int?> {
        val review = reviewDetails.review
        val reviewText = if (review == null) {
            ""
        } else if (review.length > 800) {
            review.substring(0, 797) + "..."
        } else {
            review
        }
        return Pair(reviewText, null)
    }

    /**
     * A non-empty image path wins over the selected background and is recorded as "own"; otherwise
     * the background URL is used and recorded as "quamera" with its codename. Every failure path
     * reports false to extraCallback.
     */
    private fun setAndUpdateNewOriginalBackground(
        digitalFlyerBackground: DigitalFlyerBackground?,
        imagePath: String?,
        extraCallback: ((Boolean) -> Unit)? = null
    ) {
        val copyPath: String?
        if (!imagePath.isNullOrEmpty()) {
            copyPath = imagePath
            shareData.backgroundChoice = "own"
            shareData.backgroundCodename = null
        } else {
            shareData.backgroundChoice = "quamera"
            shareData.backgroundCodename = digitalFlyerBackground?.codename
            copyPath = digitalFlyerBackground?.imageUrl
        }
        if (!copyPath.isNullOrEmpty()) {
            // The source is copied into the fixed original-background file, so each new background
            // replaces the previous one.
            val destinationFile = cacheResolver.getPrivateFile(FileUtils.FileName.DIGITAL_FLYER_BACKGROUND_ORIGINAL, false)
            showProgressDialog.postValue(true)
            cacheResolver.copyBitmapToFile(copyPath, destinationFile) { success ->
                showProgressDialog.postValue(false)
                if (success) {
                    // Passing null crop parameters means a newly loaded background discards any
                    // earlier crop.
                    setBackgroundAfterMinDimensionCheck(destinationFile, null, extraCallback)
                } else {
                    extraCallback?.invoke(false)
                }
            }
        } else {
            extraCallback?.invoke(false)
        }
    }

    /**
     * The bitmap is scaled if needed against MIN_BITMAP_DIMENSION before being shown; the new file
     * and crop parameters are only applied when that step succeeds.
     */
    private fun setBackgroundAfterMinDimensionCheck(
        backgroundFile: File,
        cropParams: DigitalFlyerCropViewModel.CropParams? = null,
        extraCallback: ((Boolean) -> Unit)? = null
    ) {
        showProgressDialog.postValue(true)
        cacheResolver.scaleBitmapToMinDimensionIfNeeded(
            bitmapFile = backgroundFile,
            minDimension = MIN_BITMAP_DIMENSION,
        ) { success ->
            showProgressDialog.postValue(false)
            if (success) {
                this.backgroundFile.postValue(backgroundFile)
                this.cropParams = cropParams
                extraCallback?.invoke(true)
            } else {
                extraCallback?.invoke(false)
            }
        }
    }

    /**
     * The button bar state is mutated in place and re-posted so observers see the new text button
     * label; with no posted state only the text is posted.
     */
    internal fun setTextAndSize(pair: Pair<String, Int?>) {
        textAndSize.postValue(pair)
        buttonBarState.value?.let {
            it.textButtonText = getTextButtonText(pair.first)
            buttonBarState.postValue(it)
        }
    }

    /**
     * The save-text button is shown exactly while the input is focused.
     */
    private fun setTextInputFocused(focused: Boolean) {
        textInputFocused.postValue(focused)
        saveTextButtonVisibility.postValue(focused)
    }

    /**
     * The path can be a remote thumbnail URL or a local gallery path; it is copied into the fixed
     * logo file. On a failed copy nothing is posted and no toast is shown.
     */
    internal fun setLogo(logoPath: String, showUploadedToast: Boolean = false) {
        val destinationFile = cacheResolver.getPrivateFile(FileUtils.FileName.DIGITAL_FLYER_LOGO, false)
        cacheResolver.copyBitmapToFile(logoPath, destinationFile) { success ->
            if (success) {
                logoFile.postValue(destinationFile)
                setLogoVisibility(true)
                if (showUploadedToast) {
                    showSuccessToast(resourcesResolver.getString(R.string.logo_uploaded))
                }
            }
        }
    }

    /**
     * Besides the view, also updates the logo button label and records in shareData whether the
     * logo is currently on the flyer.
     */
    private fun setLogoVisibility(visible: Boolean) {
        logoVisibility.postValue(visible)
        buttonBarState.value?.let {
            it.logoButtonText = getLogoButtonText(visible)
            buttonBarState.postValue(it)
        }
        shareData.logoAdded = visible
    }

    @VisibleForTesting
    internal fun getTextButtonText(currentFlyerText: String?): String {
        val isTextSet = !currentFlyerText.isNullOrEmpty()
        return if (isTextSet) {
            resourcesResolver.getString(R.string.digital_flyer_text_edit_title)
        } else {
            resourcesResolver.getString(R.string.digital_flyer_text_add)
        }
    }

    @VisibleForTesting
    internal fun getLogoButtonText(logoVisibility: Boolean): String {
        return if (logoVisibility) {
            resourcesResolver.getString(R.string.digital_flyer_button_logo_remove)
        } else {
            resourcesResolver.getString(R.string.digital_flyer_button_logo_add)
        }
    }

    /**
     * Only the first image of the first page, one per page, is requested; on success the callback
     * gets it or null when the list is null or empty. No error handler is given here.
     */
    private fun requestLogo(callback: (Image?) -> Unit) {
        resolve(
            request = getRequestEndpoint(ImagesRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                imageCategory = ImageCategory.LOGO,
                page = 1,
                perPage = 1,
            ),
            onSuccess = { response: ImagesResponse ->
                callback(response.images?.firstOrNull())
            },
        )
    }

    @VisibleForTesting
    internal fun requestUploadNewLogo(imagePath: String, callback: () -> Unit) {
        resolve(
            request = getRequestEndpoint(ImagesRequest::class.java).post(
                businessId = cacheResolver.getBusinessId(),
                image = ImageUploadUtils.getImagePart(
                    path = imagePath,
                ),
                parts = ImageUploadUtils.getBusinessImageExtraParts(
                    type = ImageCategory.LOGO,
                )
            ),
            onSuccess = { _: ImageResponse ->
                callback()
            }
        )
    }

    /**
     * The result passes sharedAtLeastOnce to applyResult; exitWholeProcess asks callers to leave
     * the whole flow.
     */
    private fun closeView(reportBackClickedEvent: Boolean = false, exitWholeProcess: Boolean = false) {
        if (reportBackClickedEvent) {
            sendEvent("back_clicked")
        }
        finishWithResult(ExitDataObject(exitWholeProcess = exitWholeProcess).applyResult(sharedAtLeastOnce))
    }

    private fun handleDigitalFlyerHashTagsResult(data: DigitalFlyerHashTagsViewModel.ExitDataObject) {
        // An earlier OK result is never reset by a later cancelled one.
        sharedAtLeastOnce = sharedAtLeastOnce || data.isResultOk()
        // When the hashtags screen ends the whole process, this screen hides and closes with the
        // same flag so the exit spreads back further.
        if (data.exitWholeProcess) {
            viewVisibility.postValue(false)
            closeView(exitWholeProcess = true)
        }
    }

    /**
     * Null crop parameters mean the user kept the original background, recorded as "default";
     * non-null ones point to the cropped file and are recorded as "stories". editFormat is set
     * without waiting for the size check to finish.
     */
    private fun handleDigitalFlyerCropResult(data: DigitalFlyerCropViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            val file = cacheResolver.getPrivateFile(
                when (data.cropParams) {
                    null -> FileUtils.FileName.DIGITAL_FLYER_BACKGROUND_ORIGINAL
                    else -> FileUtils.FileName.DIGITAL_FLYER_BACKGROUND_CROPPED
                },
                false
            )
            setBackgroundAfterMinDimensionCheck(file, data.cropParams)
            shareData.editFormat = when (data.cropParams) {
                null -> "default"
                else -> "stories"
            }
        }
    }

    /**
     * backgroundChanged is only marked once the new background was copied and passed the size
     * check.
     */
    private fun handleDigitalFlyerChangeBackgroundResult(data: DigitalFlyerChangeBackgroundViewModel.ExitDataObject) {
        setAndUpdateNewOriginalBackground(
            digitalFlyerBackground = data.selectedBackground,
            imagePath = data.imagePath,
        ) { success ->
            if (success) {
                shareData.backgroundChanged = true
            }
        }
    }

    @VisibleForTesting
    internal fun startImageCaptureForLogo() {
        // Uses the picked image only on this flyer, without uploading; an empty or null path does
        // nothing.
        fun setLogoWithoutUpdatingBusinessLogo(logoToUploadPath: String?) {
            StringUtils.letNotEmpty(logoToUploadPath) { path -> setLogo(logoPath = path, showUploadedToast = true) }
        }

        utilsResolver.startImageCaptureActivity(
            ImageCaptureUtils.Type.Single(
                onImageReady = { logoToUploadPath ->
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            header = getString(R.string.digital_flyer_logo_set_title),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.digital_flyer_logo_set_button),
                                onClick = {
                                    StringUtils.letNotEmpty(logoToUploadPath) {
                                        // After a successful upload the logo is set from the local
                                        // path, not from the server copy.
                                        requestUploadNewLogo(it) {
                                            setLogo(logoPath = it, showUploadedToast = true)
                                        }
                                    }
                                }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.not_now),
                                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                onClick = {
                                    setLogoWithoutUpdatingBusinessLogo(logoToUploadPath)
                                }
                            ),
                            onDismiss = {
                                setLogoWithoutUpdatingBusinessLogo(logoToUploadPath)
                            }
                        )
                    )
                }
            ),
            imageCropMode = ImageCropMode.MODE_CIRCLE,
            mode = ImageCaptureUtils.Mode.GALLERY_ONLY,
        )
    }

    /**
     * Resets the edit flags (background, text, logo) to false and the format to "default" for each
     * start.
     */
    private fun assignShareData(data: EntryDataObject) {
        shareData = DigitalFlyerShareData(
            source = data.source,
            categoryCodename = data.digitalFlyerDetailed?.codename,
            subcategoryCodename = data.selectedGroup?.codename,
            backgroundCodename = data.selectedBackground?.codename,
            backgroundChoice = DigitalFlyerShareData.getValue(data.selectedBackground),
            textChoice = DigitalFlyerShareData.getValue(data.selectedText),
            backgroundChanged = false,
            textEdited = false,
            logoAdded = false,
            editFormat = "default",
        )
    }

    /**
     * Every action is reported with the current shareData and the fixed category
     * "share_post_started".
     */
    private fun sendEvent(eventAction: String) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            shareData,
            "share_post_started",
            eventAction,
        )
    }

    /**
     * The private constructor forces creation through the factories below, which fix which fields
     * are present for each share flow.
     */
    class EntryDataObject private constructor(
        val digitalFlyerDetailed: DigitalFlyerDetailed? = null,
        val selectedGroup: DigitalFlyerGroup? = null,
        val selectedText: DigitalFlyerText? = null,
        val selectedBackground: DigitalFlyerBackground? = null,
        val imagePath: String? = null,
        val text: String? = null,
        val reviewDetails: ReviewDetails? = null,
        val source: AnalyticsConstants.DigitalFlyerShareSource,
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.DIGITAL_FLYER) {

        companion object {
            @JvmStatic
            fun createForFlyerShare(
                digitalFlyerDetailed: DigitalFlyerDetailed,
                selectedGroup: DigitalFlyerGroup,
                selectedText: DigitalFlyerText?,
                customText: String?,
                selectedBackground: DigitalFlyerBackground?,
                imagePath: String?,
                source: AnalyticsConstants.DigitalFlyerShareSource,
            ): EntryDataObject =
                EntryDataObject(
                    digitalFlyerDetailed = digitalFlyerDetailed,
                    selectedGroup = selectedGroup,
                    selectedText = selectedText,
                    selectedBackground = selectedBackground,
                    imagePath = imagePath,
                    text = customText,
                    reviewDetails = null,
                    source = source,
                )

            @JvmStatic
            fun createForSinglePhotoShare(
                imagePath: String,
                text: String? = null,
                source: AnalyticsConstants.DigitalFlyerShareSource,
            ): EntryDataObject =
                EntryDataObject(
                    digitalFlyerDetailed = null,
                    selectedGroup = null,
                    selectedText = null,
                    selectedBackground = null,
                    imagePath = imagePath,
                    text = text,
                    reviewDetails = null,
                    source = source,
                )

            @JvmStatic
            fun createForReviewShare(
                reviewDetails: ReviewDetails,
                digitalFlyerDetailed: DigitalFlyerDetailed,
                selectedGroup: DigitalFlyerGroup,
                selectedBackground: DigitalFlyerBackground?,
                imagePath: String?,
                source: AnalyticsConstants.DigitalFlyerShareSource,
            ): EntryDataObject =
                EntryDataObject(
                    selectedText = null,
                    digitalFlyerDetailed = digitalFlyerDetailed,
                    selectedGroup = selectedGroup,
                    selectedBackground = selectedBackground,
                    imagePath = imagePath,
                    text = null,
                    reviewDetails = reviewDetails,
                    source = source,
                )
        }
    }

    /**
     * exitWholeProcess lets a returning hashtags result tell earlier screens to close the whole
     * flow too.
     */
    class ExitDataObject(
        val exitWholeProcess: Boolean = false,
    ) : BaseExitDataObject()

    /**
     * A mutable holder: setters change the posted instance in place and post it again instead of
     * building a new one.
     */
    inner class ButtonsBarState {
        var backgroundButtonVisibility = false
        var textButtonVisibility = false
        var textButtonText = ""
        var logoButtonText = ""
    }

    companion object {
        /**
         * Key of the flag that limits the modify popup shown after start.
         */
        @VisibleForTesting
        val POPUP_FLAG_MODIFY = BaseViewModel.PopupFlag("digital_flyer_modify_popup_shown")

        /**
         * Key of the flag that limits the popup shown once the logo is placed.
         */
        @VisibleForTesting
        val POPUP_FLAG_LOGO = BaseViewModel.PopupFlag("digital_flyer_logo_popup_shown")

        /**
         * Passed as minDimension to the bitmap scaling step for every background shown.
         */
        private const val MIN_BITMAP_DIMENSION = 600
    }
}
