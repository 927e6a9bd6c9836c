/*
 * Loads a customer's patient file options from the server, shows each one as an editable row in a
 * list, and sends the edited values back. onCreateView reads the customer id from the arguments,
 * wires up the list and buttons, then starts the GET request; its response replaces
 * mPatientFileOptions and refreshes OptionsAdapter. Options with no choices become text inputs
 * that write each edit straight into their option. Options with choices open a value picker, and
 * onActivityResult stores the picked value, reading the request code as the row index. Saving
 * sends copies of the options in a PUT request and closes the screen with RESULT_OK on success, so
 * mPatientFileOptions is the state that the adapter, the view holders, the picker result and the
 * save all share.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentPhysicalTherapyEditPatientDataBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.physio.GetPatientFileOptionsForCustomerRequest
import net.quamera.business.lib.connection.request.business.physio.PutPatientFileOptionsForCustomerRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.physio.PatientFileOptionsResponse
import net.quamera.business.lib.data.PatientFileOption
import net.quamera.business.lib.data.business.physio.PatientFileOptionsParams
import net.quamera.business.lib.views.EditTextWithExtrasInterface
import net.quamera.business.lib.views.ProximaView
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.InputWithLabelAndExtrasView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.header.TextHeaderView

class PhysicalTherapyEditPatientDataFragment : BaseFragment() {

    companion object {

        /**
         * These are the view types returned by getItemViewType. The footer is also the else branch
         * of onCreateViewHolder, so any other value builds a footer.
         */
        const val VIEW_TYPE_INPUT = 0
        const val VIEW_TYPE_SELECTOR = 1
        const val VIEW_TYPE_FOOTER = 2

        /**
         * Puts the customer id in the arguments under "customer_id", which initData reads back.
         * The setTargetFragment call stores request code 326 with no target fragment.
         */
        fun newInstance(customerId: Int): PhysicalTherapyEditPatientDataFragment {
            val frag = PhysicalTherapyEditPatientDataFragment()
            frag.setTargetFragment(null, 326)

            val args = Bundle()
            args.putInt("customer_id", customerId)
            frag.arguments = args

            return frag
        }

    }

    /**
     * This id is passed, together with the business id, to both the GET and the PUT request.
     */
    private var mCustomerId: Int = 0
    /**
     * Holds the rows in adapter order. The GET response replaces the whole list, while text inputs
     * and picker results change its entries in place.
     */
    internal lateinit var mPatientFileOptions: ArrayList<PatientFileOption>

    lateinit var mBinding: FragmentPhysicalTherapyEditPatientDataBinding
    val mOptionsAdapter = OptionsAdapter()

    /**
     * The left header button closes the screen without saving, and the right one does nothing.
     */
    private val mOnHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {

        override fun onLeftObjClicked() {
            viewManager.onClose()
        }

        override fun onRightObjClicked() {

        }

    }

    inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Input rows are single-line and focusable in touch mode. Selector rows are not focusable,
         * so a tap reaches the click listener set in bind instead of the text field. The footer
         * row opens a fixed web page with ACTION_VIEW and has no bind step.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder

            when (viewType) {
                VIEW_TYPE_INPUT -> {
                    val view = InputWithLabelView(contextActivity)
                    view.setPadding(contextResources.getDimensionPixelOffset(R.dimen.offset_large), 0, 0, 0)
                    view.setFocusableInTouchMode(true)
                    view.editText.isSingleLine = true
                    viewHolder = InputViewHolder(view)
                }
                VIEW_TYPE_SELECTOR -> {
                    val view = InputWithLabelAndExtrasView(contextActivity)
                    view.setPadding(contextResources.getDimensionPixelOffset(R.dimen.offset_large), 0, 0, 0)
                    view.showExtraImage()
                    view.setExtraImage(R.drawable.arrow_right_big_grey)
                    view.setFocusable(false)
                    viewHolder = SelectorViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(contextActivity).inflate(R.layout.view_patient_file_footer, parent, false) as ProximaView
                    view.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gov.pl/web/zdrowie/dodatkowe-uprawnienia")))
                    }

                    viewHolder = FooterViewHolder(view)
                }
            }

            return viewHolder
        }

        // For the Polish API an extra footer row is appended after the options.
        override fun getItemCount(): Int {
            // For example, 5 options with the API country "pl" give 6 rows, and the sixth is the
            // footer.
            return mPatientFileOptions.size + (if ("pl" == QuameraApplication.getApiCountry()) 1 else 0)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, viewPosition: Int) {
            // Only input and selector rows need binding, and footer rows match neither branch.
            when (viewHolder) {
                is SelectorViewHolder -> viewHolder.bind(viewPosition)
            }
            when (viewHolder) {
                is InputViewHolder -> viewHolder.bind(viewPosition)
            }

            // The last row, footer or not, gets the full-width bottom line, and every other row
            // gets a line indented from the left. The background is set on each bind because a
            // recycled view may now sit at a different position.
            if (viewPosition == itemCount - 1) {
                ContextUtils.setBackground(viewHolder.itemView, ContextCompat.getDrawable(contextActivity, R.drawable.bottom_line_background))
            } else {
                ContextUtils.setBackground(viewHolder.itemView, ContextCompat.getDrawable(contextActivity, R.drawable.bottom_line_background_with_left_margin))
            }
        }

        override fun getItemViewType(position: Int): Int {
            // When the footer is present, it takes the last position and never indexes
            // mPatientFileOptions, which is one entry shorter than the item count. An option with
            // an empty choice list is typed freely, and any other option opens a picker.
            if (position == itemCount - 1 && "pl" == QuameraApplication.getApiCountry()) {
                return VIEW_TYPE_FOOTER
            }
            return when (mPatientFileOptions[position].mOptions!!.isEmpty()) {
                true -> VIEW_TYPE_INPUT
                false -> VIEW_TYPE_SELECTOR
            }
        }

    }

    inner class SelectorViewHolder(itemView: InputWithLabelAndExtrasView) : RecyclerView.ViewHolder(itemView) {
        val mItemView: InputWithLabelAndExtrasView = itemView

        /**
         * Shows the label of the choice whose value equals the stored value; if no choice matches,
         * setText gets null. Both the row and its arrow image open the picker for this position.
         */
        fun bind(position: Int) {
            mItemView.setHint(mPatientFileOptions[position].mFieldHint)
            mItemView.label = SpannableString.valueOf(mPatientFileOptions[position].mFieldTitle)

            if (mPatientFileOptions[position].mFieldValue != null) {
                mItemView.setText(mPatientFileOptions[position].mOptions?.firstOrNull { it.mValue == mPatientFileOptions[position].mFieldValue }?.mLabel)
            }

            mItemView.setOnClickListener {
                onOptionClicked(position)
            }

            mItemView.setOnEditTextWithExtrasListener(object : EditTextWithExtrasInterface.OnEditTextWithExtrasListener {
                override fun onExtraImageClicked() {
                    onOptionClicked(position)
                }
            })

        }
    }

    inner class InputViewHolder(itemView: InputWithLabelView) : RecyclerView.ViewHolder(itemView) {
        val mItemView: InputWithLabelView = itemView
        private var boundWatcher: AfterTextChangedWatcher? = null

        fun bind(position: Int) {
            // The watcher of the previous binding is removed first, so a recycled row writes only
            // into the option it now shows.
            boundWatcher?.let { mItemView.removeTextChangedListener(it) }
            mItemView.setHint(mPatientFileOptions[position].mFieldHint)
            mItemView.label = mPatientFileOptions[position].mFieldTitle
            // The text is set after the old watcher is removed and before the new one is added, so
            // filling the field does not write back into any option.
            mItemView.setText(mPatientFileOptions[position].mFieldValue)
            mItemView.editText.imeOptions = EditorInfo.IME_ACTION_DONE
            boundWatcher = object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit stores the whole text as the option's value at once, with no
                    // separate commit step.
                    mPatientFileOptions[position].mFieldValue = s.toString()
                }
            }.also { mItemView.addTextChangedListener(it) }
            // Done hides the keyboard, clears the selection and consumes the action. Other actions
            // return false, so the view handles them.
            mItemView.setOnEditorActionListener(object : TextView.OnEditorActionListener {

                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            ViewUtils.hideSoftKeyboard(mItemView)
                            mItemView.isSelected = false
                            return true
                        }
                    }
                    return false
                }

            })
        }
    }

    private inner class FooterViewHolder(itemView: ProximaView) : RecyclerView.ViewHolder(itemView)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         * Only RESULT_OK is handled, so a cancelled picker leaves the value unchanged. Codes at or
         * past the list size are ignored. For example, a pick with request code 2 stores its value
         * in mPatientFileOptions[2] and redraws only that row.
         */
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode < mPatientFileOptions.size) {
                    mPatientFileOptions[requestCode].mFieldValue = data?.getSerializableExtra("selected_object") as String?
                    mOptionsAdapter.notifyItemChanged(requestCode)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_physical_therapy_edit_patient_data, container, false)

        // initData has to run first. confViews attaches the adapter, whose getItemCount reads the
        // lateinit mPatientFileOptions, and that list starts empty here until the request returns.
        initData()
        confViews()
        getDocumentTypesForCurrentCountries()

        return mBinding.root
    }

    private fun initData() {
        mPatientFileOptions = ArrayList()
        // This requires the arguments set by newInstance; without them the !! throws.
        mCustomerId = arguments!!.getInt("customer_id")
    }

    private fun confViews() {
        mBinding.countrySpecificSelectors.layoutManager = WideLinearLayoutManager(contextActivity)
        mBinding.countrySpecificSelectors.adapter = mOptionsAdapter
        mBinding.save.setOnClickListener {
            onSaveButtonClicked()
        }
        mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener)
    }

    private fun getDocumentTypesForCurrentCountries() {
        // The progress dialog stays up until the callback. It is hidden on every response,
        // including null, which shows nothing else.
        showProgressDialog()

        val api = QuameraApplication.getRetrofit().create(GetPatientFileOptionsForCustomerRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                api.get(QuameraApplication.getBusinessId(), mCustomerId),
                object : RequestResultListener {

                    override fun onRequestResultReady(response: BaseResponse?) {
                        // All view work in the callback is posted to the UI thread because it
                        // touches views and the progress dialog.
                        contextActivity.runOnUiThread {
                            hideProgressDialog()

                            if (response != null) {
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(contextActivity, response)
                                } else {
                                    val res = response as PatientFileOptionsResponse
                                    // The property is replaced with a new list. The adapter and
                                    // holders read the property on each call, so they see the new
                                    // entries after notifyDataSetChanged.
                                    mPatientFileOptions = response.getMPatientFileOptions()
                                    mOptionsAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                }
        )
    }

    internal fun onOptionClicked(position: Int) {
        val options: ArrayList<ValuePickerView.ValuePickerData> = ArrayList()
        // maxLabelChars stays null unless some label is longer than 30 characters. In that case it
        // is set to a pixel size read from a dimension resource and passed on to the picker.
        var maxLabelChars: Int? = null
        mPatientFileOptions[position].mOptions?.map {
            if (it.mLabel.length > 30) {
                maxLabelChars = contextResources.getDimensionPixelSize(R.dimen.statistics_header_anim_offset)
            }
            options.add(ValuePickerView.ValuePickerData(it.mLabel, it.mValue))
        }

        // The initial value is the stored value only if it matches one of the choices; otherwise
        // it is null.
        val initialValue = options.firstOrNull { it.value == mPatientFileOptions[position].mFieldValue }?.value as String?
        onPickerRequested(position, mPatientFileOptions[position].mFieldHint, options, initialValue, maxLabelChars)
    }

    /**
     * Options, hint and title are nulled on copies of the entries before the PUT, so the body
     * carries only the remaining fields, such as the value. The list on screen keeps them for
     * rebinding and for another save after a failure.
     */
    private fun onSaveButtonClicked() {
        showProgressDialog()

        val sentOptions = ArrayList(mPatientFileOptions.map { it.copy() })
        sentOptions.forEach {
            it.mOptions = null
            it.mFieldHint = null
            it.mFieldTitle = null
        }

        val api = QuameraApplication.getRetrofit().create(PutPatientFileOptionsForCustomerRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                api.put(QuameraApplication.getBusinessId(), mCustomerId, PatientFileOptionsParams(sentOptions)),
                object : RequestResultListener {
                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            hideProgressDialog()
                            // A null response only hides the dialog and keeps the screen open with
                            // the edited values.
                            if (response != null) {
                                if (response.hasException()) {
                                    // On an error response the screen stays open, and the list
                                    // still holds the user's values.
                                    UiUtils.showToastFromException(contextActivity, response)
                                } else {
                                    UiUtils.showSuccessToast(contextActivity, getContextString(R.string.saved))
                                    // The screen closes once the values are saved.
                                    viewManager.onCloseWithResult(this@PhysicalTherapyEditPatientDataFragment, Activity.RESULT_OK, null)
                                }
                            }
                        }
                    }

                }
        )
    }

}
