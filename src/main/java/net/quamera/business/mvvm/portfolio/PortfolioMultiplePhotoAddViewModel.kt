/*
 * Turns a list of local image paths into editable portfolio photo entries and uploads them one at
 * a time to the business images endpoint. `start` first loads the business's categories. It then
 * builds one entry per path and either shows the list for editing or, in the profile setup flow,
 * starts uploading at once. `newPhotosList` is both the edited list and the upload queue. Each
 * upload result calls `uploadRemainingPhotosOrFinish` again until the queue is empty, and then the
 * collected ids are returned. Category edits happen on another screen, and
 * `photoToAddCategoriesTo` remembers which photo its result belongs to.
 */
package net.quamera.business.mvvm.portfolio

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.data.PortfolioPhoto
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.CloudViewsListView
import net.quamera.business.views.portfolio.NewPhotosPortfolioView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PortfolioMultiplePhotoAddViewModel : BaseViewModel<PortfolioMultiplePhotoAddViewModel.EntryDataObject>() {

    class EntryDataObject(
        val newImagesPaths: List<String>,
        val profileSetupFlow: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_NEW_PHOTO_MULTIPLE)

    class ExitDataObject(
        val newImageIds: List<Int>? = null,
        val shouldEndWholeProcess: Boolean = false,
    ) : BaseExitDataObject()

    /**
     * Set by `onCategoryAddClicked` and read and cleared by `beBackWithData`, unless the result
     * applies to all photos.
     */
    private var photoToAddCategoriesTo: PortfolioPhoto? = null
    private var profileSetupFlow: Boolean = false
    /**
     * Uploads remove items from this list, so after a partial upload it holds only the photos not
     * yet sent.
     */
    private var newPhotosList: MutableList<PortfolioPhoto> = mutableListOf()
    private var newImagesPaths: List<String> = emptyList()
    private var categoriesList: List<Category> = emptyList()
    /**
     * Ids returned by the server for uploaded photos, passed out in the exit data on completion.
     */
    private val newPhotosIdList = mutableListOf<Int>()
    /**
     * Posted as false in the profile setup flow.
     */
    val viewVisibility = MutableLiveData<Boolean>()
    val newPhotoListDataEvent = MutableLiveData<List<NewPhotosPortfolioView.Params>>()
    val buttonText = MutableLiveData<String>()

    override fun beBackWithData(data: CommonExitDataObject) {
        // Acts only on an OK result from the category selection screen. Any other returned data is
        // ignored.
        if (data is PortfolioSelectPhotoCategoriesViewModel.ExitDataObject && data.isResultOk()) {
            data.selectedCategoriesId?.let {
                if (data.applyToAll) {
                    newPhotosList.forEach { photo ->
                        photo.selectedCategoriesId = it.toList()
                    }
                } else {
                    photoToAddCategoriesTo?.selectedCategoriesId = it
                    photoToAddCategoriesTo = null
                }
            }
            postNewPhotoList()
        }
    }

    override fun backPressed() {
        // Finishes without `applyResultOk` and without ids.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        newImagesPaths = data.newImagesPaths
        profileSetupFlow = data.profileSetupFlow
        viewVisibility.postValue(!profileSetupFlow)
        // Uses the count of paths, because no entries exist until the categories response arrives.
        postButtonText(newImagesPaths.size)

        // Entries are built only inside the success callback. If the categories request errors
        // outside the setup flow, the list stays empty.
        requestAllCategoriesAndFilterByBusinessCategories { categories ->
            categoriesList = categories

            newImagesPaths.forEach {
                newPhotosList.add(
                    PortfolioPhoto(
                        photoFile = it,
                        description = "",
                        selectedCategoriesId = mutableListOf(cacheResolver.getPrimaryCategory())
                    )
                )
            }

            if (profileSetupFlow) {
                uploadRemainingPhotosOrFinish()
            } else {
                postNewPhotoList()
            }
        }
    }

    fun endProcessClicked() {
        finishWithResult(ExitDataObject(shouldEndWholeProcess = true))
    }

    fun uploadRemainingPhotosOrFinish() {
        showProgressDialog.postValue(true)
        // Takes the last entry each time, so the paths [a, b, c] upload as c, then b, then a.
        if (newPhotosList.isNotEmpty()) {
            requestAddNewPhoto(newPhotosList.removeAt(newPhotosList.lastIndex))
        } else {
            showProgressDialog.postValue(false)
            analyticsResolver.reportPortfolioPhotosAdded()
            // With no ids collected, this reports an unsuccessful upload with a count of 0.
            reportBusinessPortfolioActionEvent(newPhotosIdList.isNotEmpty(), newPhotosIdList.size)
            finishWithResult(ExitDataObject(newPhotosIdList).applyResultOk())
        }
    }

    private fun requestAddNewPhoto(photo: PortfolioPhoto) {
        resolve(
            getRequestEndpoint(ImagesRequest::class.java).post(
                businessId = cacheResolver.getBusinessId(),
                image = ImageUploadUtils.getImagePart(photo.photoFile),
                parts = ImageUploadUtils.getBusinessImageExtraParts(
                    type = ImageCategory.INSPIRATION,
                    description = photo.description,
                    categories = photo.selectedCategoriesId
                )
            ),
            {
                // An id is recorded only when the response carries an image. The chain continues
                // either way.
                it.image?.let {
                    newPhotosIdList.add(it.id)
                }
                // `onError` also continues with the next photo, so that photo is dropped from the
                // queue without an id. `onFailure` puts the photo back at the end of the queue, so
                // it is the next one taken. It then reposts the list and hides the progress
                // dialog, and the chain stops until `uploadRemainingPhotosOrFinish` is called
                // again.
                uploadRemainingPhotosOrFinish()
            },
            false,
            onError = {
                uploadRemainingPhotosOrFinish()
            },
            onFailure = {
                newPhotosList.add(photo)
                postNewPhotoList()
                postButtonText(newPhotosList.size)
                showProgressDialog.postValue(false)
            }
        )
    }

    private fun postButtonText(size: Int) {
        // The current photo count is formatted into the `multiple_photo_upload` string.
        buttonText.postValue(
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.multiple_photo_upload),
                size,
            )
        )
    }

    private fun postNewPhotoList() {
        // The whole list is rebuilt on each change. Each listener captures its own
        // `PortfolioPhoto` instance, so callbacks change that entry directly.
        newPhotoListDataEvent.postValue(newPhotosList.map { photo ->
            NewPhotosPortfolioView.Params(
                photoUrl = photo.photoFile,
                description = photo.description,
                hashTagsViewParams = CloudViewsListView.Params.create(
                    selectedCategoriesId = photo.selectedCategoriesId,
                    businessCategories = categoriesList,
                    resourcesResolver = resourcesResolver
                ),
                listener = object : NewPhotosPortfolioView.Listener {

                    override fun onCategoryAddClicked() {
                        this@PortfolioMultiplePhotoAddViewModel.onCategoryAddClicked(photo)
                    }

                    override fun onCategoryRemoved(categoryPosition: Int) =
                        removeCategory(photo, categoryPosition)

                    override fun onRemoveImageClicked() = removePhoto(photo)

                    override fun onDescriptionChanged(description: String) {
                        // Updates the model only and does not repost the list.
                        photo.description = description
                    }

                }
            )
        })
    }

    private fun removePhoto(photo: PortfolioPhoto) {
        // Removing the last photo ends the whole process through `endProcessClicked`.
        newPhotosList.remove(photo)
        postNewPhotoList()
        postButtonText(newPhotosList.size)
        if (newPhotosList.isEmpty()) {
            endProcessClicked()
        }
    }

    private fun removeCategory(photo: PortfolioPhoto, categoryPosition: Int) {
        //Leave at least one category
        if (photo.selectedCategoriesId.size > 1) {
            // Removes by index from a copy. For example, [5, 7, 9] with position 1 becomes [5, 9].
            // The position must match the order of `selectedCategoriesId`.
            photo.selectedCategoriesId = photo.selectedCategoriesId.toMutableList().apply { removeAt(categoryPosition) }
            postNewPhotoList()
        }
    }

    private fun onCategoryAddClicked(photo: PortfolioPhoto) {
        photoToAddCategoriesTo = photo

        navigateTo(
            PortfolioSelectPhotoCategoriesViewModel.EntryDataObject(
                selectedCategoriesId = photo.selectedCategoriesId.toMutableList(),
                businessCategories = categoriesList,
                photosCount = newPhotosList.size
            )
        )
    }

    private fun requestAllCategoriesAndFilterByBusinessCategories(callback: (List<Category>) -> Unit) {

        resolve(
            getRequestEndpoint(CategoriesRequest::class.java).getForBusiness(
                businessId = cacheResolver.getBusinessId(),
                page = 1,
                size = 1000
            ),
            {
                // If no business details are cached, this list is empty and every category is
                // filtered out.
                val businessCategoriesId: List<Int> =
                    cacheResolver.getBusinessDetails()?.categoriesIds ?: emptyList()

                val categories = it.categories ?: emptyList()
                // Keeps only the fetched categories whose id appears in the business's own
                // category ids.
                callback.invoke(categories.filter { category ->
                    businessCategoriesId.contains(category.id)
                })
            },
            onError = {
                if (profileSetupFlow) {
                    // In the setup flow, a failed category load closes the screen with an empty,
                    // non-OK result.
                    backPressed()
                }
            }
        )
    }

    private fun reportBusinessPortfolioActionEvent(
        uploadSuccessful: Boolean,
        numberOfUploadedPhotos: Int?,
    ) {
        analyticsResolver.reportBusinessPortfolioAction(
            screenName = "upload_finished",
            eventAction = "portfolio_main",
            uploadSuccessful = uploadSuccessful,
            uploadSource = "device",
            numberOfUploadedPhotos = numberOfUploadedPhotos
        )
    }

}
