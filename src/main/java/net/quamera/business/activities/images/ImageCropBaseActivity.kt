/*
 * Provides shared behaviour for uCrop-based crop screens. Subclasses supply the crop view, the
 * output format and quality, and a hook for loading state. confViews installs a transform listener
 * that forwards image load results to the view model. On the first rotate callback, that listener
 * applies a crop matrix the view model sent earlier. observeViewModel loads the input and output
 * paths into the view and toggles it while loading. On each crop event it crops and saves, then
 * passes back either the error or the result path with the image's nine matrix values.
 */
package net.quamera.business.activities.images

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import androidx.databinding.ViewDataBinding
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.mvvm.images.ImageCropBaseViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.utils.mvvm.EventObserver

abstract class ImageCropBaseActivity<T : ImageCropBaseViewModel<*>, U : ViewDataBinding> :
    BaseBindingViewModelActivity<T, U>() {

    protected abstract fun handleLoading(loading: Boolean)

    protected abstract val uCropView: UCropView

    protected abstract val outputImageCompressFormat: Bitmap.CompressFormat

    protected abstract val outputImageCompressQuality: Int

    /**
     * Holds nine matrix values from setPreviousCropMatrixDataEvent until the next onRotate applies
     * them. Null means nothing is pending.
     */
    private var previousCropMatrixData: FloatArray? = null

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)
        // Once a saved matrix is applied, the listener is removed. After that, load success and
        // failure no longer reach the view model.
        uCropView.cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onRotate(currentAngle: Float) {
                // Restores the previously saved crop matrix once, then stops listening
                previousCropMatrixData?.let { cropMatrixData ->
                    uCropView.cropImageView.cancelAllAnimations()
                    // Pending animations are cancelled first so they cannot overwrite the restored
                    // matrix.
                    val matrix = Matrix()
                    matrix.setValues(cropMatrixData)
                    // The value is cleared so the restore happens only once.
                    previousCropMatrixData = null
                    uCropView.cropImageView.imageMatrix = matrix
                    uCropView.cropImageView.setTransformImageListener(null)
                }
            }
            override fun onScale(currentScale: Float) {}

            override fun onLoadComplete() {
                viewModel.inputImageLoadSuccess()
            }

            override fun onLoadFailure(e: java.lang.Exception) {
                viewModel.inputImageLoadFailed(e)
            }
        })
    }

    override fun observeViewModel() {
        viewModel.loading.observe(this) {
            // The crop view is hidden while loading, then the subclass hides or shows its own
            // controls.
            uCropView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            handleLoading(it)
        }
        viewModel.inputAndOutputImageFile.observe(this) { imageFilePath ->
            val inputFile = File(imageFilePath.first)
            uCropView.cropImageView.setImageUri(
                if (inputFile.isFile) {
                    Uri.fromFile(inputFile)
                } else {
                    Uri.parse(imageFilePath.first)
                }, Uri.fromFile(File(imageFilePath.second))
            )
        }
        viewModel.setPreviousCropMatrixDataEvent.observe(this, EventObserver<FloatArray> {
            previousCropMatrixData = it
        })
        // The callback receives either (throwable, null, null) on failure or (null, path, nine
        // values) on success.
        viewModel.cropAndSaveImageEvent.observe(this, EventObserver<(cropMessage: Throwable?, resultUriPath: String?, imageCropImageData: FloatArray?) -> Unit> { callback ->
            uCropView.cropImageView.cropAndSaveImage(outputImageCompressFormat, outputImageCompressQuality,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        // resultUri.path may be null, and that null is passed on unchanged. The
                        // offsets and sizes are unused.
                        val resultPath = resultUri.path
                        val values = FloatArray(9)
                        // These values capture the current zoom, pan and rotation. They are the
                        // same form the base class later restores through
                        // setPreviousCropMatrixDataEvent.
                        uCropView.cropImageView.imageMatrix.getValues(values)
                        callback.invoke(null, resultPath, values)
                    }

                    override fun onCropFailure(throwable: Throwable) {
                        callback.invoke(throwable, null, null)
                    }
                })
        })
    }

}
