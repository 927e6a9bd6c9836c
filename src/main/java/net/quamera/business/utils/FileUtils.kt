/*
 * Builds file paths in an app-private directory and in the app's external Pictures directory,
 * turns files into content URIs through FileProvider, reads the name, size and bytes behind picked
 * document URIs, and writes caller-supplied data into public Downloads or Pictures storage.
 * Document picking shares one callback field across all activities: selectFile stores it, and a
 * launcher made by createFileSelectionLauncher invokes it once and clears it, so only one
 * selection can be pending at a time. Saving runs saveDataInPublicStorage, then saveData, then
 * showNotificationForSavedFile, and reports the outcome through resultCallback as true or false.
 */
package net.quamera.business.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Objects
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

@SuppressLint("Recycle")
object FileUtils {
    /**
     * 1024 * 1024 bytes.
     */
    const val MEGA_BYTE_SIZE: Int = 1048576

    const val IMAGE_GIF_EXTENSION = "gif"
    const val IMAGE_PNG_EXTENSION = "png"
    const val IMAGE_JPG_EXTENSION = "jpg"
    const val IMAGE_JPEG_EXTENSION = "jpeg"
    const val CSV_FILE_EXTENSION = "csv"
    const val ICS_FILE_EXTENSION = "ics"
    const val PDF_FORMAT = ".pdf"
    const val DEFAULT_FILE_EXTENSION = "*"

    /**
     * Passed to Context.getDir, which creates the directory on first use.
     */
    private const val PRIVATE_FILES_TAG = "quamera_biz_private_files"

    /**
     * Pairs the compression format with its suffix so every FileName entry and every timestamped
     * name ends in ".jpg", matching the JPEG format exposed below.
     */
    private val IMAGE_FORMAT = Pair(Bitmap.CompressFormat.JPEG, ".jpg")
    @JvmField val IMAGE_COMPRESS_FORMAT: Bitmap.CompressFormat = IMAGE_FORMAT.first

    enum class MimeType(val value: String) {
        DEFAULT_ALL("*/*"),
        CAL("text/calendar"),
        CSV("text/comma-separated-values"),
        IMAGE_PNG("image/png"),
        IMAGE_JPG_JPEG("image/jpeg"),
        IMAGE_GIF("image/gif"),
        PDF("application/pdf")
    }

