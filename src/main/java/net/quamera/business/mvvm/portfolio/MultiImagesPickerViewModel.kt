/*
 * Lets the user pick several gallery images, then sends them one at a time through the crop screen
 * and routes the cropped results by image type. start asks for storage permission before loading
 * the gallery, and each grid selection replaces the picked list and refreshes the confirm button.
 * onConfirmClicked opens the crop screen for the image at nextPhotoToCropIndex, and each
 * successful crop result moves that index on and reopens the crop screen until the last picked
 * image is done. Portfolio results then go to a single or multiple photo add screen, while venue
 * results finish at once with the paths; a failed step resets the cropped list and the index.
 */
package net.quamera.business.mvvm.portfolio

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.digitalflyers.ImagesGridBaseViewModel
import net.quamera.business.mvvm.images.ImageCropViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PermissionUtilsOld

class MultiImagesPickerViewModel : ImagesGridBaseViewModel<MultiImagesPickerViewModel.EntryDataObject>() {

    /**
     * Cropped image paths collected so far, in crop order; removed or pathless crops are not
     * added, so this list can be shorter than the picked list.
     */
    private val newPhotosPathsListToReturn: MutableList<String> = mutableListOf()
    /**
     * Paths selected in the grid; the whole list is replaced on every selection change.
     */
    private val pickedImagesValues: MutableList<String> = mutableListOf()
    var pickedImages: MutableLiveData<List<String>> = MutableLiveData()
    var confirmButtonText: MutableLiveData<String> = MutableLiveData()
    var confirmButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Number of picked images, used as the total in the crop title and to choose the crop confirm
     * label.
     */
    private var imageCount = 0
    /**
     * Position in pickedImagesValues of the image the crop screen handles next; it goes back to 0
     * when a step fails.
     */
    private var nextPhotoToCropIndex = 0
    private var imageType: ImageType? = null

    /**
     * Sends results from the crop screen and the two portfolio add screens to their handlers; any
     * other result type is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ImageCropViewModel.ExitDataObject -> handleImageCropViewModelResultData(data)
            is PortfolioMultiplePhotoAddViewModel.ExitDataObject -> handlePortfolioMultiplePhotoAddViewModelResultData(
                data
            )
            is PortfolioSinglePhotoAddViewModel.ExitDataObject -> handlePortfolioSinglePhotoAddViewModelResultData(
                data
            )
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The type is stored before the permission check because onConfirmClicked does nothing without
     * it; a denied permission closes the picker with an empty result.
     */
    override fun start(data: EntryDataObject) {
        imageType = data.imageType

        utilsResolver.checkPermissionGroup(
            PermissionUtilsOld.PermissionGroupName.STORAGE,
            object : PermissionUtilsOld.SimplePermissionsListener(true, true) {
                override fun onPermissionChecked(
                    permissionGroupName: PermissionUtilsOld.PermissionGroupName?,
                    granted: Boolean
                ) {
                    if (granted) {
                        loadAndSetImagesFromUserGallery()
                        updateConfirmButton()
                    } else {
                        backPressed()
                    }
                }
            }
        )
    }

    override fun adapterItemClicked(item: ImagesGridAdapter.Item) {
        // doing nothing
    }

    fun onConfirmClicked() {
        val imageType = imageType ?: return
        // An index past the picked list opens nothing.
        pickedImagesValues.getOrNull(nextPhotoToCropIndex)?.let {
            navigateTo(
                ImageCropViewModel.EntryDataObject(
                    sourceImagePath = it,
                    mode = imageType.imageCropMode,
                    imageSourceCamera = false,
                    extraConfiguration = ImageCaptureUtils.ExtraConfiguration(
                        customCropTitleText = String.formatSafe(
                            resourcesResolver.getString(R.string.multiple_photos_crop_title),
                            nextPhotoToCropIndex + 1, imageCount
                        ),
                        customCropConfirmButtonText = if (imageCount > 1) {
                            // With several images, the label reads continue only when this is the
                            // last crop still missing, for example 3 images with 2 paths already
                            // collected; otherwise it reads next photo. A single image gets empty
                            // text.
                            resourcesResolver.getString(
                                if (imageCount == newPhotosPathsListToReturn.size + 1) R.string.continue_label
                                else R.string.multiple_photos_crop_next_photo
                            )
                        } else "",
                    ),
                    retakeEnabled = false,
                    removeEnabled = false,
                )
            )
        }
    }

