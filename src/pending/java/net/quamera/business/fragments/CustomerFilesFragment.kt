/*
 * Shows a customer's attached files in a list and lets the user upload a picked document, delete a
 * file after confirming, or download one. newInstance puts the customer id and the file list into
 * the arguments, and onCreateView copies them into mCustomerId and mCustomerFiles. That one list
 * backs the adapter and is changed by the upload and delete callbacks, which run on the UI thread
 * and then refresh the adapter and the empty-state view. When the header's left object is clicked,
 * the current list is handed back as the close result.
 */
package net.quamera.business.fragments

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
import androidx.recyclerview.widget.RecyclerView

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentCustomerFilesBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.CustomerAttachmentRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.GetCustomerFilesResponse
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomerFileView
import net.quamera.business.views.header.TextHeaderView

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CustomerFilesFragment : BaseFragment() {
    lateinit var mBinding: FragmentCustomerFilesBinding
    val mFilesAdapter = FilesAdapter()
    /**
     * Holds RecyclerView.NO_POSITION (-1) unless a row's remove action has marked a file;
     * onActivityResult resets it after removal starts.
     */
    private var mPositionToDelete = RecyclerView.NO_POSITION
    /**
     * Stays 0 if the arguments lack "customer_id" and becomes null if there are no arguments at
     * all.
     */
    private var mCustomerId: Int? = 0

    private var mCustomerFiles: ArrayList<AttachedFile> = arrayListOf()

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; maxSizeString is only the text shown in the error and
     * must be kept in step by hand.
     */
    private val MAX_FILE_SIZE_IN_BYTES = 10 * 1024 * 1024
    private val maxSizeString = "10 MB"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 2 is the one the add-file picker is started with; the picked document's Uri
        // is in data.data.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            uploadSelectedFile(data.data as Uri)
        } else if (requestCode == 63 && resultCode == Activity.RESULT_OK && mPositionToDelete != RecyclerView.NO_POSITION) {
            removeSelectedFile(mPositionToDelete)
            mPositionToDelete = RecyclerView.NO_POSITION
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_files, container, false)

        // initData must run before confViews, because handleNoFilesYetVisibility and the adapter
        // read mCustomerFiles.
        initData()
        confViews()

        return mBinding.root
    }


    // **********************************************************************************************
    // *************************************** Private methods **************************************
    // **********************************************************************************************

    private fun initData() {
        mCustomerId = arguments?.getInt("customer_id", 0)
        // Replaces the empty default list, so the adapter set up in confViews sees the passed
        // files.
        mCustomerFiles = arguments?.getSerializable("customer_files") as ArrayList<AttachedFile>
    }

    private fun confViews() {
        val isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        handleNoFilesYetVisibility()

        mBinding.filesList.layoutManager = WideLinearLayoutManager(contextActivity)
        mBinding.filesList.adapter = mFilesAdapter
        // ACTION_OPEN_DOCUMENT exists only from KitKat on, so older devices get no add button and
        // no click listener.
        mBinding.buttonsLayout.visibility = if (!isKitKatOrLater) View.GONE else View.VISIBLE

        if (isKitKatOrLater) {
            mBinding.addNewFile.setOnClickListener {
                // pick any openable document through the Storage Access Framework
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                startActivityForResult(intent, 2)
            }
        }

        mBinding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                val intent = Intent()
                // The list sent back includes every upload and deletion made while the fragment
                // was open.
                intent.putExtra("customer_files", mCustomerFiles)
                viewManager.onCloseWithResult(this@CustomerFilesFragment, Activity.RESULT_OK, intent)
            }

            override fun onRightObjClicked() {}
        })
    }

    /** Removes the file marked for deletion */
    private fun removeSelectedFile(position: Int) {
        showProgressDialog()

        val request = QuameraApplication
                .getRetrofit()
                .create(CustomerAttachmentRequest::class.java)

        // The index is fixed when the request is sent, and the row at that index is removed once
        // the reply arrives.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.delete(QuameraApplication.getBusinessId(), mCustomerId!!, mCustomerFiles[position].id),
                object : RequestResultListener {
                    override fun onRequestResultReady(response: BaseResponse?) {
                        // The callback hops to the UI thread before it touches the dialog, the
                        // list, the adapter and the views.
                        contextActivity.runOnUiThread(object : Runnable {
                            override fun run() {
                                hideProgressDialog()

                                // A null response only dismisses the progress dialog; the list is
                                // left unchanged.
                                if (response == null) return

                                if (response.hasException()) {
                                    UiUtils.showToastFromException(contextActivity, response)
                                } else {
                                    response as EmptyResponse
                                    mCustomerFiles.removeAt(position)
                                    mFilesAdapter.notifyDataSetChanged()
                                    handleNoFilesYetVisibility()
                                    UiUtils.showSuccessToast(contextActivity, getContextString(R.string.deleted))
                                }
                            }
                        })

                    }
                }
        )
    }

    private fun uploadSelectedFile(fileUri: Uri) {
        // Kept outside the try so both catch blocks can close the cursor when opening or reading
        // throws.
        var cursor: Cursor? = null
        try {
            val fileData = getFileData(fileUri)
            cursor = fileData

            fileData?.let {
                // An empty result cursor means there is nothing to upload, so the method returns
                // quietly.
                if (!it.moveToFirst()) {
                    fileData.close()
                    return
                }

                val fileSizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
                val fileNameColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)

                val fileSize = it.getLong(fileSizeColumn)
                // The first guard uses the size the provider reports, which rejects large files
                // before any bytes are read.
                if (fileSize > MAX_FILE_SIZE_IN_BYTES) {
                    UiUtils.showErrorToast(contextActivity, String.format(getContextString(R.string.file_too_big_error), maxSizeString))
                    fileData.close()
                    return
                }

                val inputStream = contextActivity.contentResolver.openInputStream(fileUri)
                // The whole file is held in memory. The read stops once it passes 10 MB.
                val byteArray = inputStream.use { stream -> readAtMost(stream, MAX_FILE_SIZE_IN_BYTES) }
                // The second guard counts the bytes actually read, so a file whose stream yields
                // more than the limit is still rejected.
                if (byteArray == null) {
                    UiUtils.showErrorToast(contextActivity, String.format(getContextString(R.string.file_too_big_error), maxSizeString))
                    fileData.close()
                    return
                }
                // The display name is read before the cursor is closed, and it becomes the
                // multipart file name.
                val originalName = fileData.getString(fileNameColumn)
                fileData.close()

                showProgressDialog()

                // The form field is "attached_file", and every file is sent with the generic
                // application/octet-stream type.
                val multipartFile = MultipartBody.Part.createFormData("attached_file", originalName, RequestBody.create(MediaType.parse("application/octet-stream"), byteArray))
                val request = QuameraApplication
                        .getRetrofit()
                        .create(CustomerAttachmentRequest::class.java)

                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        request.post(QuameraApplication.getBusinessId(), mCustomerId!!, multipartFile),
                        object : RequestResultListener {
                            override fun onRequestResultReady(response: BaseResponse?) {
                                contextActivity.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        hideProgressDialog()

                                        if (response == null) return

                                        if (response.hasException()) {
                                            UiUtils.showToastFromException(contextActivity, response)
                                        } else {
                                            response as GetCustomerFilesResponse
                                            // The new entry is built from the server's reply, so
                                            // it carries the id that later deletes and downloads
                                            // use.
                                            mCustomerFiles.add(AttachedFile(response.id, response.originalName, response.url))
                                            mFilesAdapter.notifyDataSetChanged()
                                            handleNoFilesYetVisibility()
                                            UiUtils.showSuccessToast(contextActivity, getContextString(R.string.file_uploaded))
                                        }
                                    }
                                })

                            }
                        }
                )
            }
        } catch (exc: IOException) {
            // openInputStream throws FileNotFoundException when the picked document can no longer
            // be opened; the read throws other IOExceptions.
            cursor?.close()
            UiUtils.showErrorToast(contextActivity, exc.message)
        } catch (exc: SecurityException) {
            cursor?.close()
            UiUtils.showErrorToast(contextActivity, exc.message)
        }
    }

    /**
     * Reads in 8 KB chunks and returns null as soon as the total would pass limit. An empty stream
     * gives an empty array, and exactly limit bytes is accepted.
     */
    private fun readAtMost(inputStream: InputStream, limit: Int): ByteArray? {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) return out.toByteArray()
            // For example, with 10,480,000 bytes buffered and 8,192 more read, 10,488,192 >
            // 10,485,760, so the result is null.
            if (out.size() + read > limit) return null
            out.write(buffer, 0, read)
        }
    }

    /**
     * Builds a relative path and leaves fetching and saving under the file's original name to
     * DownloadUtils.
     */
    internal fun downloadFile(position: Int) {
        val activity = (contextActivity as Activity)
        val businessId = QuameraApplication.getBusinessId()
        val customerId = mCustomerId.toString()
        val attachmentId =  mCustomerFiles[position].id.toString()
        // For example, business 5, customer 12 and attachment 7 give
        // "me/businesses/5/customers/12/attached_files/7/download".
        val downloadUrl = "me/businesses/$businessId/customers/$customerId/attached_files/$attachmentId/download"
        DownloadUtils.downloadFile(activity, downloadUrl, mCustomerFiles[position].originalName)
    }

    private fun getFileData(uri: Uri): Cursor? {
        // Asks only for the name and size columns, which uploadSelectedFile looks up by index.
        val s = contextActivity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
        return s
    }

    internal fun handleNoFilesYetVisibility() {
        // Called after every change to the list so the placeholder matches whether it is empty.
        mBinding.noFilesYet.visibility = if (mCustomerFiles.isEmpty()) View.VISIBLE else View.GONE
    }


    inner class FilesAdapter : RecyclerView.Adapter<FilesViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilesViewHolder {
            return FilesViewHolder(CustomerFileView(contextActivity))
        }

        override fun getItemCount(): Int {
            // The row count comes straight from mCustomerFiles, so any change there needs a
            // notifyDataSetChanged to show.
            return mCustomerFiles.size
        }

        override fun onBindViewHolder(viewHolder: FilesViewHolder, position: Int) {
            viewHolder.bind()
        }
    }

    inner class FilesViewHolder(itemView: CustomerFileView) : RecyclerView.ViewHolder(itemView) {
        private val mItemView = itemView

        fun bind() {
            // The second argument is true only for the last row. The listeners read
            // adapterPosition when clicked, not when bound, so they act on the row's current
            // index.
            mItemView.assign(mCustomerFiles[adapterPosition].originalName, adapterPosition == mCustomerFiles.size - 1, object : CustomerFileView.FileViewListener {
                override fun onFileNameClicked() {
                    downloadFile(adapterPosition)
                }

                override fun onRemoveClicked() {
                    // Records which row to remove once the confirmation comes back through
                    // onActivityResult.
                    mPositionToDelete = adapterPosition
                    onConfirmDialogRequested(false, String.format(getContextString(R.string.delete_file), mCustomerFiles[adapterPosition].originalName), null,
                            getContextString(R.string.cancel), getContextString(R.string.delete), true)
                }
            })
        }
    }


    companion object {
        fun newInstance(customerId: Int, customerFiles: ArrayList<AttachedFile>): CustomerFilesFragment {
            val fragment = CustomerFilesFragment()
            fragment.setTargetFragment(null, 336)

            val bundle = Bundle()
            // These keys must match the ones initData reads.
            bundle.putInt("customer_id", customerId)
            bundle.putSerializable("customer_files", customerFiles)
            fragment.arguments = bundle

            return fragment
        }
    }

}
