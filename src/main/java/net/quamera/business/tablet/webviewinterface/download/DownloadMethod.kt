/*
 * Decodes Base64 content sent by the web view and writes the bytes to a named file in public
 * downloads. No result is posted back.
 */
package net.quamera.business.tablet.webviewinterface.download

import android.util.Base64

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.FileUtils

/**
 * Saves Base64-encoded content passed from the web view as a file in public downloads.
 */

class DownloadMethod : WebViewInterfaceMethod<DownloadInputData, Unit>() {

    override fun process(inputData: DownloadInputData?) {
        // A request missing any field is ignored without any answer.
        if (inputData?.filename != null && inputData.mime != null && inputData.content != null) {
            FileUtils.saveDataInPublicStorage(
                    activity,
                    inputData.filename,
                    inputData.mime,
                    FileUtils.PublicStorageToSaveFile.DOWNLOADS,
                    null,
                    {
                        // Decoding runs inside the write callback; malformed Base64 makes
                        // Base64.decode throw IllegalArgumentException.
                        val bytes = Base64.decode(inputData.content, Base64.DEFAULT)
                        it.write(bytes)
                        true
                    },
                    null
            )
        }
    }

}
