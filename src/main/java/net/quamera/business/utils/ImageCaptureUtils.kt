/*
 * Runs one flow for taking or picking images, optionally cropping or resizing them, and handing
 * the saved file paths to a caller callback. startImageCapture stores the request in this object's
 * shared state and registers an ActivityResultProcessor on the activity. It then opens the camera,
 * opens the photo picker, or shows a two-option dialog. Picker launcher results and processor
 * results lead into processNotYetCroppedImageUri, and each finished path is collected in
 * imagesReady. In multi mode the next picked URI is processed until none remain, and then
 * finishProcessWithResult delivers the paths or calls onDismiss. A new startImageCapture call
 * overwrites all state of an earlier flow.
 */
package net.quamera.business.utils

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import java.io.File
import java.io.Serializable
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.dialogs.ChooseOptionDialogActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.mvvm.images.ImageCropViewModel
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils

object ImageCaptureUtils {

    /**
     * Passed to PickMultipleVisualMedia, so the picker lets the user choose at most six images.
     */
    private const val MAX_IMAGES_COUNT = 6

    // maximal dimension of an image processed without cropping
    const val MAX_IMAGE_DIMENSION = 2340

    const val COMPRESS_QUALITY = 90

    /**
     * The fields below hold the state of the current flow; startImageCapture overwrites them all
     * before anything is launched.
     */
    private var imageCropMode = ImageCropMode.MODE_CIRCLE
    /**
     * The default no-op Single keeps type non-null before the first startImageCapture call.
     */
    private var type: Type = Type.Single {}
    private var extraConfiguration = ExtraConfiguration()
    private var activityResultProcessor: ActivityResultProcessor? = null
    private var hint: WalkthroughHint? = null

    // multi mode related
    private var uriIndexForMultiMode = 0

    // multi mode related
    private var urisForMultiMode: List<Uri> = listOf()

    /**
     * Paths of finished images in processing order; cleared at each start and read by
     * finishProcessWithResult.
     */
    private val imagesReady: MutableList<String> = mutableListOf()

