/*
 * Uploads a list of portfolio images one at a time inside a loader sheet, then shows a result
 * screen. The entry data fills a queue. The success and error callbacks of each upload call back
 * into the same dispatcher, so requests run strictly one after another and never in parallel. The
 * number of successful uploads chooses between failure, warning and success, and it is passed back
 * to the caller when the sheet closes.
 */
package net.quamera.business.mvvm.portfolioinstagram

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.portfolioinstagram.PortfolioInstagramRequest
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImage
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImageParams
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PortfolioInstagramUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

class PortfolioInstagramUploadViewModel :
    BaseLoaderSheetViewModel<PortfolioInstagramUploadViewModel.EntryDataObject>() {

    /**
     * Queue that is consumed from the front and may be emptied early when an error calls for
     * leaving to settings.
     */
    private val imagesToUpload = mutableListOf<PortfolioInstagramImage>()
    /**
     * Set once to the starting total, so the counter and warning text keep the original total even
     * if the queue is later cleared.
     */
    private var allCount = 0
    private var uploadedCount = 0

    /**
     * One-based position shown in the counter; it rises before each request, so it counts
     * attempts, not successes.
     */
    private var uploadingIndex = 0

    override fun startAfterSetup(data: EntryDataObject) {
        imagesToUpload.addAll(data.imagesToUpload)

        allCount = imagesToUpload.size
        uploadNextPhotoOrShowResult()
    }

    /**
     * Runs once at start and again from every request callback; the chain ends when the queue is
     * empty.
     */
    private fun uploadNextPhotoOrShowResult() {
        val nextImage = imagesToUpload.removeFirstOrNull()

        if (nextImage == null) {
            val result = when {
                // Also covers an empty input list: with no images uploadedCount stays 0, so the
                // failure result is shown.
                uploadedCount == 0 -> getFailureResult()
                // For example, 5 images with 3 successes give the warning built from 3 and 5.
                uploadedCount < allCount -> getWarningResult(uploadedCount, allCount)
                else -> getSuccessResult()
            }
            showResult(result)
        } else {
            // With 4 images the first call shows the counter with 1 and 4, and the last with 4 and
            // 4.
            uploadingIndex++
            updateLoadingText(
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.portfolio_instagram_upload_counter),
                    uploadingIndex, allCount
                )
            )
            requestPostSingleImage(nextImage)
        }
    }

    private fun requestPostSingleImage(image: PortfolioInstagramImage) {
        // Each image is posted under the cached business id, with the cached primary category as
        // its only inspiration category.
        resolve(
            request = getRequestEndpoint(PortfolioInstagramRequest::class.java)
                .postImage(
                    businessId = cacheResolver.getBusinessId(),
                    params = PortfolioInstagramImageParams(
                        image = image,
                        inspirationCategories = listOf(cacheResolver.getPrimaryCategory())
                    )
                ),
            onSuccess = {
                uploadedCount++
                uploadNextPhotoOrShowResult()
            },
            false,
            onError = {
                val goToSettings = PortfolioInstagramUtils.handleRequestError(
                    it,
                    showErrorInConfirmDialog = false,
                    this,
                    resourcesResolver,
                    cacheResolver
                )

                // Remaining images are dropped when the error was handled elsewhere
                if (goToSettings) {
                    // The now-empty queue sends the next dispatch straight to the result branch
                    // with the current uploadedCount; without goToSettings only this image is
                    // skipped and the loop goes on.
                    imagesToUpload.clear()
                }
                uploadNextPhotoOrShowResult()
            },
            false
        )
    }

    private fun getFailureResult() =
        LoaderSheetParams.Result(
            title = resourcesResolver.getString(R.string.portfolio_instagram_upload_fail),
            description = resourcesResolver.getString(R.string.portfolio_instagram_upload_fail_paragraph),
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Close(
                onClick = { closeView() },
            ),
        )

    private fun getWarningResult(uploaded: Int, all: Int) =
        LoaderSheetParams.Result(
            title = StringUtils.formatSafe(
                resourcesResolver.getString(R.string.portfolio_instagram_upload_success_partially),
                uploaded, all
            ),
            description = resourcesResolver.getString(R.string.portfolio_instagram_upload_success_partially_paragraph),
            type = LoaderSheetParams.Result.Type.Warning,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                primaryButton = ActionButtonParams.createPrimary(
                    text = resourcesResolver.getString(R.string.got_it),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    onClick = { closeView() },
                )
            ),
        )

    private fun getSuccessResult() =
        LoaderSheetParams.Result(
            title = resourcesResolver.getString(R.string.portfolio_instagram_upload_success),
            type = LoaderSheetParams.Result.Type.Success,
            exitMode = LoaderSheetParams.Result.ExitMode.Close(
                onClick = { closeView() },
            ),
        )

    /**
     * Every result screen's exit action ends here and returns how many images succeeded.
     */
    private fun closeView() {
        finishWithResult(ExitDataObject(uploadedCount = uploadedCount))
    }

    class EntryDataObject(
        val imagesToUpload: List<PortfolioInstagramImage>
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_INSTAGRAM_UPLOAD)

    class ExitDataObject(
        val uploadedCount: Int
    ) : BaseExitDataObject() {

        init {
            // The result is marked positive only when at least one image was uploaded.
            applyResult(uploadedCount > 0)
        }
    }
}