    /**
     * Holds the callback of the selection in progress; a second selectFile before a result arrives
     * replaces the first callback.
     */
    private var fileSelectionCallback: ((Uri) -> Unit)? = null
    /**
     * registerForActivityResult must run before the activity reaches STARTED, or it throws. On
     * cancel the uri is null, so the callback is skipped but still cleared.
     */
    fun createFileSelectionLauncher(activity: BaseActivity): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { fileSelectionCallback?.invoke(uri) }
            // Cleared after every result, including a cancel, so a later result can't fire a stale
            // callback.
            fileSelectionCallback = null
        }

    enum class FileName(val fileNameString: String) {
        CROPPED_IMAGE("cropped_image" + IMAGE_FORMAT.second),
        NOT_CROPPED_IMAGE("not_cropped_image" + IMAGE_FORMAT.second),
        DIGITAL_FLYER_LOGO("digital_flyer_logo" + IMAGE_FORMAT.second),
        DIGITAL_FLYER_BACKGROUND_ORIGINAL("digital_flyer_background_original" + IMAGE_FORMAT.second),
        DIGITAL_FLYER_BACKGROUND_CROPPED("digital_flyer_background_cropped" + IMAGE_FORMAT.second),
        DIGITAL_FLYER_FINAL("digital_flyer_final" + IMAGE_FORMAT.second),
        EXTERNAL_PICTURE_CAPTURE_FROM_CAMERA("quamera_biz_camera_capture" + IMAGE_FORMAT.second),
        EXTERNAL_PICTURE_SHARE("quamera_biz_share_picture" + IMAGE_FORMAT.second);
    }

    /**
     * Only builds the path and never creates the file. With clearIfExisted, any existing file is
     * deleted first so the caller starts empty; delete failures are only logged.
     */
    @JvmStatic
    fun getPrivateFile(
        context: Context,
        fileName: FileName,
        clearIfExisted: Boolean = false
    ): File {
        val privateFile = getPrivateFile(context, fileName.fileNameString)
        if (clearIfExisted) tryDeleteFile(privateFile)
        return privateFile
    }

    /**
     * Same as getPrivateFile, but under the app's external Pictures directory.
     */
    @JvmStatic
    fun getExternalPicturesFile(
        context: Context,
        fileName: FileName,
        clearIfExisted: Boolean = false
    ): File {
        val externalPicturesFile = getExternalPicturesFile(context, fileName.fileNameString)
        if (clearIfExisted) tryDeleteFile(externalPicturesFile)
        return externalPicturesFile
    }

    /**
     * The name is 8 digits, an underscore, 9 digits, then ".jpg"; two calls within the same
     * millisecond produce the same name.
     */
    @JvmStatic
    fun getTimestampedPrivateFile(context: Context): File =
        getPrivateFile(context, getTimeStamp() + IMAGE_FORMAT.second)

    @JvmStatic
    fun getTimestampedExternalPicturesFile(context: Context): File =
        getExternalPicturesFile(context, getTimeStamp() + IMAGE_FORMAT.second)

    /**
     * Returns a content URI under the authority "<package>.provider". When FileProvider rejects
     * the path, the file is copied into cacheDir/workaround_cache under the same name, overwriting
     * any earlier copy, and the URI is requested again for that copy. Returns null when the copy
     * fails; the exception is recorded to Crashlytics only in that case.
     */
    @JvmStatic
    fun getExternalUriForExternalFile(context: Context, externalFile: File): Uri? {
        val authority = context.applicationContext.packageName + ".provider"
        try {
            return FileProvider.getUriForFile(context, authority, externalFile)
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()

            // The provider can't serve this path, so try it with a copy in the cache dir
            val dir = File(context.cacheDir, "workaround_cache")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val workaroundFile = File(dir, externalFile.name)
            if (copy(externalFile, workaroundFile)) {
                return ExceptionUtils.runSafeWithCrashRecording { FileProvider.getUriForFile(context, authority, workaroundFile) }
            } else {
                FirebaseCrashlytics.getInstance().recordException(iae)
            }
        }
        return null
    }

    @JvmStatic
    fun getTimeStamp(): String {
        // A new formatter is created on each call because SimpleDateFormat isn't thread-safe; it
        // uses the default locale and time zone.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS") // SSS adds milliseconds
        val cal = Calendar.getInstance()

        return dateFormat.format(cal.time)
    }

    private fun getPrivateFile(context: Context, fileName: String): File {
        return File(context.getDir(PRIVATE_FILES_TAG, Context.MODE_PRIVATE), fileName)
    }

    @Suppress("SameParameterValue")
    private fun getExternalPicturesFile(context: Context, fileName: String): File {
        // Can be null when external storage is unavailable; File(null, name) then yields a bare
        // relative path.
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(externalFilesDir, fileName)
    }

    /**
     * File.delete reports failure by returning false, which is ignored here, so a file that wasn't
     * removed goes unnoticed.
     */
    @JvmStatic
    fun tryDeleteFile(file: File) {
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies in 1 KB chunks, creating or truncating dst. Returns true once the loop ends, even if
     * closing fails. Any Exception yields false. Other Throwables are rethrown after an attempt to
     * close both streams.
     */
    @JvmStatic
    fun copy(src: File, dst: File): Boolean {
        var inputStream: InputStream? = null
        var outStream: OutputStream? = null

        try {
            inputStream = FileInputStream(src)
            outStream = FileOutputStream(dst)

            val buf = ByteArray(1024)
            var len: Int

            while (inputStream.read(buf).also { len = it } > 0) {
                outStream.write(buf, 0, len)
            }

            try {
                inputStream.close()
                outStream.close()
            } catch (inner: Exception) {
                inner.printStackTrace()
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()

            try {
                inputStream?.close()
                outStream?.close()
            } catch (inner: Exception) {
                inner.printStackTrace()
            }

            return false
        } catch (t: Throwable) {
            try {
                inputStream?.close()
                outStream?.close()
            } catch (inner: Exception) {
                inner.printStackTrace()
            }

            throw t
        }
    }

    /**
     * Each entry holds a public directory name, used as the MediaStore RELATIVE_PATH base on Q and
     * above and as the public directory below Q.
     */
    enum class PublicStorageToSaveFile(val directory: String) {
        DOWNLOADS(Objects.requireNonNull(Environment.DIRECTORY_DOWNLOADS, "DIRECTORY_DOWNLOADS must not be null")),
        PICTURES(Objects.requireNonNull(Environment.DIRECTORY_PICTURES, "DIRECTORY_PICTURES must not be null"));
    }

    /**
     * Example: setOf(PDF, CSV) launches with arrayOf("application/pdf",
     * "text/comma-separated-values"). If launch throws, for instance when no app handles the
     * request, the callback is cleared so it isn't left pending.
     */
    fun selectFile(activity: BaseActivity, mimeTypes: Set<MimeType>, callback: (Uri) -> Unit) {
        fileSelectionCallback = callback
        try {
            activity.filePickerLauncher.launch(mimeTypes.map { it.value }.toTypedArray())
        } catch (e: Exception) {
            fileSelectionCallback = null
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun saveDataInPublicStorage(
        activity: Activity,
        filename: String,
        mime: String,
        publicStorage: PublicStorageToSaveFile,
        subDirectory: String?,
        inputDataFunction: (OutputStream) -> Boolean,
        resultCallback: Consumer<Boolean?>?
    ) {
        // MediaStore inserts on Q and above need no storage permission. Older versions write
        // straight into the public directory, so the save runs only through the storage permission
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveData(activity, filename, mime, publicStorage, subDirectory, inputDataFunction, resultCallback)
        } else {
            PermissionUtils.checkPermissionAndRun(activity, PermissionGroup.STORAGE, {
                saveData(activity, filename, mime, publicStorage, subDirectory, inputDataFunction, resultCallback)
            })
        }
    }

    /**
     * Reads SIZE from the first row. Null when the query returns no cursor or no rows; `use`
     * closes the cursor.
     */
    fun getFileSize(context: Context, fileUri: Uri): Int? =
        getFileCursor(context, fileUri)?.use { cursor ->
            cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE))
        }


    /**
     * Copies the content into cacheDir under its display name, overwriting any file with that
     * name. Null when no stream opens or any step throws.
     */
    fun getFile(context: Context, fileUri: Uri): File? =
        ExceptionUtils.runCatchingWithCrashRecording {
            context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
                val file = File(context.cacheDir, File(getFileName(context, fileUri)).name)
                // Rejects names such as ".." whose canonical location isn't directly inside
                // cacheDir.
                if (file.canonicalFile.parent != context.cacheDir.canonicalPath) return@use null
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                file
            }
        }.getOrNull()


    /**
     * The lint suppression covers getColumnIndex possibly returning -1. Yields "" when there is no
     * cursor.
     */
    @SuppressLint("Range")
    internal fun getFileName(context: Context, fileUri: Uri): String =
        getFileCursor(context, fileUri)?.use { cursor ->
            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        }.orEmpty()


    /**
     * Returns a cursor already on its first row, which the caller owns and must close; both
     * callers do so with `use`. A cursor with no rows is closed here and null is returned.
     */
    @SuppressLint("Range")
    private fun getFileCursor(context: Context, fileUri: Uri): Cursor? {
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val cursor = context.contentResolver
            .query(
                fileUri,
                projection,
                null,
                null,
                null
            )
        return if (cursor != null && cursor.moveToFirst()) {
            cursor
        } else {
            cursor?.close()
            null
        }
    }


    /**
     * The uri passed to the notification comes from the MediaStore insert on Q and above, and from
     * FileProvider below Q, where it may be null.
     */
    private fun saveData(
        activity: Activity,
        filename: String,
        mime: String,
        publicStorage: PublicStorageToSaveFile,
        subDirectory: String?,
        inputDataFunction: (OutputStream) -> Boolean,
        resultCallback: Consumer<Boolean?>?
    ) {
        ExceptionUtils.runCatchingWithCrashRecording {
            var out: OutputStream?
            var path: String? = null
            var uri: Uri? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = activity.contentResolver
                val contentUri = when (publicStorage) {
                    PublicStorageToSaveFile.DOWNLOADS -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    PublicStorageToSaveFile.PICTURES -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                val contentValues = ContentValues().apply {
                    @Suppress("WrongConstant") put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, mime)
                    // subDirectory is appended without a separator, so DOWNLOADS with "/Reports"
                    // gives "Download/Reports".
                    put(MediaStore.MediaColumns.RELATIVE_PATH, publicStorage.directory + (subDirectory ?: ""))
                }
                // A null insert leaves out null, which reports false below.
                uri = resolver.insert(contentUri, contentValues)
                out = if (uri != null) activity.contentResolver.openOutputStream(uri) else null

            } else {
                val directory =
                    File(Environment.getExternalStoragePublicDirectory(publicStorage.directory).absolutePath + (subDirectory ?: ""))

                directory.mkdirs()
                val file = File(directory, filename)

                uri = getExternalUriForExternalFile(activity, file)
                // Creates or truncates the file.
                out = FileOutputStream(file)
                // path is set only below Q, so the media scan below runs only for direct file
                // writes.
                path = file.path
            }

            if (out == null) {
                resultCallback?.accept(false)
            } else {
                // The stream is flushed and closed even if inputDataFunction throws; the exception
                // then leaves the block and onFailure reports false.
                val success = try {
                    inputDataFunction(out)
                } finally {
                    out.flush()
                    out.close()
                }

                if (success) {
                    showNotificationForSavedFile(activity, uri, filename, mime)
                    // Scanning makes a directly written file visible to other apps through
                    // MediaStore.
                    path?.let { MediaScannerConnection.scanFile(activity, arrayOf(it), null, null) }
                    resultCallback?.accept(true)
                } else {
                    resultCallback?.accept(false)
                }
            }
        }.onFailure {
            resultCallback?.accept(false)
        }
    }

    /**
     * Posts on "channel_id_2", which must already exist on Android 8 and above for the
     * notification to appear. The fixed id 0 means each save replaces the previous notification.
     */
    internal fun showNotificationForSavedFile(context: Context, uri: Uri?, fileName: String, mime: String) {
        val resultIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            // Lets the viewer that opens the notification read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, mime)
        }

        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntentFlagsUtils.addImmutableFlag(0))
        val builder = NotificationCompat.Builder(context, "channel_id_2").apply {
            setContentTitle(context.getString(R.string.download_completed))
            setContentText(fileName)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            setSmallIcon(R.mipmap.ic_launcher)
            setContentIntent(resultPendingIntent)
            setAutoCancel(true)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(0, builder.build())
    }

}
