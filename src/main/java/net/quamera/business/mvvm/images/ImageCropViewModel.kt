/*
 * Fills in the crop screen behind the base view model. It supplies the source path and a cache
 * output file, then on start posts the texts, the visibility flags and the crop mode. Each user
 * action ends the screen by building one ExitDataObject through finishView. Back, error, retake,
 * remove and confirm all finish the screen, and only confirm first goes through the base
 * crop-and-save round trip.
 */
package net.quamera.business.mvvm.images

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ImageCropViewModel : ImageCropBaseViewModel<ImageCropViewModel.EntryDataObject>() {
    val titleText = MutableLiveData<String>()
    val bottomText = MutableLiveData<String>()
    val confirmButtonText = MutableLiveData<String>()
    val retakeButtonText = MutableLiveData<String?>()
    val cropImageMode = MutableLiveData<ImageCropMode>()
    val retakeButtonVisibility = MutableLiveData<Boolean>()
    val removeItemVisibility = MutableLiveData<Boolean>()
    /**
     * Stored in start so that every exit object, including one from a back press, carries the
     * image source; it is false before start.
     */
    private var imageSourceCamera = false

    override fun backPressed() {
        finishView()
    }

    override fun finishViewOnError() {
        finishView()
    }

    /**
     * The output file is either a new timestamped private file or the fixed cropped-image private
     * file. The base start posts the pair as (source path, output absolute path).
     */
    override fun getInputAndOutputImagePath(entryDataObject: EntryDataObject): Pair<String, String> {
        val outputFile = if (entryDataObject.extraConfiguration.saveImageInTimestampedFile) {
            cacheResolver.getTimestampedPrivateFile()
        } else {
            cacheResolver.getPrivateFile(FileUtils.FileName.CROPPED_IMAGE, true)
        }
        return Pair(entryDataObject.sourceImagePath, outputFile.absolutePath)
    }

    override fun start(data: EntryDataObject) {
        // The base start runs first, so loading and the paths are posted before any text.
        super.start(data)

        retakeButtonVisibility.postValue(data.retakeEnabled)
        removeItemVisibility.postValue(data.removeEnabled)

        with(data.extraConfiguration) {
            // A custom text is used only when it is non-null and non-empty; for example, an empty
            // title falls back to R.string.adjust.
            titleText.postValue(
                customCropTitleText
                    ?.takeIf { it.isNotEmpty() }
                    ?: resourcesResolver.getString(R.string.adjust)
            )

            bottomText.postValue(
                customCropBottomText
                    ?.takeIf { it.isNotEmpty() }
                    ?: resourcesResolver.getString(
                        when (data.mode) {
                            // Circle mode gets its own description, and every other mode shares
                            // the general one.
                            ImageCropMode.MODE_CIRCLE -> R.string.image_crop_description_circle
                            else -> R.string.image_crop_description
                        }
                    )
            )

            confirmButtonText.postValue(
                customCropConfirmButtonText
                    ?.takeIf { it.isNotEmpty() }
                    ?: resourcesResolver.getString(R.string.add)
            )
        }

        imageSourceCamera = data.imageSourceCamera
        retakeButtonText.postValue(
            resourcesResolver.getString(
                when (imageSourceCamera) {
                    true -> R.string.retake
                    false -> R.string.image_crop_choose_another
                }
            )
        )

        cropImageMode.postValue(data.mode)
    }

    fun retakeButtonClicked() {
        // `loading` is null before its first post and true while loading or after a failed load.
        // The click therefore works only after the image has loaded successfully.
        if (loading.value == false) {
            finishView(doRetake = true)
        }
    }

    fun removeClicked() {
        // Unlike retake and confirm, remove does not check the loading state.
        finishView(shouldRemovePhoto = true)
    }

    fun confirmButtonClicked() {
        if (loading.value == false) {
            // The matrix from the callback is ignored, and only the cropped path goes into the
            // result.
            cropAndSaveImage { croppedImagePath, _ ->
                finishView(croppedImagePath = croppedImagePath)
            }
        }
    }

    /**
     * With all defaults, the result is a plain exit with no retake, path or removal, as back and
     * error use.
     */
    private fun finishView(doRetake: Boolean = false, croppedImagePath: String? = null, shouldRemovePhoto: Boolean = false) {
        finishWithResult(ExitDataObject(imageSourceCamera, doRetake, croppedImagePath, shouldRemovePhoto))
    }

    class EntryDataObject(
        val sourceImagePath: String, val mode: ImageCropMode,
        val imageSourceCamera: Boolean,
        val extraConfiguration: ImageCaptureUtils.ExtraConfiguration,
        val retakeEnabled: Boolean,
        val removeEnabled: Boolean
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.IMAGE_CROP)

    /**
     * A retake alone does not make the result applied; only a non-empty cropped path or a removal
     * does.
     */
    class ExitDataObject(
        val imageSourceCamera: Boolean,
        val doRetake: Boolean = false,
        val croppedImagePath: String? = null,
        val shouldRemovePhoto: Boolean = false
    ) : BaseExitDataObject() {
        init {
            // apply the result when a cropped image path is provided or the photo should be removed
            applyResult(croppedImagePath.isNullOrEmpty().not() || shouldRemovePhoto)
        }
    }
}