    /**
     * A null uri means the picker closed without a choice, so the flow ends and onDismiss runs if
     * no image is ready.
     */
    fun createImageSingleLauncher(activity: BaseActivity): ActivityResultLauncher<PickVisualMediaRequest> =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                processNotYetCroppedImageUri(activity, uri, false)
            } else {
                finishProcessWithResult(activity)
            }
        }

    /**
     * Resets the index on every result. With three URIs, index 0 is processed first, then
     * handleReadyImagePath moves through 1 and 2, and getOrNull(3) ends the flow. An empty list
     * finishes at once.
     */
    fun createImageMultiLauncher(activity: BaseActivity): ActivityResultLauncher<PickVisualMediaRequest> =
        activity.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(MAX_IMAGES_COUNT)) { uris ->
            uriIndexForMultiMode = 0
            urisForMultiMode = uris
            uris.firstOrNull()?.let { uri ->
                processNotYetCroppedImageUri(activity, uri, false)
            } ?: finishProcessWithResult(activity)
        }

    @JvmStatic
    @JvmOverloads
    fun startImageCapture(
        activity: BaseActivity,
        type: Type,
        imageCropMode: ImageCropMode,
        mode: Mode = Mode.SELECT,
        extraConfiguration: ExtraConfiguration = ExtraConfiguration(),
        hint: WalkthroughHint? = null
    ) {
        // State is stored before the processor is created and before anything is launched, because
        // every later callback reads these fields.
        this.imageCropMode = imageCropMode
        this.type = type
        this.extraConfiguration = extraConfiguration
        this.hint = hint

        // Clearing here keeps paths from an earlier flow out of this flow's result.
        imagesReady.clear()

        // multi mode related
        uriIndexForMultiMode = 0
        urisForMultiMode = listOf()

        // The processor keeps this activity and type; finishProcessWithResult unregisters it
        // later.
        with(ActivityResultProcessor(activity, type)) {
            activity.addOnActivityResultCallback(this)
            activityResultProcessor = this
        }

        when (mode) {
            Mode.CAMERA_ONLY -> checkPermissionsAndStartCameraActivity(activity)
            Mode.GALLERY_ONLY -> startImagePickerActivity(activity, type)
            else -> {
                val cameraActionParams = ActionButtonWithImage.Params(
                    text = activity.getString(R.string.account_photo_camera)
                )
                val galleryActionParams = ActionButtonWithImage.Params(
                    text = activity.getString(R.string.account_photo_library)
                )

                // Request code 21 is matched against customRequestCode in the processor; dialog
                // results with any other code are ignored there.
                activity.navigateTo(
                    ChooseOptionDialogActivity.EntryDataObject(
                        firstButton = cameraActionParams,
                        secondButton = galleryActionParams,
                        hint = hint,
                        customRequestCode = 21
                    )
                )
            }
        }
    }

    /**
     * A granted permission opens the camera; a denied one ends the flow.
     */
    private fun checkPermissionsAndStartCameraActivity(activity: BaseActivity) =
        PermissionUtils.checkPermissionAndRun(
            activity,
            PermissionGroup.CAMERA,
            { startCameraActivity(activity) },
            { finishProcessWithResult(activity) }
        )

    internal fun startCameraActivity(activity: BaseActivity) {
        // clearIfExisted is true, so an older capture left in the file cannot be read back as this
        // one.
        val cameraCaptureExternalUri =
            FileUtils.getExternalUriForExternalFile(activity, getFileForCameraCapture(activity, true))
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // These flags let the camera app write the photo to the shared URI, and let the URI be
            // read.
            flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(MediaStore.EXTRA_OUTPUT, cameraCaptureExternalUri)

            // If no app handles ACTION_IMAGE_CAPTURE, the flow ends instead of failing.
            if (resolveActivity(activity.packageManager) != null) {
                activity.postDelayedAction(0) {
                    // Putting the output URI in clipData lets the grant flags apply to it.
                    clipData = ClipData.newRawUri("", cameraCaptureExternalUri)
                    // Request code 22 is the one the processor treats as a camera result.
                    activity.startActivityForResult(this, 22)
                }
            } else {
                finishProcessWithResult(activity)
            }
        }
    }

    private fun startImagePickerActivity(activity: BaseActivity, type: Type) {
        // A failure to launch the picker is caught and ends the flow, so the caller still gets
        // onDismiss.
        ExceptionUtils.runCatchingWithCrashRecording {
            if (type is Type.Single) {
                activity.imageSinglePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                activity.imageMultiPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }.onFailure {
            finishProcessWithResult(activity)
        }
    }

    private fun processNotYetCroppedImageUri(
        activity: BaseActivity,
        imageUri: Uri,
        imageSourceCamera: Boolean
    ) {
        // MODE_NO_CROPPING saves a resized copy directly; every other mode opens the crop screen.
        if (imageCropMode == ImageCropMode.MODE_NO_CROPPING) {
            processImageUriWhenNoCropping(activity, imageUri)
        } else {
            processImageUriWithCropping(
                activity = activity,
                imageUri = imageUri,
                imageSourceCamera = imageSourceCamera
            )
        }
    }

    private fun processImageUriWhenNoCropping(activity: BaseActivity, imageUri: Uri) {
        // The dialog is shown on the calling thread; decoding and saving run on a new
        // single-thread executor, and the UI thread hides the dialog afterwards.
        activity.showProgressDialog()

        Executors.newSingleThreadExecutor().execute {
            val bitmap = BitmapUtils.loadBitmapFromUri(activity, imageUri)
            val uri: Uri?

            val processSuccessful = if (bitmap == null) {
                uri = null
                false
            } else {
                // only required in case we are no cropping images but are resizing them if exceeds defined maximal dimension
                val scaledBitmap = BitmapUtils.scaleBitmapToMaxDimensionIfNeeded(bitmap, MAX_IMAGE_DIMENSION)
                // Multi mode and the timestamped option get a fresh file for each image; otherwise
                // the fixed NOT_CROPPED_IMAGE file is reused and overwritten each time.
                uri = if (extraConfiguration.saveImageInTimestampedFile || type is Type.Multi) {
                    FileUtils.getTimestampedPrivateFile(activity)
                } else {
                    FileUtils.getPrivateFile(activity, FileUtils.FileName.NOT_CROPPED_IMAGE, true)
                }.toUri()
                // The save result becomes processSuccessful. EXIF is then copied from the source
                // with the scaled size, so metadata such as orientation carries over to the
                // resized file.
                BitmapUtils.saveBitmapToUri(
                    activity,
                    scaledBitmap,
                    uri = uri,
                    imageInFilesCompressFormat = FileUtils.IMAGE_COMPRESS_FORMAT,
                    imageInFilesCompressQuality = COMPRESS_QUALITY,
                    recycleBitmapOnSave = true
                ).also {
                    BitmapUtils.copyExifBetweenUris(
                        src = imageUri,
                        dst = uri,
                        width = scaledBitmap.width,
                        height = scaledBitmap.height
                    )
                }
            }

            activity.runOnUiThread {
                activity.hideProgressDialog()

                handleReadyImagePath(
                    activity = activity,
                    imagePath = if (processSuccessful) uri?.path else null
                )
            }
        }
    }

    private fun processImageUriWithCropping(
        activity: BaseActivity,
        imageUri: Uri,
        imageSourceCamera: Boolean
    ) {
        val capturedPhotoUriString = imageUri.toString()

        // For picked images in multi mode, the shared configuration is changed for the crop
        // screen. With three URIs at index 1, the title gets 2 and 3 and the button reads next
        // photo because 3 > 2. At index 2 it reads continue. A single URI gives an empty button
        // text.
        if (type is Type.Multi && !imageSourceCamera) {
            this.extraConfiguration.run {
                // This mutates the caller's configuration object, so the timestamped setting stays
                // for the rest of the flow.
                saveImageInTimestampedFile = true
                customCropTitleText = StringUtils.formatSafe(
                    activity.getString(R.string.multiple_photos_crop_title),
                    uriIndexForMultiMode + 1, // +1 for readable format
                    urisForMultiMode.size
                )
                customCropConfirmButtonText = when {
                    urisForMultiMode.size <= 1 -> ""
                    urisForMultiMode.size > (uriIndexForMultiMode + 1) -> activity.getString(R.string.multiple_photos_crop_next_photo)
                    else -> activity.getString(R.string.continue_label)
                }
            }
        }

        // Retake is offered for single mode or camera images; remove is offered only for gallery
        // images in multi mode.
        val isRetakeEnabled = (type is Type.Single) || imageSourceCamera
        val isSkipEnabled = (type is Type.Multi) && !imageSourceCamera

        capturedPhotoUriString.let {
            activity.navigateWithDelayTo(
                ImageCropViewModel.EntryDataObject(
                    sourceImagePath = it,
                    mode = imageCropMode,
                    imageSourceCamera = imageSourceCamera,
                    extraConfiguration = this.extraConfiguration,
                    retakeEnabled = isRetakeEnabled,
                    removeEnabled = isSkipEnabled
                ),
                0
            )
        }
    }

    /**
     * A null or empty path adds nothing. Single mode then finishes, while multi mode still
     * advances to the next URI.
     */
    private fun handleReadyImagePath(activity: BaseActivity, imagePath: String?) {
        if (imagePath != null) {
            StringUtils.letNotEmpty(imagePath) { imagesReady.add(it) }
        }

        if (type is Type.Single) {
            finishProcessWithResult(activity)
        } else {
            // Pre-increment keeps the stored index equal to the URI now being processed, which the
            // crop title reads.
            val nextIndex = ++uriIndexForMultiMode
            val nextUri = urisForMultiMode.getOrNull(nextIndex)

            nextUri?.let {
                processNotYetCroppedImageUri(
                    activity = activity,
                    imageUri = it,
                    imageSourceCamera = false
                )
            } ?: finishProcessWithResult(activity)
        }
    }

    internal fun finishProcessWithResult(activity: BaseActivity) {
        // The processor is unregistered before the callbacks run, so a start made from inside a
        // callback registers its own processor without losing it.
        clearActivityImageProcessor(activity)

        if (imagesReady.isNotEmpty()) {
            // Single mode gets only the first collected path; Multi gets a copy of the list, so
            // later clearing does not change it.
            when (val currentType = type) {
                is Type.Single -> currentType.onImageReady.invoke(imagesReady.first())
                is Type.Multi -> currentType.onImagesReady.invoke(imagesReady.toList())
            }
        } else {
            type.onDismiss?.run { invoke() }
        }
    }

    private fun clearActivityImageProcessor(activity: BaseActivity) {
        // The processor is captured now because removal is posted. The identity check leaves the
        // field alone if a newer startImageCapture replaced it before the post ran.
        val processor = activityResultProcessor
        activity.postDelayedAction(0) {
            processor?.let { activity.removeOnActivityResultCallback(it) }
            if (activityResultProcessor === processor) activityResultProcessor = null
        }
    }

    /**
     * The same fixed external file is written by the camera and read back when the result has no
     * data URI.
     */
    private fun getFileForCameraCapture(context: Context, clearIfExisted: Boolean): File =
        FileUtils.getExternalPicturesFile(
            context,
            FileUtils.FileName.EXTERNAL_PICTURE_CAPTURE_FROM_CAMERA,
            clearIfExisted
        )

    /**
     * onDismiss runs when the flow ends with no ready image.
     */
    sealed class Type(
        val onDismiss: (() -> Unit)?
    ) {
        // image is a path to the saved image
        class Single @JvmOverloads constructor(
            onDismiss: (() -> Unit)? = null,
            val onImageReady: (String) -> Unit
        ) : Type(onDismiss)

        // images are a list of paths to the saved images
        class Multi @JvmOverloads constructor(
            onDismiss: (() -> Unit)? = null,
            val onImagesReady: (List<String>) -> Unit
        ) : Type(onDismiss)
    }

    /**
     * Serializable because it travels inside the crop screen's entry data. The var fields are
     * changed by multi mode.
     */
    data class ExtraConfiguration @JvmOverloads constructor(
        // when true, an image processed without cropping is saved in a timestamped private file
        var saveImageInTimestampedFile: Boolean = false,

        // overrides the default crop screen title
        var customCropTitleText: String? = null,
        val customCropBottomText: String? = null,
        var customCropConfirmButtonText: String? = null
    ) : Serializable

    /**
     * SELECT shows the camera-or-gallery dialog; the others skip it.
     */
    enum class Mode {
        SELECT, CAMERA_ONLY, GALLERY_ONLY
    }

    /**
     * Registered as a (requestCode, resultCode, data) callback on the activity; it holds the
     * activity and type given at start.
     */
    private class ActivityResultProcessor(private val activity: BaseActivity, private val type: Type) :
        Function3<Int, Int, Intent?, Unit> {

        override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
            processActivityResult(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
                activity = activity,
                type = type
            )
        }

        private fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: BaseActivity, type: Type) {
            // Exit data objects are checked before the request code, so dialog and crop results
            // are handled whatever code they arrive with.
            when (val exitDataObject = data?.getSerializableExtra("exit_data_object")) {
                is ChooseOptionDialogActivity.ExitDataObject -> {
                    // Any selection other than the two buttons, such as closing the dialog, ends
                    // the flow.
                    if (exitDataObject.customRequestCode == 21) {
                        when (exitDataObject.selected) {
                            ChooseOptionDialogActivity.ExitDataObject.Selected.FIRST -> checkPermissionsAndStartCameraActivity(activity)
                            ChooseOptionDialogActivity.ExitDataObject.Selected.SECOND -> startImagePickerActivity(activity, type)
                            else -> finishProcessWithResult(activity)
                        }
                    }

                    return
                }

                is ImageCropViewModel.ExitDataObject -> {
                    // A retake returns to the source of the current image and does not advance the
                    // multi-mode index.
                    if (exitDataObject.doRetake) {
                        if (exitDataObject.imageSourceCamera) {
                            // retake => system camera again
                            checkPermissionsAndStartCameraActivity(activity)
                        } else {
                            // retake => pick different photo
                            // system gallery
                            startImagePickerActivity(activity, type)
                        }

                        return
                    }

                    // A skipped or failed crop gives no usable path, but the flow still advances
                    // or finishes.
                    handleReadyImagePath(
                        activity = activity,
                        imagePath = exitDataObject.croppedImagePath
                    )

                    return
                }

                else -> {}
            }

            when (requestCode) {
                22 -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // Some camera apps return the image URI in data; otherwise the photo
                            // was written to the capture file, which is read without clearing it.
                            val uri = data?.data ?: getFileForCameraCapture(activity, false).toUri()
                            processNotYetCroppedImageUri(activity, uri, true)
                        }

                        else -> {
                            // A cancelled camera ends the flow, with onDismiss if nothing is
                            // ready.
                            finishProcessWithResult(activity)
                        }
                    }
                }
            }
        }
    }
}
