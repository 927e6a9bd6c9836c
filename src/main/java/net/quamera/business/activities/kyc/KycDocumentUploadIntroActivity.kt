/*
 * Lets the user supply a KYC document for the DocumentType passed in the "document_type" extra,
 * either as a camera photo or as a PDF or image picked from files. onUploadClicked opens a
 * three-button dialog. Browsing starts the system document picker with request code 2.
 * onActivityResult sends the picked Uri to handleFileFromExplorer, which reads the whole file,
 * gets its display name, posts it as multipart parts and opens the KYC done screen on success. Any
 * result that KYCDoneResultUtils accepts as done, whatever the request code, closes this screen
 * with RESULT_OK and passes the data back.
 */
package net.quamera.business.activities.kyc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.core.view.isVisible
import java.io.ByteArrayOutputStream
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityKycDocumentUploadIntroBinding
import net.quamera.business.lib.connection.request.business.kyc.PostDocumentImageRequest
import net.quamera.business.lib.data.business.kyc.DocumentType
import net.quamera.business.lib.data.business.kyc.MarketPayDocumentParams
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.kyc.KycDoneViewModel
import net.quamera.business.utils.KYCDoneResultUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.ui.buttons.ActionButtonParams

class KycDocumentUploadIntroActivity : BaseActivity() {
    lateinit var documentType: DocumentType
    private lateinit var binding: ActivityKycDocumentUploadIntroBinding
    private var description: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtils.inflateActivity(this, R.layout.activity_kyc_document_upload_intro)
        setContentView(binding.root)

        // The cast throws if the extra is missing or not a DocumentType; it has to be set before
        // confViews reads it.
        documentType = intent.getSerializableExtra("document_type") as DocumentType

        confViews()
    }

    private fun confViews() {
        // Only business registration changes the texts and hides the second description line;
        // every other type keeps the layout defaults.
        if (documentType == DocumentType.BUSINESS_REGISTRATION) {
            binding.header.setText(R.string.kyc_company_verification)
            binding.dscLine1.text = getString(R.string.kyc_company_verification_dsc)
            binding.dscLine2.isVisible = false
            binding.upload.text = getString(R.string.kyc_business_registration_document)
        }

        with(binding) {
            header.setListener { onBackPressedAction() }
            upload.setOnClickListener { onUploadClicked() }
        }
    }

    private fun onUploadClicked() {
        val takePhoto = ConfirmDialogViewModel.ButtonData(
            text = getString(R.string.account_photo_camera),
            onClick = {
                PermissionUtils.checkPermissionAndRun(this, PermissionGroup.CAMERA, {
                    // Runs only once camera permission is granted, and hands the same documentType
                    // to the photo flow.
                    NavigationUtilsOld.KycIdPhoto.onKycIdPhotoRequested(this, documentType)
                })
            }
        )

        val browse = ConfirmDialogViewModel.ButtonData(
            text = getString(R.string.browse_files),
            onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    startFileExplorerWithValidityAskIfDebug()
                else
                    PermissionUtils.checkPermissionAndRun(this, PermissionGroup.STORAGE, {
                        startFileExplorerWithValidityAskIfDebug()
                    })
            }
        )

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = null,
                header = null,
                paragraph = null,
                firstButton = takePhoto,
                secondButton = browse,
                thirdButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {})
            )
        )
    }

    fun startFileExplorerWithValidityAskIfDebug() {
        startFileExplorer()
    }

    private fun startFileExplorer() {
        val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // The wildcard type plus EXTRA_MIME_TYPES limits the picker to PDFs and images.
        i.type = "*/*"
        i.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf", "image/*"))

        // Request code 2 must match the branch in onActivityResult, or the picked file is never
        // handled.
        startActivityForResult(i, 2)
    }

    @SuppressLint("Recycle")
    private fun handleFileFromExplorer(data: Intent?) {

        val cursor = data?.data?.let { getFileData(it) }
        // If the query fails or finds no row, nothing is uploaded and no message is shown.
        if (cursor != null && cursor.moveToFirst()) {
            data?.data?.let {
                try {
                    contentResolver.openInputStream(it)?.use { inputStream ->
                        val buffer = ByteArrayOutputStream()
                        val bytes = ByteArray(1024)
                        var nRead: Int
                        // Copies the stream in 1024-byte chunks until read returns -1, so the
                        // whole file is held in memory before upload.
                        while (inputStream.read(bytes).also { nRead = it } != -1) {
                            buffer.write(bytes, 0, nRead)
                        }

                        var image = buffer.toByteArray()

                        val retrofit = QuameraApplication.getRetrofit()
                        val bitmapTypeString = contentResolver.getType(data?.data!!)
                            ?: "image/*"
                        // Column 0 is DISPLAY_NAME because of the projection order in getFileData,
                        // so it is sent as the file name.
                        val documentImageParams = MarketPayDocumentParams(null, image, documentType.type, bitmapTypeString, cursor.getString(0), description)
                        val requestInterface = retrofit.create(PostDocumentImageRequest::class.java)
                        showProgressDialog()
                        // The callback may run off the main thread, so all UI work goes through
                        // runOnUiThread, and the progress dialog is hidden first on every path.
                        QuameraApplication.getConnectionHandlerAsync().addRequest(requestInterface.post(QuameraApplication.getBusinessId(), documentImageParams.parts)) { response ->
                            runOnUiThread {
                                hideProgressDialog()
                                // A null response only hides the progress dialog.
                                response?.let {
                                    // On an error response a toast is shown and the user stays
                                    // here to try again.
                                    if (it.hasException()) {
                                        UiUtils.showToastFromException(this, it)
                                        return@runOnUiThread
                                    }
                                    UiUtils.showSuccessToast(this, getString(R.string.picture_uploaded))
                                    navigateTo(KycDoneViewModel.EntryDataObject(KycDoneViewModel.KycProcessType.UPLOAD_DOCUMENT_PHOTO))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only failures while reading the file or queuing the request land here;
                    // errors inside the later callback are not caught by this block.
                    UiUtils.showErrorToast(this, R.string.something_went_wrong)
                }
            }
        }
        // The cursor is closed whether or not a row was found; the name has already been read by
        // this point.
        cursor?.close()
    }

    @SuppressLint("Recycle")
    private fun getFileData(uri: Uri): Cursor? {
        // Keep DISPLAY_NAME first, since handleFileFromExplorer reads the name by index 0.
        val projection = arrayOf(
            OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
        )
        return contentResolver.query(uri, projection, null, null, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checked before the request code, so a done result from a child screen such as the photo
        // flow closes this screen as well.
        if (KYCDoneResultUtils.isKycDone(resultCode, data)) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, data)
        } else {
            when (requestCode) {
                2 -> {
                    // Nothing happens when the picker is cancelled.
                    if (resultCode != RESULT_OK) return
                    handleFileFromExplorer(data)
                }
            }
        }
    }

    override fun onBackPressedAction() {
        NavigationUtilsOld.cancel(this)
    }
}
