/*
 * Shows a customer's patient-file fields, lets the user edit them, and saves them back to the
 * server. onCreate reads the customer id, attaches the list adapter, and fetches the fields; the
 * response fills mPatientFileOptions. That one list is read and changed by the adapter, both row
 * holders, the picker result and the save. Rows with options open a picker whose request code is
 * the row position, and onActivityResult writes the chosen value back at that index. Save sends
 * stripped copies of the list and finishes with RESULT_OK on success.
 */
package net.quamera.business.activities.customers

import android.app.Activity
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
import net.quamera.business.lib.data.ValueLabelPair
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

  private var customerId: Int = 0
  private val adapter = OptionsAdapter()
  /**
   * Row positions index this list directly, except the optional footer row after its end. It stays
   * empty until the fetch response arrives.
   */
  val mPatientFileOptions = ArrayList<PatientFileOption>()

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // The request code is the row position given to the picker in onOptionClicked, so codes past
    // the list's end are ignored. For example, a picker opened for row 2 returns code 2; only
    // entry 2 is updated and only row 2 rebinds.
    if (resultCode == Activity.RESULT_OK && requestCode < mPatientFileOptions.size) {
      // A missing extra or null data leaves a null fieldValue, which the selector row then shows
      // as its first option's label.
      val value = data?.getSerializableExtra("selected_object") as String?
      mPatientFileOptions[requestCode].fieldValue = value
      adapter.notifyItemChanged(requestCode)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_patient_files, null, false)
    setContentView(binding.root)

    // initData must run before the request because the request uses customerId. confViews attaches
    // the adapter first, so the later notifyDataSetChanged has a list to refresh.
    initData()
    confViews()
    requestDocumentTypesForCurrentCountries()
  }

  private fun initData() {
    // Without the extra, customerId stays 0 and that value is still sent to the server.
    customerId = intent.getIntExtra("customer_id", 0)
  }

  private fun confViews() {
    binding.countrySpecificSelectors.layoutManager = WideLinearLayoutManager(this)
    binding.countrySpecificSelectors.adapter = adapter
    binding.countrySpecificSelectors.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.offset_8dp)
      }
    })
    binding.save.setOnClickListener { onSaveButtonClicked() }
    binding.header.setListener { onBackPressedAction() }
  }

  private fun requestDocumentTypesForCurrentCountries() {
    showProgressDialog()

    val request = QuameraApplication.getRetrofit()
      .create(GetPatientFileOptionsForCustomerRequest::class.java)
    QuameraApplication.getConnectionHandlerAsync()
      .addRequest(
        request.get(QuameraApplication.getBusinessId(), customerId)
      ) { response ->
        runOnUiThread {
          hideProgressDialog()
          // A null response only hides the dialog, and the list stays empty.
          if (response != null) {
            if (response.hasException()) {
              UiUtils.showToastFromException(this, response)
              // A failed load closes the screen instead of showing an empty form.
              NavigationUtilsOld.cancel(this)
              return@runOnUiThread
            }

            val data = (response as PatientFileOptionsResponse).mPatientFileOptions
            // New entries are appended to the list, and a null list from the server adds nothing.
            mPatientFileOptions.addAll(data.orEmpty())
            adapter.notifyDataSetChanged()
          }
        }
      }
  }

  private fun onOptionClicked(position: Int) {
    val options = ArrayList<ValuePickerView.ValuePickerData>()
    // textSize stays null unless at least one label is longer than 30 characters. Once set, it
    // applies to the whole picker.
    var textSize: Int? = null
    mPatientFileOptions[position].options?.forEach {
      // long labels are shown in a smaller font in the picker
      if ((it.label ?: "").length > 30) {
        textSize = R.dimen.font_small
      }
      options.add(ValuePickerView.ValuePickerData(it.label, it.value))
    }

    // The current value is preselected only if it equals one of the option values; otherwise null
    // is passed.
    val selectedUuid = options.firstOrNull { it.value == mPatientFileOptions[position].fieldValue }?.value as String?
    NavigationUtilsOld.Picker.startActivity(this, position, mPatientFileOptions[position].hint, options, selectedUuid, textSize)
  }

  private fun onSaveButtonClicked() {
    showProgressDialog()

    // Only field values are meant to go back to the server, so the display data is blanked on
    // copies; the list on screen keeps it for rebinding and for another save after a failure.
    val sentOptions = ArrayList(mPatientFileOptions.map { it.copy() })
    sentOptions.forEach {
      it.options = null
      it.hint = null
      it.fieldTitle = null
    }

    val request = QuameraApplication.getRetrofit().create(PutPatientFileOptionsForCustomerRequest::class.java)
    QuameraApplication.getConnectionHandlerAsync()
      .addRequest(
        request.put(
          QuameraApplication.getBusinessId(),
          customerId,
          PatientFileOptionsParams(sentOptions)),
      ) { response ->
        runOnUiThread {
          hideProgressDialog()
          if (response != null) {
            if (response.hasException()) {
              UiUtils.showToastFromException(this, response)
              // On failure the screen stays open and the unstripped list is intact, so the user
              // can press save again.
              return@runOnUiThread
            }

            UiUtils.showSuccessToast(this, R.string.saved)
            // A successful save ends the screen with RESULT_OK and no data.
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
          }
        }
      }
  }

  /**
   * The text watcher is attached once per holder because holders are recycled; boundPosition
   * decides which entry receives typed text.
   */
  inner class InputViewHolder(itemView: InputWithLabelView) : RecyclerView.ViewHolder(itemView) {
    val mItemView: InputWithLabelView = itemView
    private var boundPosition = RecyclerView.NO_POSITION

    init {
      mItemView.addTextChangedListener(object : AfterTextChangedWatcher() {
        override fun afterTextChanged(editable: Editable) {
          if (boundPosition != RecyclerView.NO_POSITION) {
            mPatientFileOptions[boundPosition].fieldValue = editable.toString()
          }
        }
      })
    }

    fun bind(position: Int) {
      // Clearing boundPosition before setting the text stops the watcher from writing the new
      // row's value into the row this holder showed before. It is set again only after the text is
      // in place.
      boundPosition = RecyclerView.NO_POSITION
      mItemView.setLabel(mPatientFileOptions[position].fieldTitle)
      mItemView.setHint(mPatientFileOptions[position].hint)
      mItemView.text = mPatientFileOptions[position].fieldValue
      mItemView.setImeOptions(EditorInfo.IME_ACTION_DONE)
      boundPosition = position

      // The editor listener is replaced on every bind. It handles only the Done action by hiding
      // the keyboard, and returns false for other actions so they pass on.
      mItemView.setOnEditorActionListener { _, i, _ ->
        if (i == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideSoftKeyboard(mItemView)
          mItemView.isSelected = false
          true
        } else {
          false
        }
      }
    }
  }

  private inner class SelectorViewHolder(itemView: InputWithLabelView) : RecyclerView.ViewHolder(itemView) {
    val mItemView: InputWithLabelView = itemView
    fun bind(position: Int) {
      mItemView.setLabel(mPatientFileOptions[position].fieldTitle)
      mItemView.setHint(mPatientFileOptions[position].hint)

      // An empty value shows the first option's label. A value that matches no option leaves the
      // row with no text.
      val label = if (!mPatientFileOptions[position].fieldValue.isNullOrEmpty()) {
        mPatientFileOptions[position].options?.firstOrNull { it.value == mPatientFileOptions[position].fieldValue }?.label
      } else {
        // The non-null assertion holds because getItemViewType gives this row type only to entries
        // with a non-empty options list.
        mPatientFileOptions[position].options!![0].label
      }
      mItemView.text = label
      // The listener keeps the position from bind time, and that position becomes the picker's
      // request code.
      mItemView.setOnClickListener { onOptionClicked(position) }
    }
  }

  private inner class FooterViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)

  private inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var VIEW_TYPE_INPUT = 0
      private set
    val VIEW_TYPE_SELECTOR = 1
    val VIEW_TYPE_FOOTER = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return if (viewType == VIEW_TYPE_SELECTOR) {
        val view = InputWithLabelView(this@PatientFileActivity)
        view.setExtraImage(R.drawable.arrow_bottom_small_gray)
        // Selector rows are made non-focusable and get their click listener in bind.
        view.isFocusable = false
        SelectorViewHolder(view)
      } else if (viewType == VIEW_TYPE_INPUT) {
        val view = InputWithLabelView(this@PatientFileActivity)
        view.setSingleLine(true)
        InputViewHolder(view)
      } else {
        val view = LayoutInflater.from(this@PatientFileActivity)
          .inflate(R.layout.view_patient_file_footer, parent, false) as TextView
        // The footer row opens an in-app web page titled with the health_ministry_redirect string.
        view.setOnClickListener {
          navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
              "https://www.gov.pl/web/zdrowie/dodatkowe-uprawnienia",
              getString(R.string.health_ministry_redirect)
            )
          )
        }
        FooterViewHolder(view)
      }
    }

    override fun getItemCount(): Int {
      // The API country "pl" adds one footer row. For example, 3 fields give 4 items, and the
      // footer is at position 3.
      return mPatientFileOptions.size + if ("pl" == QuameraApplication.getApiCountry()) 1 else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, viewPosition: Int) {
      // Footer holders fall through here, because they have nothing to bind.
      if (viewHolder is SelectorViewHolder) {
        viewHolder.bind(viewPosition)
      } else if (viewHolder is InputViewHolder) {
        viewHolder.bind(viewPosition)
      }
    }

    override fun getItemViewType(position: Int): Int {
      // The footer check comes first, so the position equal to the list size never indexes
      // mPatientFileOptions.
      return if (position == itemCount - 1 && "pl" == QuameraApplication.getApiCountry()) {
        VIEW_TYPE_FOOTER
      } else if (!mPatientFileOptions[position].options.isNullOrEmpty()) {
        VIEW_TYPE_SELECTOR
      } else {
        VIEW_TYPE_INPUT
      }
    }
  }
}
