/*
 * Lets the user crop a digital flyer background. The source and result image paths are two fixed
 * private cache files, fetched with clearIfExisted false so their existing contents are kept.
 * start restores an earlier aspect ratio, or defaults to square, and the format buttons switch it
 * while not loading. Done crops the image and returns the crop matrix with the ratio; reset
 * returns OK with no params; back and errors finish without marking the result OK.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.business.mvvm.images.ImageCropBaseViewModel
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class DigitalFlyerCropViewModel : ImageCropBaseViewModel<DigitalFlyerCropViewModel.EntryDataObject>() {

    val aspectRatio = MutableLiveData<AspectRatio>()

    override fun getInputAndOutputImagePath(entryDataObject: EntryDataObject) = Pair(
        first = cacheResolver.getPrivateFile(
            fileName = FileUtils.FileName.DIGITAL_FLYER_BACKGROUND_ORIGINAL,
            clearIfExisted = false
        ).absolutePath,
        second = cacheResolver.getPrivateFile(
            fileName = FileUtils.FileName.DIGITAL_FLYER_BACKGROUND_CROPPED,
            clearIfExisted = false
        ).absolutePath
    )

    override fun finishViewOnError() {
        finishWithResult(exitDataObject = ExitDataObject())
    }

    override fun backPressed() {
        finishWithResult(exitDataObject = ExitDataObject())
    }

    /**
     * Feeds the matrix saved by an earlier doneClicked back to the base class, so reopening can
     * restore the previous crop.
     */
    override fun getPreviousCropMatrixData(entryDataObject: EntryDataObject): FloatArray? =
        entryDataObject.cropParams?.matrixData

    override fun start(data: EntryDataObject) {
        super.start(data)
        // A null cropParams falls back to SQUARE, so aspectRatio always holds a value once start
        // has run.
        aspectRatio.postValue(data.cropParams?.aspectRatio ?: AspectRatio.SQUARE)
    }

    fun squareFormatClicked() {
        // Because of the == false check, a null loading value also blocks the click, not only
        // true.
        if (loading.value == false) {
            aspectRatio.postValue(AspectRatio.SQUARE)
        }
    }

    fun storiesFormatClicked() {
        if (loading.value == false) {
            aspectRatio.postValue(AspectRatio.STORIES)
        }
    }

    fun resetClicked() {
        if (loading.value == false) {
            // Marked OK but with null cropParams, unlike backPressed and finishViewOnError, which
            // do not call applyResultOk.
            finishWithResult(exitDataObject = ExitDataObject().applyResultOk())
        }
    }

    fun doneClicked() {
        if (loading.value == false) {
            cropAndSaveImage { _, cropMatrixData ->
                val aspectRatio = aspectRatio.value

                // If aspectRatio is still null, the screen stays open and no result is sent.
                if (aspectRatio != null) {
                    finishWithResult(
                        exitDataObject = ExitDataObject(
                            cropParams = CropParams(
                                matrixData = cropMatrixData,
                                aspectRatio = aspectRatio
                            )
                        ).applyResultOk()
                    )
                }
            }
        }
    }

    enum class AspectRatio(val ratio: Float) {
        /**
         * STORIES' 0.5625 equals 9 divided by 16.
         */
        SQUARE(1F), STORIES(0.5625F)
    }

    class EntryDataObject(val cropParams: CropParams?) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DIGITAL_FLYER_CROP
    )

    class ExitDataObject(val cropParams: CropParams? = null) : BaseExitDataObject()

    class CropParams(val matrixData: FloatArray?, val aspectRatio: AspectRatio) : Serializable
}
