/*
 * Queues file downloads through the Android DownloadManager into a public external-storage
 * directory, showing a toast once the request is queued or when it fails. A caller builds one of
 * the FileToDownload subclasses, whose constructor works out the URL, the file name and whether
 * access headers are sent, then passes it to downloadFile with a DownloadDirectory. Below Android
 * Q the storage permission is checked first and the download runs from that check's callback. The
 * private URL builders and the host check read Request's shared server settings at the moment a
 * subclass is constructed.
 */
package net.quamera.business.utils

import android.app.Activity
import android.app.DownloadManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.mvvm.boost.help.BoostPreventChargesViewModel
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

object DownloadUtils {

    private const val TAG = "DownloadUtils"

    /**
     * Downloads requested file to chosen sub-directory in [Environment.getExternalStoragePublicDirectory]
     */
    @JvmStatic
    @JvmOverloads
    fun downloadFile(
        activity: Activity,
        fileToDownload: FileToDownload,
        downloadDirectory: DownloadDirectory = DownloadDirectory.DOWNLOADS
    ) {
        Log.d(TAG, "Download file from url: ${fileToDownload.url}")

        // From Q onward the download is queued without a permission check; on older versions it
        // runs only from the PermissionUtils callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download(activity, fileToDownload, downloadDirectory)
        } else {
            PermissionUtils.checkPermissionAndRun(activity, PermissionGroup.STORAGE, {
                download(activity, fileToDownload, downloadDirectory)
            })
        }
    }

    private fun download(
        activity: Activity,
        fileToDownload: FileToDownload,
        downloadDirectory: DownloadDirectory
    ) {
        // getSystemService can return null, in which case the error toast is shown and nothing is
        // queued.
        val downloadManager: DownloadManager? =
            ContextCompat.getSystemService(activity, DownloadManager::class.java)

        if (downloadManager == null) {
            showDownloadErrorToast(activity)
            return
        }

        // Any exception thrown while building or enqueuing the request is caught and recorded, for
        // example the IllegalArgumentException DownloadManager.Request throws for a non-http(s)
        // URL; a non-null exception then triggers the error toast.
        val exception = ExceptionUtils.runCatchingWithCrashRecording {
            val request = DownloadManager.Request(Uri.parse(fileToDownload.url))
            //add Quamera headers needed for api request if necessary
            if (fileToDownload.addQuameraAccessHeaders) {
                // Invoice turns these headers off, and WebViewFile sends them only when
                // isServerUrl accepts its host, so the token and key go to the app's server host
                // or its subdomains.
                request.addRequestHeader(
                    "X-ACCESS-TOKEN",
                    QuameraApplication.getAccessToken()
                )
                // With no server configured the header is still added, with an empty value.
                request.addRequestHeader(
                    "X-Api-Key",
                    Request.server?.apiKey ?: ""
                )
            }
            request.setDestinationInExternalPublicDir(
                downloadDirectory.path,
                fileToDownload.fileName
            )
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            downloadManager.enqueue(request)

            // Posting through runOnUiThread keeps the toast on the main thread whichever thread
            // called download.
            activity.runOnUiThread {
                UiUtils.showSuccessToast(activity, R.string.downloading)
            }
        }.exceptionOrNull()

        if (exception != null) {
            showDownloadErrorToast(activity)
        }
    }

    private fun showDownloadErrorToast(activity: Activity) {
        activity.runOnUiThread {
            UiUtils.showErrorToast(activity, R.string.attachment_download_failed)
        }
    }

    private fun getRequestUrlForDownloadManager(businessId: Int): String {
        return StringBuilder("${Request.serverAddress}/api").apply {
            if (!Request.apiCountry.isNullOrEmpty()) {
                // country subdomain is inserted right after the "https://" scheme for non-local servers
                if (Request.server?.isLocal != true) {
                    this.insert(8, "${Request.apiCountry}.")
                }
                this.append("/${Request.apiCountry}")
            }
            MicroserviceType.CORE.serviceVersion?.let {
                this.append("/$it")
            }
            this.append("/business_api/me/businesses/$businessId/")
        }.toString()
    }

    /**
     * Example with server host "api.example.com": "api.example.com" and "cdn.api.example.com"
     * match, while "evilapi.example.com" does not because the suffix must start with a dot. A
     * missing or empty host on either side gives false.
     */
    private fun isServerUrl(url: String): Boolean {
        val serverHost = Request.serverAddress?.let { Uri.parse(it).host }
        val host = Uri.parse(url).host
        if (serverHost.isNullOrEmpty() || host.isNullOrEmpty()) {
            return false
        }
        return host.equals(serverHost, ignoreCase = true) ||
            host.endsWith(".$serverHost", ignoreCase = true)
    }

    /**
     * The path is appended to Request.requestUrl, wrapped in an OkHttp request so
     * MicroserviceType.CORE.getFormattedUrl can format it, and the formatted URL is returned as a
     * string.
     */
    private fun getRequestUrlForQrCode(businessId: Int): String {
        return MicroserviceType.CORE.getFormattedUrl(
            okhttp3.Request.Builder()
                .url("${Request.requestUrl}me/businesses/$businessId/qr_codes/business_package/")
                .build()
        ).toString()
    }

    /**
     * Built the same way as the QR code URL, but points at the printout of one fiscal receipt.
     */
    private fun getRequestUrlForFiscalReceipt(businessId: Int, fiscalReceiptId: String): String {
        return MicroserviceType.CORE.getFormattedUrl(
            okhttp3.Request.Builder()
                .url("${Request.requestUrl}me/businesses/$businessId/nf525/fiscal_receipts/$fiscalReceiptId/printout/")
                .build()
        ).toString()
    }

    /**
     * List of directories which the file can be stored in.
     *
     * @see [Environment]
     */
    enum class DownloadDirectory(val path: String) {
        /**
         * The path is passed as the directory type to setDestinationInExternalPublicDir.
         */
        DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
        PICTURES(Environment.DIRECTORY_PICTURES)
    }

    /**
     * Base class for files that can be downloaded with manager.
     *
     * If [addQuameraAccessHeaders] is [true] it will also add access token and api key headers
     * to the download manager request
     */
    abstract class FileToDownload private constructor(
        open val url: String = "",
        open val fileName: String = "",
        val addQuameraAccessHeaders: Boolean = true
    ) {

        /**
         * The caller supplies the full URL and name, and no access headers are added because the
         * URL need not be on the app's server.
         */
        class Invoice(override val url: String, override val fileName: String) :
            FileToDownload(addQuameraAccessHeaders = false)

        /**
         * The overriding url and fileName properties are what download reads.
         */
        class FiscalReceiptFile(
            businessId: Int,
            fiscalReceiptUid: String,
            override val fileName: String
        ) : FileToDownload(getRequestUrlForFiscalReceipt(businessId, fiscalReceiptUid), fileName)

        /**
         * The name is guessed from the URL, Content-Disposition and MIME type given by the
         * WebView.
         */
        class WebViewFile(url: String, contentDisposition: String?, mimetype: String?) :
            FileToDownload(
                url,
                URLUtil.guessFileName(url, contentDisposition, mimetype),
                isServerUrl(url)
            )

        /**
         * Both QrCode and TabletFile download from the business QR code package URL and differ
         * only in the caller's file name.
         */
        class QrCode(businessId: Int, override val fileName: String) :
            FileToDownload(getRequestUrlForQrCode(businessId))

        class TabletFile(businessId: Int, override val fileName: String) :
            FileToDownload(getRequestUrlForQrCode(businessId))

        /**
         * The PDF is named from FileUtils.getTimeStamp() plus ".pdf".
         */
        class CustomForm(businessId: Int, customFormId: String) :
            FileToDownload(
                "${getRequestUrlForDownloadManager(businessId)}consents/$customFormId/pdf/",
                "${FileUtils.getTimeStamp()}.pdf"
            )

        class GdprAnnex(businessId: Int) :
            FileToDownload("${getRequestUrlForDownloadManager(businessId)}gdpr_annex/", "gdpr_annex.pdf")

        /**
         * One PDF per read-more option of the boost help, named by the option's path.
         */
        class BoostReadMore(businessId: Int, option: BoostPreventChargesViewModel.ReadMoreOption) :
            FileToDownload("${getRequestUrlForDownloadManager(businessId)}boost/read_more/${option.path}/", "boost_${option.path}.pdf")

        /**
         * The file keeps the attachment's original name, and this URL ends in "download" without a
         * trailing slash.
         */
        class CustomerAttachment(businessId: Int, customerId: Int, file: AttachedFile) :
            FileToDownload(
                url = "${
                    getRequestUrlForDownloadManager(
                        businessId
                    )
                }customers/$customerId/attached_files/${file.id}/download",
                fileName = file.originalName
            )
    }
}
