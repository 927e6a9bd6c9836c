/*
 * Shows and edits a customer's patient-file options. On creation it loads the option list for the
 * customer id from the intent and fills the shared patientFileOptions list. A RecyclerView adapter
 * then renders each entry as a free-text input or as a selector. Text rows write edits straight
 * back into the list, while selector rows open a picker whose result returns through
 * onActivityResult, keyed by row position. Saving sends trimmed copies of the list and closes the
 * screen with RESULT_OK on success. Adapter positions map directly to list indexes, and the
 * activity, adapter and view holders all share that one list.
 */
package net.quamera.business.activities.customer

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityPatientFilesBinding
import net.quamera.business.lib.connection.request.business.physio.GetPatientFileOptionsForCustomerRequest
import net.quamera.business.lib.connection.request.business.physio.PutPatientFileOptionsForCustomerRequest
import net.quamera.business.lib.connection.response.business.physio.PatientFileOptionsResponse
import net.quamera.business.lib.data.PatientFileOption
import net.quamera.business.lib.data.business.physio.PatientFileOptionsParams
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.ValuePickerView

class PatientFileActivity : BaseActivity() {

    private lateinit var binding: ActivityPatientFilesBinding
    /**
     * Read from the "customer_id" extra in initData; it stays 0 when the extra is absent, and that
     * 0 is then sent with both requests.
     */
    private var customerId: Int = 0
    private val adapter: OptionsAdapter = OptionsAdapter()
    /**
     * Filled by the load request and then edited in place by the view holders and
     * onActivityResult; each row position indexes straight into it.
     */
    internal val patientFileOptions:ArrayList<PatientFileOption> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The picker is started with the row position as request code, so a code at or beyond the
        // list size names no row and is ignored, as is a cancelled pick.
        if (resultCode != RESULT_OK || requestCode >= patientFileOptions.size) {
            return
        }

