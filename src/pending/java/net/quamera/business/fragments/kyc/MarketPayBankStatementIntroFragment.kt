/*
 * Lets the user supply a bank statement either by taking a photo through the view manager or by
 * picking an image or PDF file, which is uploaded as a BANK_STATEMENT document for the current
 * business. The picked file comes back in onActivityResult, which reads its name through a content
 * resolver query and reads its bytes. It then builds MarketPayDocumentParams with the optional
 * description and posts them asynchronously, showing a progress dialog until the reply arrives on
 * the UI thread. A successful upload shows a toast and requests the KYC done screen. Going back
 * closes the screen as cancelled and restores the bottom menu that onCreateView hides.
 */
package net.quamera.business.fragments.kyc

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.util.IOUtils
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentMarketPayBankStatementIntroBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.kyc.PostDocumentImageRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.kyc.DocumentType
import net.quamera.business.lib.data.business.kyc.MarketPayDocumentParams
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TwoTextHeaderView

class MarketPayBankStatementIntroFragment : KycBaseFragment() {

    lateinit var binding: FragmentMarketPayBankStatementIntroBinding
    /**
     * Passed as the last argument of the document params; it stays null unless set from outside.
     */
    var description: String? = null

    /**
     * The result code is checked before the request code, so a 1001 result closes the screen
     * whatever request produced it; request code 2 matches the file picker launched from
     * uploadFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 1001 closes this screen as successful
        if (resultCode == 1001) {
            viewManager.onCloseWithResult(this, Activity.RESULT_OK, data)
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            uri?.let {
                // The returned cursor holds the display name and size; a null or empty cursor
                // means nothing is uploaded and no message is shown.
                val cursor = getFileData(uri)

                if (cursor != null && cursor.moveToFirst()) {
                    try {
                        val inputStream = contextActivity.contentResolver.openInputStream(uri)
                        // The whole file is read into memory, and use closes the stream even if
                        // reading fails.
                        val imageData = inputStream.use { IOUtils.toByteArray(it) }
                        val typeMime =
                            contextActivity.contentResolver.getType(uri) ?: "image/*"
                        val typeDocument = DocumentType.BANK_STATEMENT.type
                        val parameters: MarketPayDocumentParams =
                            MarketPayDocumentParams(
                                null,
                                imageData,
                                typeDocument,
                                typeMime,
                                cursor.getString(0),
                                description
                            )


                        val request =
                            QuameraApplication.getRetrofit().create(
                                PostDocumentImageRequest::class.java
                            )
                        // Any exception thrown before this point still reaches the catch, which
                        // hides a dialog that was never shown.
                        showProgressDialog()
                        QuameraApplication.getConnectionHandlerAsync().addRequest(
                            request.post(
                                QuameraApplication.getBusinessId(),
                                parameters.parts
                            ), object : RequestResultListener {
                                override fun onRequestResultReady(response: BaseResponse?) {
                                    contextActivity.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // The dialog is hidden first for every response,
                                            // including a null one, which then does nothing else.
                                            hideProgressDialog()

                                            response?.let {
                                                if (it.hasException()) {
                                                    UiUtils.showToastFromException(
                                                        contextActivity,
                                                        it
                                                    )
                                                } else {
                                                    UiUtils.showSuccessToast(
                                                        contextActivity,
                                                        getContextString(R.string.picture_uploaded)
                                                    )
                                                    viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.UPLOAD_DOCUMENT_PHOTO)
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        )
                    } catch (e: Exception) {
                        // Failures while reading the file or building the request end here with a
                        // generic error toast instead of crashing.
                        hideProgressDialog()
                        UiUtils.showErrorToast(contextActivity, R.string.something_went_wrong)
                    } finally {
                        // The cursor is closed on both paths; the asynchronous upload does not
                        // need it because the file name has already been read.
                        cursor.close()
                    }
                } else {
                    cursor?.close()
                }
            }
        }
    }

    private fun getFileData(uri: Uri): Cursor? {
        // The order matters: DISPLAY_NAME must stay first for cursor.getString(0) in
        // onActivityResult.
        val filePathColumn = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE);
        return contextActivity.contentResolver.query(uri, filePathColumn, null, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hidden while this screen is shown and made visible again in onBackRequested.
        viewManager.onSetDownMenuVisibility(View.GONE)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_market_pay_bank_statement_intro,
            container,
            false
        )

        binding.header.setOnHeaderStatusListener(object :
            TwoTextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                onBackRequested()
            }

            override fun onRightObjClicked() {}
        })

        // Take picture
        binding.takePicture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewManager.onMarketPayBankStatementPhotoRequested()
            }
        })

        // Click upload file - go straight to file picker
        binding.uploadFile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Below KitKat the click does nothing, because ACTION_OPEN_DOCUMENT needs that API
                // level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val photoIntent: Intent =
                        Intent(Intent.ACTION_OPEN_DOCUMENT)
                    photoIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    photoIntent.type = "*/*"

                    val mimeTypes = arrayOf("image/*", "application/pdf")
                    photoIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

                    // The qualified this is required because inside the anonymous listener a plain
                    // this would refer to the listener.
                    MarketPayBankStatementIntroFragment@ this@MarketPayBankStatementIntroFragment.startActivityForResult(
                        photoIntent,
                        2
                    )
                }
            }
        })

        return binding.root
    }

    override fun onBackRequested(): Boolean {
        viewManager.onSetDownMenuVisibility(View.VISIBLE)
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
        return false
    }

    companion object {
        fun newInstance(): MarketPayBankStatementIntroFragment {
            // Only the request code is set, without a target fragment
            val f = MarketPayBankStatementIntroFragment()
            f.setTargetFragment(null, 344)
            return f
        }
    }
}
