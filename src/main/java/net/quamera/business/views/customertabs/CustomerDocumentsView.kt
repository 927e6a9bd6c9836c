/*
 * Shows a customer's attached files and custom forms in one scrolling list, with an add-file
 * button and an empty layout when there is nothing to show. The owner calls assign to replace the
 * files and append a page of custom forms with the total form count, assignAttachedFiles to
 * replace only the files, and resetState before loading a different set. Each of these rebuilds
 * the adapter's row types from the two shared lists, so files come first, then forms, then a
 * loader row while fewer forms are held than the total. Clicks and next-page requests go out
 * through listener, and nothing is sent while it is null.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerDocumentsBinding
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.lib.data.business.customforms.CustomForm
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomerFileView
import net.quamera.business.views.ListBottomLoaderView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.business.views.customforms.CustomerCustomFormItemView

class CustomerDocumentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * during construction.
     */
    private val binding: ViewCustomerDocumentsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_customer_documents, this, true)
    var listener: Listener? = null
    private val attachedFiles = ArrayList<AttachedFile>()
    private val customForms = ArrayList<CustomForm>()
    /**
     * Total count given by the caller; while customForms holds fewer than this, the adapter adds a
     * loader row at the end.
     */
    private var customFormsCount = 0
    private val documentsAdapter = DocumentsAdapter()
    /**
     * Receives a page number from the recycler view's scroll updates and passes it on, so the
     * owner can fetch more custom forms and append them through assign.
     */
    private val onScrollListener = UpdateOnScrollRecyclerView.UpdateOnScrollListener {
        listener?.onCustomFormNewPageRequested(it)
    }

    init {
        binding.recyclerView.layoutManager = WideLinearLayoutManager(context)
        binding.recyclerView.adapter = documentsAdapter

        binding.addFile.setOnClickListener {
            listener?.onAddNewFileClicked()
        }
    }

    inner class DocumentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_DOCUMENT = 0
        private val VIEW_TYPE_CUSTOM_FORM = 1
        private val VIEW_TYPE_LOADER = 2
        /**
         * One entry per row, rebuilt by notifyDataChanged; both the item count and each row's type
         * are read from it.
         */
        private val viewTypes = ArrayList<Int>()

        /**
         * Example: 2 files, 3 forms and a total of 10 give [0, 0, 1, 1, 1, 2], six rows; with a
         * total of 3 there is no loader row.
         */
        fun notifyDataChanged() {
            viewTypes.clear()
            attachedFiles.forEach { _ ->
                viewTypes.add(VIEW_TYPE_DOCUMENT)
            }

            customForms.forEach { _ ->
                viewTypes.add(VIEW_TYPE_CUSTOM_FORM)
            }

            if (customForms.size < customFormsCount) {
                viewTypes.add(VIEW_TYPE_LOADER)
            }

            notifyDataSetChanged()
        }

        /**
         * Any type other than document or custom form gets a loader view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = context

            if (viewType == VIEW_TYPE_DOCUMENT) {
                val view = CustomerFileView(context)
                return DocumentViewHolder(view)
            } else if (viewType == VIEW_TYPE_CUSTOM_FORM) {
                val view = CustomerCustomFormItemView(context)
                return CustomFormViewHolder(view)
            } else {
                val view = ListBottomLoaderView(context)
                return LoaderViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes.get(position)
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Loader rows match neither branch and get no binding.
            if (holder is DocumentViewHolder) {
                // Documents occupy the first rows, so the position is also the index into
                // attachedFiles, and it is the value reported for download or removal.
                holder.view.assign(attachedFiles.get(position), false)
                holder.view.setListener(object: CustomerFileView.Listener {
                    override fun onFileNameClicked() {
                        listener?.onDownloadFileClicked(position)
                    }

                    override fun onRemoveClicked() {
                        listener?.onRemoveFileClicked(position)
                    }
                })
            } else if (holder is CustomFormViewHolder) {
                // custom forms follow the documents, so offset by the first custom form position
                val customForm = customForms.get(position - viewTypes.indexOf(VIEW_TYPE_CUSTOM_FORM))
                // For example, with 2 files, position 3 gives index 3 - 2 = 1, the second held
                // form; a click hands that form object to the listener.
                holder.view.assign(customForm)
                holder.view.setOnClickListener {
                    listener?.onCustomFormClicked(customForm)
                }
                
            }
        }

        /**
         * Each holder keeps its typed view so onBindViewHolder can call assign without casting
         * itemView.
         */
        inner class DocumentViewHolder(itemView: CustomerFileView) : RecyclerView.ViewHolder(itemView) {
            var view = itemView
        }

        inner class CustomFormViewHolder(itemView: CustomerCustomFormItemView) : RecyclerView.ViewHolder(itemView) {
            var view = itemView
        }

        inner class LoaderViewHolder(itemView: ListBottomLoaderView) : RecyclerView.ViewHolder(itemView) {
            var view = itemView
        }
    }

    /**
     * Custom forms are appended page by page in assign, so they must be cleared here before
     * loading a different set. The adapter is notified so its rows match the cleared lists.
     */
    fun resetState() {
        binding.recyclerView.resetState()
        attachedFiles.clear()
        customForms.clear()
        customFormsCount = 0
        documentsAdapter.notifyDataChanged()
    }

    /**
     * Attached files are replaced, but custom forms are appended to those already held. The empty
     * layout is shown only when both lists are non-null and empty and no custom forms are held. A
     * null list does not count as empty. On that early return, the stored data and
     * customFormsCount stay unchanged.
     */
    fun assign(attachedFiles: List<AttachedFile>?, customFormsToAdd: ArrayList<CustomForm>?, customFormsCount: Int) {
        // Hidden first so the loader is also gone when the early return shows the empty layout.
        binding.loader.visibility = GONE
        if (attachedFiles?.isEmpty() ?: false && customFormsToAdd?.isEmpty() ?: false && this.customForms.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = GONE
            return
        }
        
        // Cleared even when null is passed, which leaves no document rows.
        this.attachedFiles.clear()
        attachedFiles?.let {
            this.attachedFiles.addAll(attachedFiles)
        }

        customFormsToAdd?.let {
            this.customForms.addAll(it)
        }

        // Stored before the adapter refresh, because notifyDataChanged compares it with
        // customForms.size to decide on the loader row.
        this.customFormsCount = customFormsCount
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // If the recycler view can still take more elements, it is only told the new custom form
        // count; otherwise scroll updates are set up with the total, the current count and
        // onScrollListener.
        if (binding.recyclerView.canAddMoreElements()) {
            binding.recyclerView.notifyItemsLoaded(this.customForms.size)
        } else {
            binding.recyclerView.configureOnScrollUpdates(true, 5, customFormsCount,
                    this.customForms.size, onScrollListener)
        }
        documentsAdapter.notifyDataChanged()

    }

    /**
     * Replaces only the attached files; custom forms, customFormsCount, the loader and the scroll
     * setup stay as they are. The empty layout is shown only for a non-null empty list while no
     * custom forms are held, and then the stored files are left unchanged.
     */
    fun assignAttachedFiles(attachedFiles: List<AttachedFile>?) {
        if (attachedFiles?.isEmpty() ?: false && customForms.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = GONE
            return
        }

        this.attachedFiles.clear()
        attachedFiles?.let {
            this.attachedFiles.addAll(attachedFiles)
        }

        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        documentsAdapter.notifyDataChanged()
    }

    /**
     * File positions are indexes into the files last assigned, and page comes from the recycler
     * view's scroll updates.
     */
    interface Listener {
        fun onAddNewFileClicked()
        fun onDownloadFileClicked(filePosition: Int)
        fun onRemoveFileClicked(positionToDelete: Int)
        fun onCustomFormClicked(customForm: CustomForm)
        fun onCustomFormNewPageRequested(page: Int)
    }
}