        // A missing result intent or extra leaves the value null, which clears the row's stored
        // choice.
        val value = data?.getSerializableExtra("selected_object") as String?
        patientFileOptions[requestCode].fieldValue = value
        adapter.notifyItemChanged(requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_patient_files, null, false) as ActivityPatientFilesBinding
        setContentView(binding.root)
        // initData must run before the load request, because the request reads customerId.
        initData()
        confViews()
        requestDocumentTypesForCurrentCountries()
    }

    private fun initData() = with(intent){
        customerId = getIntExtra("customer_id", 0)
    }

    private fun confViews() = with(binding){
        countrySpecificSelectors.layoutManager = WideLinearLayoutManager(this@PatientFileActivity)
        countrySpecificSelectors.adapter = adapter
        countrySpecificSelectors.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row, footer included, gets the same bottom gap.
                outRect.bottom = resources.getDimensionPixelOffset(R.dimen.offset_8dp)
            }
        })
        save.setOnClickListener { this@PatientFileActivity.onSaveButtonClicked() }
        header.setListener { this@PatientFileActivity.onBackPressedAction() }
    }

    private fun requestDocumentTypesForCurrentCountries(){
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetPatientFileOptionsForCustomerRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customerId)) {
            runOnUiThread {
                hideProgressDialog()
                when {
                    // A null result only dismisses the progress dialog; an exception closes the
                    // screen, since there is then nothing to edit.
                    it == null -> return@runOnUiThread
                    it.hasException() -> {
                        UiUtils.showToastFromException(this@PatientFileActivity, it)
                        NavigationUtilsOld.cancel(this@PatientFileActivity)
                    }
                    else -> {
                        val response = it as PatientFileOptionsResponse
                        // A null option list in the response is treated as empty, which leaves at
                        // most the footer row.
                        patientFileOptions.addAll(response.mPatientFileOptions ?: mutableListOf())
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun onOptionClicked(position: Int){

        val items = ArrayList<ValuePickerView.ValuePickerData>()
        var textResId: Int? = null

        patientFileOptions[position].options?.forEach {
            // One label longer than 30 characters switches the whole picker to the small font;
            // labels of 12 and 35 characters give font_small, while labels of 12 and 30 leave it
            // null.
            if((it.label?: "").length > 30) textResId = R.dimen.font_small
            items.add(ValuePickerView.ValuePickerData(it.label, it.value))
        }

        // The position doubles as request code so that onActivityResult can write the choice back
        // to this row; a preselected value is passed only when it matches one of the options,
        // otherwise null.
        NavigationUtilsOld.Picker.startActivity(
            this,
            position,
            patientFileOptions[position].hint,
            items,
            items.find { it.value == patientFileOptions[position].fieldValue }?.value,
            textResId
        )
    }

    private fun onSaveButtonClicked(){
        showProgressDialog()
        //clear display-only option info on copies before sending them to the api; the list on
        //screen keeps it for rebinding and for another save after a failure
        val sentOptions = ArrayList(patientFileOptions.map { it.copy() })
        // Only the copies are cleared, so the on-screen entries keep the fields that binding
        // needs.
        sentOptions.forEach {
            it.options = null
            it.hint = null
            it.fieldTitle = null
        }
        val request = QuameraApplication.getRetrofit().create(PutPatientFileOptionsForCustomerRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.put(QuameraApplication.getBusinessId(), customerId, PatientFileOptionsParams(sentOptions))) {
            runOnUiThread {
                hideProgressDialog()
                when {
                    // On failure the screen stays open with the edited values, so the user can
                    // save again.
                    it == null -> return@runOnUiThread
                    it.hasException() -> {
                        UiUtils.showToastFromException(this@PatientFileActivity, it)
                    }
                    else -> {
                        // Only a successful save closes the screen, returning RESULT_OK with no
                        // data.
                        UiUtils.showSuccessToast(this@PatientFileActivity, R.string.saved)
                        NavigationUtilsOld.finishWithResult(this@PatientFileActivity, RESULT_OK, null)
                    }
                }
            }
        }
    }

    /**
     * Turns list entries into rows: entries with options become selectors, the rest become text
     * inputs, and the "pl" API country adds one trailing footer.
     */
    private inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val VIEW_TYPE_INPUT = 0
        val VIEW_TYPE_SELECTOR = 1
        val VIEW_TYPE_FOOTER = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when {
                viewType == VIEW_TYPE_SELECTOR -> {
                    val view = InputWithLabelView(this@PatientFileActivity)
                    view.setExtraImage(R.drawable.arrow_bottom_small_gray)
                    // Not focusable, so a tap reaches the click listener that opens the picker
                    // instead of starting text entry.
                    view.isFocusable = false
                    SelectorViewHolder(view)
                }
                viewType == VIEW_TYPE_INPUT -> {
                    val view = InputWithLabelView(this@PatientFileActivity)
                    view.isSingleLine = true
                    InputViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(this@PatientFileActivity).inflate(
                        R.layout.view_patient_file_footer,
                        parent,
                        false
                    ) as TextView
                    // The click handler is set once at creation and opens an in-app web view with
                    // a fixed page and a titled header.
                    view.setOnClickListener {
                        navigateTo(WebViewActivity.EntryDataObject.createForUrl(
                            "https://www.gov.pl/web/zdrowie/dodatkowe-uprawnienia",
                            getString(R.string.health_ministry_redirect)
                        ))
                    }
                    FooterViewHolder(view)
                }
            }
        }

        // the Polish API country gets an extra footer row linking to the health ministry page
        override fun getItemCount() = patientFileOptions.size + if("pl" == QuameraApplication.getApiCountry()) 1 else 0

        /**
         * Footer rows need no binding, because nothing in them depends on the position.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, viewPosition: Int) {
            when {
                viewHolder is SelectorViewHolder -> {
                    viewHolder.bind(viewPosition)
                }
                viewHolder is InputViewHolder -> {
                    viewHolder.bind(viewPosition)
                }
            }

        }

        override fun getItemViewType(position: Int): Int {
            return when{
                // The footer check must come first because the footer's position equals
                // patientFileOptions.size, one past the last valid index; with 3 options and
                // country "pl", itemCount is 4 and position 3 is the footer.
                position == itemCount - 1 && "pl" == QuameraApplication.getApiCountry() -> VIEW_TYPE_FOOTER
                !patientFileOptions[position].options.isNullOrEmpty() -> VIEW_TYPE_SELECTOR
                else -> VIEW_TYPE_INPUT
            }
        }
    }

    private inner class SelectorViewHolder(itemView: InputWithLabelView): RecyclerView.ViewHolder(itemView) {
        val mItemView: InputWithLabelView = itemView
        fun bind(position: Int) = with(mItemView){
            setLabel(patientFileOptions[position].fieldTitle)
            setHint(patientFileOptions[position].hint)
            // options!! cannot fail here, because this holder is created only for entries with a
            // non-empty option list. With no stored value, the first option's label is shown
            // without changing fieldValue; a stored value that matches no option shows null text.
            setText(
                if(patientFileOptions[position].fieldValue.isNullOrEmpty()) patientFileOptions[position].options!![0].label
                else patientFileOptions[position].options?.firstOrNull { it.value == patientFileOptions[position].fieldValue }?.label
            )
            // The position is captured at bind time; rebinding a recycled holder replaces the
            // listener, so it always targets the current row.
            setOnClickListener {    onOptionClicked(position)   }

        }
    }

    private inner class InputViewHolder(itemView: InputWithLabelView): RecyclerView.ViewHolder(itemView) {
        val mItemView: InputWithLabelView = itemView
        private var boundWatcher: AfterTextChangedWatcher? = null
        fun bind(position: Int) = with(mItemView){
            // The previous watcher has to be removed before setText; otherwise it would fire with
            // the new row's text and overwrite the entry at the old captured position.
            boundWatcher?.let { removeTextChangedListener(it) }
            setLabel(patientFileOptions[position].fieldTitle)
            setHint(patientFileOptions[position].hint)
            setText(patientFileOptions[position].fieldValue)

            setImeOptions(EditorInfo.IME_ACTION_DONE)

            boundWatcher = object : AfterTextChangedWatcher(){
                override fun afterTextChanged(s: Editable?) {
                    // Each edit is stored in the list, so saving sends what is on screen without
                    // reading the views.
                    patientFileOptions[position].fieldValue = s.toString()
                }
            }.also { addTextChangedListener(it) }
            setOnEditorActionListener { _, actionId, _ ->
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(this)
                    // Done hides the keyboard and consumes the action; any other action returns
                    // false and falls through to default handling.
                    isSelected = false
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private class FooterViewHolder(itemView: TextView): RecyclerView.ViewHolder(itemView)
}