    override fun loadingImagesError() {
        // ignoring
    }

    /**
     * imageCount is set after the button refresh, which does not read it.
     */
    override fun adapterMultiplePhotoItemClicked(uris: List<String>) {
        pickedImagesValues.clear()
        pickedImagesValues += uris
        updateConfirmButton()
        imageCount = pickedImagesValues.size
    }

    private fun updateConfirmButton() {
        // The button is enabled only when at least one image is picked, and the label shows the
        // picked count.
        confirmButtonEnabled.postValue(pickedImagesValues.isNotEmpty())
        confirmButtonText.postValue(
            String.formatSafe(
                resourcesResolver.getString(R.string.add_multiple_photos),
                pickedImagesValues.size
            )
        )
    }

    private fun handlePortfolioSinglePhotoAddViewModelResultData(
        data: PortfolioSinglePhotoAddViewModel.ExitDataObject
    ) {
        if (data.isResultOk()) {
            // A null id leaves the picker open without finishing.
            data.newImageId?.let {
                finishWithResult(
                    ExitDataObject(listOf(it)).applyResultOk()
                )
            }
        } else {
            // A cancel keeps the selection but restarts cropping from the first image on the next
            // confirm.
            clearCroppedPhotosList()
        }
    }

    private fun handlePortfolioMultiplePhotoAddViewModelResultData(
        data: PortfolioMultiplePhotoAddViewModel.ExitDataObject
    ) {
        if (data.isResultOk()) {
            finishWithResult(ExitDataObject(photoUrlIds = data.newImageIds).applyResultOk())
        } else if (data.shouldEndWholeProcess) {
            finishWithResult(ExitDataObject())
        } else {
            clearCroppedPhotosList()
        }
    }

    private fun handleImageCropViewModelResultData(data: ImageCropViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            // A crop flagged for removal still counts toward progress but adds no path.
            if (!data.shouldRemovePhoto) {
                data.croppedImagePath?.let { newPhotosPathsListToReturn += it }
            }
            // After the last picked image, for example index 2 of 3 items, the result is routed;
            // otherwise the index moves on and the next crop opens at once.
            if (pickedImagesValues.size == nextPhotoToCropIndex + 1) {
                navigateToProperScreenAfterAllPhotosCropped()
            } else {
                nextPhotoToCropIndex++
                onConfirmClicked()
            }
        } else {
            clearCroppedPhotosList()
        }
    }

    private fun navigateToProperScreenAfterAllPhotosCropped() {
        // If no crop produced a path, the picker closes empty.
        if (newPhotosPathsListToReturn.isEmpty()) {
            backPressed()
            return
        }
        when (imageType) {
            ImageType.PORTFOLIO -> {
                // One cropped path goes to the single photo screen, and two or more go to the
                // multiple photo screen.
                val intentData =
                    if (newPhotosPathsListToReturn.size == 1) {
                        PortfolioSinglePhotoAddViewModel.EntryDataObject(
                            newPhotosPathsListToReturn.first()
                        )
                    } else {
                        PortfolioMultiplePhotoAddViewModel.EntryDataObject(newPhotosPathsListToReturn)
                    }
                navigateTo(intentData)
            }
            ImageType.VENUE -> {
                // Venue images skip the add screens and return their cropped paths directly.
                finishWithResult(ExitDataObject(photoPaths = newPhotosPathsListToReturn).applyResultOk())
            }
            null -> Unit
        }
    }

    /**
     * pickedImagesValues is kept, so the user can confirm again with the same selection.
     */
    private fun clearCroppedPhotosList() {
        newPhotosPathsListToReturn.clear()
        nextPhotoToCropIndex = 0
    }

    class EntryDataObject(
        val imageType: ImageType
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MULTI_IMAGES_PICKER)

    class ExitDataObject(
        val photoUrlIds: List<Int>? = null,
        val photoPaths: List<String>? = null
    ) : BaseExitDataObject()

    /**
     * Each type sets the crop aspect mode used for every image of that type.
     */
    enum class ImageType(val imageCropMode: ImageCropMode) {
        PORTFOLIO(ImageCropMode.MODE_1_1),
        VENUE(ImageCropMode.MODE_3_2)
    }
}
