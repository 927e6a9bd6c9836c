/*
 * Runs the portfolio screen, which shows the business's inspiration images in a two-column grid
 * loaded through the base images view model, and derives button and warning visibility from the
 * image count. The entry mode, copied in start, steers everything after it: SELECT hands the
 * tapped image back to the caller, while the other modes open a photo detail screen and allow
 * uploads. A device upload goes through the image capture activity to a single-photo or
 * multi-photo add screen, and an upload from Instagram goes to its own navigator screen. Their
 * results come back through beBackWithData, which reloads the images, marks the set as changed and
 * may offer a share dialog. Back either cancels the current walkthrough step or finishes with a
 * result that says whether images changed.
 */
package net.quamera.business.mvvm.portfolio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramNavigatorViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PortfolioViewModel : BaseImagesViewModel<PortfolioViewModel.EntryDataObject>() {

    /**
     * Set to true by each successful result from a child screen and never reset, so one change
     * anywhere is enough for backPressed to report it through applyResult.
     */
    private var imagesChanged = false
    var headerLeftImage by mutableIntStateOf(R.drawable.control_back)
    var tipVisible by mutableStateOf(false)
    var uploadDeviceButtonVisible by mutableStateOf(false)
    var uploadInstagramButtonVisible by mutableStateOf(false)
    var continueButtonVisible by mutableStateOf(false)
    var continueButtonEnabled by mutableStateOf(false)
    var confirmButtonVisible by mutableStateOf(false)
    var minPhotosNumberWarningVisible by mutableStateOf(false)
    var showBottomMargin by mutableStateOf(false)

    /**
     * Stays NORMAL until start copies the entry mode, so calls made before start act as NORMAL.
     */
    private var mode: Mode = Mode.NORMAL
    override val columnsCount: Int
        get() = COLUMNS_COUNT

    override val imageCategory: ImageCategory
        get() = ImageCategory.INSPIRATION

    /**
     * Only the result types of screens this model opens are handled; any other result is silently
     * ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PortfolioPhotoViewModel.ExitDataObject -> handlePortfolioPhotoResult(data)
            is PortfolioSinglePhotoAddViewModel.ExitDataObject -> handlePortfolioSinglePhotoAddResult(data)
            is PortfolioMultiplePhotoAddViewModel.ExitDataObject -> handlePortfolioMultiPhotoNewResult(data)
            is PortfolioInstagramNavigatorViewModel.ExitDataObject -> handlePortfolioInstagramNavigatorResult(data)
        }
    }

    /**
     * During a walkthrough only the step's cancel callback runs, so imagesChanged is not handed
     * back to the caller on that path.
     */
    override fun backPressed() {
        reportBusinessPortfolioActionEventIfNeeded("back_clicked")
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepCancelled?.invoke()
        } else {
            finishWithResult(ExitDataObject().applyResult(imagesChanged))
        }
    }

    override fun start(data: EntryDataObject) {
        mode = data.mode

        headerLeftImage = WalkthroughUtils.getHeaderLeftImage(isDuringWalkthrough())
        tipVisible = mode == Mode.PROFILE_SETUP_FLOW
        uploadDeviceButtonVisible = mode != Mode.SELECT
        uploadInstagramButtonVisible = mode != Mode.SELECT && externalToolsResolver.featureFlagsGet(
            FeatureFlags.FEATURE_PORTFOLIO_INSTAGRAM
        )
        // continueButtonVisible is read here before updateButtons has run for this load, so on a
        // first start it is still false and only the upload buttons and profile setup mode count.
        showBottomMargin = uploadDeviceButtonVisible || uploadInstagramButtonVisible || continueButtonVisible || (mode == Mode.PROFILE_SETUP_FLOW)

        // The callback runs after the images arrive, because every button flag depends on the
        // image count; in a walkthrough the gallery then opens at once with the current step's
        // first hint, or with no hint if there is none.
        requestAndSetImages {
            updateButtons(it)
            if (isDuringWalkthrough()) {
                startImageCapturing(walkthroughNavigationObject?.currentStep?.hints?.firstOrNull())
            }
        }
        reportBusinessPortfolioActionEventIfNeeded("view_opened")
    }

    override val exitDataObjectForLoadingImagesFailed: BaseExitDataObject get() = ExitDataObject()

    /**
     * In SELECT mode a tap ends the screen with an OK result that carries the image's id and url
     * instead of opening the photo detail screen.
     */
    override fun photoClicked(image: Image) {
        when (mode) {
            Mode.SELECT -> {
                finishWithResult(
                    ExitDataObject(
                        imageId = image.id,
                        imageUrl = image.url
                    ).applyResultOk()
                )
            }
            else -> navigateTo(
                PortfolioPhotoViewModel.EntryDataObject(
                    imageId = image.id
                )
            )
        }
    }

    /**
     * Matching is by substring, so any tag that contains the guideline key opens the guideline
     * page for the cached API country.
     */
    fun onTipTagClicked(tag: String) {
        if (tag.contains("portfolio_guideline")) {
            navigateTo(
                WebViewActivity.EntryDataObject.createForUrl(
                    UrlHelper.getPortfolioGuidelineUrl(cacheResolver.getApiCountry())
                )
            )
        }
    }

    fun uploadFromInstagramClicked() {
        navigateTo(
            PortfolioInstagramNavigatorViewModel.EntryDataObject(
                calledFrom = PortfolioInstagramNavigatorViewModel.CalledFrom.Portfolio
            )
        )
    }

    fun uploadFromPhoneClicked() {
        startImageCapturing()
    }

    fun onContinueClicked() {
        walkthroughNavigationObject?.onStepFinished?.invoke()
    }

    fun onConfirmClicked() {
        backPressed()
    }

    /**
     * Capture uses the gallery only with a square crop, and a hint is passed only when the
     * walkthrough path in start supplies one.
     */
    private fun startImageCapturing(walkthroughHint: WalkthroughHint? = null) {
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Multi { images ->
                reportBusinessPortfolioActionEventIfNeeded("upload_device")

                // One picked path goes to the single-photo add screen and any other count goes to
                // the multi-photo screen; for example three paths go to the multi screen, and so
                // would an empty list.
                navigateTo(
                    if (images.size == 1) PortfolioSinglePhotoAddViewModel.EntryDataObject(
                        newImagePath = images.first(),
                        profileSetupFlow = mode == Mode.PROFILE_SETUP_FLOW
                    ) else PortfolioMultiplePhotoAddViewModel.EntryDataObject(
                        newImagesPaths = images,
                        profileSetupFlow = mode == Mode.PROFILE_SETUP_FLOW
                    )
                )
            },
            imageCropMode = ImageCropMode.MODE_1_1,
            mode = ImageCaptureUtils.Mode.GALLERY_ONLY,
            hint = walkthroughHint
        )
    }

    private fun handlePortfolioPhotoResult(data: PortfolioPhotoViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            imagesChanged = true
            requestAndSetImages {
                updateButtons(it)
            }
        }
    }

    private fun handlePortfolioSinglePhotoAddResult(data: PortfolioSinglePhotoAddViewModel.ExitDataObject) {
        // Results without a new id are ignored; the callback reads newImageId again with a
        // non-null assertion and relies on this check.
        if (data.isResultOk() && data.newImageId != null) {
            imagesChanged = true
            requestAndSetImages {
                updateButtons(it)
                showShareAddedPhotoDialogIfNeeded(it, data.newImageId!!)
            }
        }
    }

    private fun handlePortfolioMultiPhotoNewResult(data: PortfolioMultiplePhotoAddViewModel.ExitDataObject) {
        if (data.isResultOk() && data.newImageIds != null) {
            imagesChanged = true
            requestAndSetImages {
                updateButtons(it)
                // The share dialog appears only when exactly one image was added; with three ids
                // the images reload and no dialog is shown.
                if (data.newImageIds?.size == 1) {
                    showShareAddedPhotoDialogIfNeeded(it, data.newImageIds!!.first())
                }
            }
        }
    }

    private fun handlePortfolioInstagramNavigatorResult(data: PortfolioInstagramNavigatorViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            imagesChanged = true
            requestAndSetImages {
                updateButtons(it)
            }
        }
    }


    private fun showShareAddedPhotoDialogIfNeeded(imagesResponse: ImagesResponse, newPhotoId: Int) {
        // The dialog is skipped in a walkthrough and in profile setup, so those flows go on
        // without interruption.
        if (isDuringWalkthrough().not() && mode != Mode.PROFILE_SETUP_FLOW) {
            reportSocialPostCreatorActionEvent("view_opened")
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                        type = CircleModalIconParams.Type.Positive
                    ),
                    header = resourcesResolver.getString(R.string.portfolio_added_short),
                    paragraph = resourcesResolver.getString(R.string.portfolio_added_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.share),
                        type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                        onClick = {
                            StringUtils.letNotEmpty(imagesResponse.images?.find { it.id == newPhotoId }?.url) {
                                // The url comes from the freshly reloaded response matched by id;
                                // if the image is missing or its url is empty, nothing opens, but
                                // share_clicked is still reported.
                                navigateTo(DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(source = SOURCE, imagePath = it))
                            }
                            reportSocialPostCreatorActionEvent("share_clicked")
                        }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.not_now),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            reportSocialPostCreatorActionEvent("back_clicked")
                        }
                    ),
                    onDismiss = {
                        reportSocialPostCreatorActionEvent("back_clicked")
                    },
                )
            )
        }
    }

    /**
     * Every event is reported under the same share_portfolio_photo category with the photo share
     * source, and only the action string changes.
     */
    fun reportSocialPostCreatorActionEvent(eventAction: String) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            DigitalFlyerShareData(SOURCE),
            "share_portfolio_photo",
            eventAction,
        )
    }

    /**
     * SELECT mode sends no portfolio analytics, so picking an image for another screen is not
     * counted as portfolio use.
     */
    private fun reportBusinessPortfolioActionEventIfNeeded(eventAction: String) {
        if (mode != Mode.SELECT) {
            analyticsResolver.reportBusinessPortfolioAction(
                eventAction,
                "portfolio_main"
            )
        }
    }

    /**
     * Inside the with block, this is true when the response holds zero images.
     */
    private fun updateButtons(imagesResponse: ImagesResponse) {
        // For example, zero images in profile setup disable continue, hide confirm and show the
        // minimum-photos warning; with three images confirm shows and the warning hides.
        with(imagesResponse.count == 0) {
            continueButtonVisible = isDuringWalkthrough()
            continueButtonEnabled = !this
            confirmButtonVisible = mode == Mode.PROFILE_SETUP_FLOW && !this
            minPhotosNumberWarningVisible = mode == Mode.PROFILE_SETUP_FLOW && this
        }
    }

    /**
     * The default instance with both fields null is used for back and load failure; only SELECT
     * fills the id and url.
     */
    data class ExitDataObject(
        val imageId: Int? = null,
        val imageUrl: String? = null
    ) : BaseExitDataObject()

    enum class Mode {
        NORMAL,
        SELECT,
        PROFILE_SETUP_FLOW
    }

    /**
     * Modeless entry opens the screen in NORMAL mode.
     */
    class EntryDataObject(val mode: Mode = Mode.NORMAL) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO)

    companion object {
        /**
         * The grid column count returned by columnsCount.
         */
        private const val COLUMNS_COUNT = 2
        private val SOURCE = AnalyticsConstants.DigitalFlyerShareSource.Photo
    }
}
