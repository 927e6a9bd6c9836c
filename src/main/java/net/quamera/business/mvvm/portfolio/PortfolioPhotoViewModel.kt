/*
 * Drives a screen that shows one portfolio image with a paged comment list. From it the user can
 * share the image, edit or delete it, and add, edit or delete comments. Starting the screen loads
 * the image first and only then the first comment page; each server call goes through resolve and
 * writes its result to LiveData that the view observes. Edit and delete choices go through a
 * choose-option dialog, and text entry goes through an input view; both return through
 * legacyBeBackWithData, so private flags record which button opened them and are read when the
 * result arrives. Comment changes end by reloading page one, image edits come back through
 * beBackWithData, and exits go through finishWithResult.
 */
package net.quamera.business.mvvm.portfolio

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.images.ImagesCommentRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.images.ImageCommentsResponse
import net.quamera.business.lib.connection.response.business.images.ImageResponse
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.images.ImageComment
import net.quamera.business.lib.data.business.images.ImageCommentParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ChooseOptionDialogParams
import net.quamera.business.mvvm.base.data.InputViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PortfolioPhotoViewModel : BaseViewModel<PortfolioPhotoViewModel.EntryDataObject>() {

    /**
     * Carries the id used for the first image and comment requests in start; later requests take
     * the id from the loaded image instead.
     */
    class EntryDataObject(
        val imageId: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_PHOTO)

    /**
     * Returned on back press and when the image is missing or fails its first load; only the
     * image-delete path marks it result OK.
     */
    class ExitDataObject : BaseExitDataObject()

    //region Properties

    val image = MutableLiveData<Image>()
    /**
     * First is the loaded comments in page order, second is the total count from the latest
     * response; endOfCommentsListReached compares the two to decide whether more pages exist.
     */
    val commentsWithCount = MutableLiveData<Pair<List<ImageComment>, Int>>()
    /**
     * Holds a value from 0 to 1 computed by imageOffsetChanged from the collapsing offset.
     */
    val imageToCommentsTransitionLevel = MutableLiveData<Float>()

    //endregion

    //region State

    private var isMoreClicked: Boolean = false
    /**
     * Set when a comment's menu opens and checked before isMoreClicked, so a dialog result opened
     * from a comment is handled as a comment action.
     */
    private var isCommentMoreClicked: Boolean = false
    private var requestNextCommentsTriggered: Boolean = false
    /**
     * These mark which input view is open, so handleInputResult knows whether the returned text is
     * a new comment or an edit; opening one input clears the other flag.
     */
    private var isDuringAddingComment: Boolean = false
    private var isDuringEditingComment: Boolean = false
    /**
     * Id of the comment whose menu was opened; 0 means none, and it is reset to 0 after a
     * successful edit or delete.
     */
    private var clickedCommentId: Int = 0

    //endregion

    // region Lifecycle

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only results from the image edit screen are handled; other exit objects are ignored.
        when (data) {
            is PortfolioPhotoEditViewModel.ExitDataObject -> handlePortfolioPhotoEditResult(data)
            else -> return
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Request codes without a branch here are ignored.
        when (requestCode) {
            // Choose option dialog
            161 -> handleChooseOptionDialogResult(resultCode)
            // Input view
            127 -> {
                handleInputResult(
                    resultCode,
                    result,
                    legacyResultResolver
                )
            }
        }
    }

    override fun backPressed() {
        // Leaves without marking the result OK, unlike the image delete path.
        finishWithResult(ExitDataObject())
    }

    //endregion

    //region State handling

    override fun start(data: EntryDataObject) {
        // Comments are fetched from the image's success callback, so they load only after the
        // image has arrived; both calls pass closeOnError, so a failure in either first load ends
        // the screen.
        requestAndSetImage(
            extraCallback = {
                requestAndSetImageComments(
                    page = 1,
                    entryImageId = data.imageId,
                    closeOnError = true
                )
            },
            entryImageId = data.imageId,
            closeOnError = true
        )
    }

    /**
     * offset is expected to be zero or negative as the header collapses. With totalScrollRange 400
     * and offset -100, the level is 1 + (-100 / 400) = 0.75; at -300 it is 0.25; at -400 it is 0.
     * A zero range gives 1 and avoids dividing by zero.
     */
    fun imageOffsetChanged(offset: Int, totalScrollRange: Int) {
        val transitionLevel: Float =
            if (totalScrollRange == 0) 1F
            else {
                // A scroll past the range is clamped to 0 instead of going negative.
                if (-offset > totalScrollRange) 0F
                else {
                    1F + (offset.toFloat() / totalScrollRange.toFloat())
                }
            }
        // The output stays 1 until the header is half collapsed and then falls linearly to 0: a
        // level of 0.25 becomes 0.5, and a level of 0 stays 0.
        val transitionLevelCompleted: Float =
            if (transitionLevel > 0.5) 1F else transitionLevel * 2

        imageToCommentsTransitionLevel.postValue(transitionLevelCompleted)
    }

    // Comments

    fun addNewCommentClicked() {
        // Clearing the edit flag makes handleInputResult treat the returned text as a new comment.
        isDuringAddingComment = true
        isDuringEditingComment = false
        goToInputViewEvent.postValue(
            Event(
                InputViewParams(
                    title = resourcesResolver.getString(R.string.portfolio_comment_add),
                    hint = resourcesResolver.getString(R.string.portfolio_comment),
                    label = resourcesResolver.getString(R.string.portfolio_comment),
                    minLines = 2,
                    canBeEmpty = false,
                    buttonText = resourcesResolver.getString(R.string.save)
                )
            )
        )
    }

    fun shareClicked() {
        // Nothing happens when no image is loaded or its url is null or empty.
        image.value?.url?.let { url ->
            if (url.isNotEmpty()) {
                // Image exists, process the URL
                navigateTo(
                    DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(
                        imagePath = url,
                        source = AnalyticsConstants.DigitalFlyerShareSource.Photo
                    )
                )
            }
        }
    }

    fun moreClicked() {
        // Tells handleChooseOptionDialogResult that the chosen option concerns the image rather
        // than a comment.
        isMoreClicked = true
        goToEditOrDeleteOptionDialog()
    }

    fun commentMoreClicked(commentId: Int) {
        isCommentMoreClicked = true
        // Remembered so the edit input can be prefilled and the later patch or delete targets this
        // comment.
        clickedCommentId = commentId
        goToEditOrDeleteOptionDialog(forComment = true)
    }

    fun endOfCommentsListReached() {
        // There is nothing to page before the first comments response has arrived.
        val (filteredComments: List<ImageComment>, count: Int) = commentsWithCount.value
            ?: return
        // The flag blocks duplicate page requests while one is in flight. It is cleared when the
        // comments request succeeds or fails. Paging stops once the loaded count reaches the total from the
        // response.
        if (!requestNextCommentsTriggered && filteredComments.size < count) {
            requestNextCommentsTriggered = true
            // Pages hold 20 comments, so the next page follows from the loaded size: with 40
            // loaded and a count of 55, this requests page 3.
            requestAndSetImageComments(
                page = (filteredComments.size / 20) + 1
            )
        }
    }

    //endregion

    //region Requests

    private fun requestAndSetImage(
        extraCallback: (() -> Unit)? = null,
        entryImageId: Int? = null,
        closeOnError: Boolean = false
    ) {
        (entryImageId ?: image.value?.id)?.let { imageId ->
            resolve(
                getRequestEndpoint(ImagesRequest::class.java)
                    .getImage(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = imageId
                    ),
                onSuccess = { response: ImageResponse ->
                    val newImage: Image? = response.image
                    if (newImage == null) {
                        // A successful response with no image ends the screen whatever
                        // closeOnError says.
                        finishWithResult(exitDataObject = ExitDataObject())
                    } else {
                        image.postValue(newImage)
                        // Runs only after an image was posted, which is how start chains the
                        // comment load behind the image.
                        extraCallback?.invoke()
                    }
                },
                onError = {
                    if (closeOnError) {
                        finishWithResult(exitDataObject = ExitDataObject())
                    }
                }
            )
        }
    }

    /**
     * Uses entryImageId, or else the loaded image's id, and sends no request when neither exists;
     * perPage 20 matches the divisor in endOfCommentsListReached.
     */
    private fun requestAndSetImageComments(
        page: Int,
        entryImageId: Int? = null,
        extraCallback: (() -> Unit)? = null,
        closeOnError: Boolean = false
    ) {
        (entryImageId ?: image.value?.id)?.let { imageId ->
            resolve(
                getRequestEndpoint(ImagesCommentRequest::class.java)
                    .get(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = imageId,
                        page = page,
                        perPage = 20
                    ),
                onSuccess = { response: ImageCommentsResponse ->
                    commentsWithCount.postValue(
                        (
                            commentsWithCount.value?.first.orEmpty().toMutableList().apply {
                                // Page 1 replaces the list, so reloads after an add, edit or
                                // delete drop stale entries; later pages append. A null comments
                                // list adds nothing but still updates the count.
                                if (page == 1) clear()
                                addAll(response.comments ?: listOf())
                            }
                            ) to response.count
                    )
                    // Allow the next page to be requested once this one has arrived
                    requestNextCommentsTriggered = false
                    extraCallback?.invoke()
                },
                page == 1,
                onError = {
                    requestNextCommentsTriggered = false
                    if (closeOnError) {
                        // The paging flag is cleared before the optional close, so a failed page
                        // can be requested again on the next end-of-list event.
                        finishWithResult(exitDataObject = ExitDataObject())
                    }
                }
            )
        }
    }

    private fun requestAddComment(text: String, callback: () -> Unit) {
        // With no loaded image nothing is sent; no onError is given, so the callback runs only on
        // success.
        image.value?.let { portfolioPhoto ->
            resolve(
                getRequestEndpoint(ImagesCommentRequest::class.java)
                    .post(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = portfolioPhoto.id,
                        params = ImageCommentParams(
                            content = text
                        )
                    ),
                onSuccess = { _: EmptyResponse ->
                    callback()
                }
            )
        }
    }

    /**
     * Patches the comment's content on the loaded image; the callback runs only on success.
     */
    private fun requestEditComment(commentId: Int, text: String, callback: () -> Unit) {
        image.value?.let { portfolioPhoto ->
            resolve(
                getRequestEndpoint(ImagesCommentRequest::class.java)
                    .patch(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = portfolioPhoto.id,
                        commentId = commentId,
                        params = ImageCommentParams(
                            content = text
                        )
                    ),
                onSuccess = { _: EmptyResponse ->
                    callback()
                }
            )
        }
    }

    /**
     * Deletes one comment of the loaded image; the callback runs only on success.
     */
    private fun requestDeleteComment(commentId: Int, callback: () -> Unit) {
        image.value?.let { portfolioPhoto ->
            resolve(
                getRequestEndpoint(ImagesCommentRequest::class.java)
                    .delete(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = portfolioPhoto.id,
                        commentId = commentId
                    ),
                onSuccess = { _: EmptyResponse ->
                    callback()
                }
            )
        }
    }

    /**
     * Deletes the loaded image; its caller's callback shows a toast and ends the screen.
     */
    private fun requestDeleteImage(callback: () -> Unit) {
        image.value?.let { portfolioPhoto ->
            resolve(
                getRequestEndpoint(ImagesRequest::class.java)
                    .delete(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = portfolioPhoto.id
                    ),
                onSuccess = { _: EmptyResponse ->
                    callback()
                }
            )
        }
    }

    //endregion

    //region Dialogs

    private fun goToEditOrDeleteOptionDialog(forComment: Boolean = false) {
        // Posts two options in a fixed order, edit then delete, with wording picked by forComment;
        // the result handler matches them as OPTION_ID_EDIT and OPTION_ID_DELETE.
        goToChooseOptionDialogEvent.postValue(Event(ChooseOptionDialogParams(
            options = listOf(
                ChooseOptionDialogParams.Option(
                    text = resourcesResolver.getString(
                        if (forComment) R.string.portfolio_edit_comment
                        else R.string.portfolio_edit_description
                    ),
                    styleId = R.style.SecondActionButton
                ),
                ChooseOptionDialogParams.Option(
                    text = resourcesResolver.getString(
                        if (forComment) R.string.portfolio_comment_delete
                        else R.string.portfolio_delete
                    ),
                    styleId = R.style.SecondActionButtonRed
                )
            )
        )))
    }

    //endregion

    //region Data handling

    // Entry from hidden data

    private fun handlePortfolioPhotoEditResult(
        data: PortfolioPhotoEditViewModel.ExitDataObject
    ) {
        if (data.isResultOk()) {
            // Reloads using the current image's id with closeOnError left false, so a failed
            // refresh keeps the screen open with the old image.
            requestAndSetImage()
        }
    }

    // Legacy

    private fun handleChooseOptionDialogResult(resultCode: Int) {
        // Each flag is cleared as soon as its result is read, whatever option was chosen, so a
        // later dialog result is not sent down the wrong path.
        if (isCommentMoreClicked) {
            isCommentMoreClicked = false
            when (resultCode) {
                OPTION_ID_EDIT -> {
                    isDuringEditingComment = true
                    isDuringAddingComment = false
                    // The input is prefilled with the clicked comment's current text, or left
                    // empty when that comment is no longer in the loaded list.
                    goToInputViewEvent.postValue(
                        Event(
                            InputViewParams(
                                title = resourcesResolver.getString(R.string.portfolio_edit_comment),
                                hint = resourcesResolver.getString(R.string.portfolio_comment),
                                label = resourcesResolver.getString(R.string.portfolio_comment),
                                minLines = 2, canBeEmpty = false,
                                text = commentsWithCount.value?.first?.firstOrNull {
                                    it.id == clickedCommentId
                                }?.content,
                                buttonText = resourcesResolver.getString(R.string.save)
                            )
                        )
                    )
                }
                OPTION_ID_DELETE -> {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                            header = getString(R.string.portfolio_comment_delete_question),
                            resourcesResolver = resourcesResolver,
                            onConfirmClicked = {
                                requestDeleteComment(clickedCommentId) {
                                    // Reset before the reload, which starts at page 1 so the
                                    // deleted comment disappears; the toast shows only after the
                                    // new list arrives.
                                    clickedCommentId = 0
                                    requestAndSetImageComments(
                                        page = 1,
                                        extraCallback = {
                                            showSuccessToast(getString(R.string.saved))
                                        }
                                    )
                                }
                            }
                        )
                    )
                }
            }
        } else if (isMoreClicked) {
            isMoreClicked = false
            when (resultCode) {
                OPTION_ID_EDIT -> {
                    // Opens the edit screen for the loaded image; its result comes back through
                    // beBackWithData.
                    image.value?.let { portfolioPhoto ->
                        navigateTo(
                            PortfolioPhotoEditViewModel.EntryDataObject(
                                image = portfolioPhoto
                            )
                        )
                    }
                }
                OPTION_ID_DELETE -> {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                            header = getString(R.string.portfolio_delete_question),
                            resourcesResolver = resourcesResolver,
                            onConfirmClicked = {
                                requestDeleteImage {
                                    // The only exit marked result OK, taken after the server
                                    // confirms the delete.
                                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                                    finishWithResult(
                                        exitDataObject = ExitDataObject().applyResultOk()
                                    )
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    private fun handleInputResult(resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        // Edit is checked before add, and only one of the two flags is set at a time; a result
        // that is not OK leaves the flag as it was.
        if (isDuringEditingComment && resultCode == Activity.RESULT_OK) {
            isDuringEditingComment = false
            // The entered text is read under the key "text"; missing or empty text sends no
            // request.
            legacyResultResolver.getString(result, "text")?.let { text ->
                if (text.isNotEmpty()) {
                    requestEditComment(clickedCommentId, text) {
                        clickedCommentId = 0
                        requestAndSetImageComments(
                            page = 1,
                            extraCallback = {
                                showSuccessToast(resourcesResolver.getString(R.string.saved))
                            }
                        )
                    }
                }
            }
        }
        if (isDuringAddingComment && resultCode == Activity.RESULT_OK) {
            isDuringAddingComment = false
            legacyResultResolver.getString(result, "text")?.let { text ->
                if (text.isNotEmpty()) {
                    // After a successful add, page 1 is reloaded so the new comment and the
                    // updated count appear.
                    requestAddComment(text) {
                        requestAndSetImageComments(
                            page = 1,
                            extraCallback = {
                                showSuccessToast(resourcesResolver.getString(R.string.saved))
                            }
                        )
                    }
                }
            }
        }
    }

    //endregion

    companion object {
        /**
         * Compared with the choose-option dialog's result code; edit is listed first and delete
         * second in goToEditOrDeleteOptionDialog.
         */
        private const val OPTION_ID_EDIT = 1
        private const val OPTION_ID_DELETE = 2
    }
}
