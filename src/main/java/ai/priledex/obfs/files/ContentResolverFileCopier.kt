/*
 * Turns a content Uri into a local temp file in the external cache directory. It uses the
 * provider's display name and size query to name the file, then streams the content into that
 * file. Query and delete failures are logged and reported as null or false rather than thrown.
 */
package ai.priledex.obfs.files

import ai.priledex.R
import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.events.FileHelper

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

// Copies ContentUri content into a temp file in the external cache dir.
class ContentResolverFileCopier(val context: Context) : FileHelper {

    override fun copyToTempFile(contentUri: ContentUri): File {
        val uri = Uri.parse(contentUri.uriString)
        val defaultName = context.getString(R.string.priledex_default_file_name_without_prefix)

        val fileInfo = queryFileInfo(contentUri)
        // The extension is the text after the last dot and the base name is the text before the
        // first dot, so my.report.pdf gives pdf and my. If the query fails, the default name is
        // used with no extension.
        val fileExtension = fileInfo?.fileName?.substringAfterLast(".", "") ?: ""
        val fileNameWithoutExtension = fileInfo?.fileName?.split(".")?.firstOrNull() ?: defaultName

        // createTempFile rejects prefixes shorter than three characters, so the two-letter my from
        // the example falls back to the default name. The suffix is passed as an empty string, not
        // null, so no .tmp is added.
        val file = File.createTempFile(
            fileNameWithoutExtension.takeIf { it.length >= 3 } ?: defaultName,
            if (fileExtension.isEmpty()) "" else ".$fileExtension",
            context.externalCacheDir,
        )
        // If the resolver returns no stream, the empty temp file is still returned.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            file.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return file
    }

    override fun queryFileInfo(contentUri: ContentUri): FileInfo? {
        return try {
            val uri = Uri.parse(contentUri.uriString)

            val projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
            )

            // A null cursor makes the method return null.
            context.contentResolver.query(uri, projection, null, null, null)
                ?.use { cursor ->

                    val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

                    val sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)

                    // Any failure while reading the row, such as a missing column, lands in the
                    // catch below and gives null.
                    cursor.moveToFirst()
                    val name = cursor.getString(nameIndex)
                    val size = cursor.getLong(sizeIndex)

                    FileInfo(
                        fileName = name,
                        fileSizeBytes = size,
                    )
                }
        } catch (e: Exception) {
            PriledexLogger.d(e)
            null
        }
    }

    // Deletes the file, returning false if that fails.
    override fun deleteFile(file: File): Boolean {
        return try {
            // delete reports failure by returning false, and the catch covers exceptions it
            // throws.
            file.delete()
        } catch (e: Exception) {
            PriledexLogger.d(e)
            false
        }
    }
}
