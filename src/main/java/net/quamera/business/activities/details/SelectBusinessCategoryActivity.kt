/*
 * Lets the user pick which categories describe the current business and which one of them is
 * primary, then saves that choice to the server. Loading happens in a fixed order: onCreate
 * fetches the business details to seed the selected ids and the primary id, and only after that
 * succeeds are all categories fetched and shown as checkboxes, so rows are drawn already ticked.
 * Toggling a checkbox edits selectedCategoryIds in place and then refreshes the save button and
 * the primary-category label. The primary is chosen among the selected categories in a picker
 * activity whose result returns through onActivityResult, and saving sends the ids and the primary
 * in one update and finishes with RESULT_OK.
 */
package net.quamera.business.activities.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectBusinessCategoryBinding
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.networking.response.BaseResponse

class SelectBusinessCategoryActivity : BaseActivity() {

    /**
     * Assigned in onCreate before confViews runs, so every later view access depends on onCreate
     * having run first.
     */
    private lateinit var binding: ActivitySelectBusinessCategoryBinding

    /**
     * Filled from the details response; this screen only reads its category ids and primary id
     * from it.
     */
    private var businessDetails: BusinessDetails? = null
    /**
     * Null until the details load, and reset to null whenever the selection is empty; otherwise
     * updatePrimaryCategoryState keeps it pointing at one of the selected ids.
     */
    private var primaryCategoryId: Int? = null

    /**
     * Reads availableCategories and selectedCategoryIds directly, so those lists must be changed
     * in place and never replaced.
     */
    private val categoriesAdapter = CategoriesAdapter()
    /**
     * Adapter positions index straight into this list.
     */
    private val availableCategories = ArrayList<Category>()
    /**
     * Shared by the adapter, the save button, the primary-category state and the update request.
     */
    private val selectedCategoryIds = ArrayList<Int>()

    /**
     * Offers only the selected categories, in availableCategories order, and preselects the
     * current primary. For example, selected ids [3, 7] with primary 7 give two entries, with
     * category 7 preselected.
     */
    private val onPrimaryCategoryTextViewClickedListener = View.OnClickListener {
        val selectedCategories = availableCategories.filter { selectedCategoryIds.contains(it.id) }
        var category: Category? = null
        val pickerValues = ArrayList<ValuePickerView.ValuePickerData>()
        selectedCategories.forEach {
            val id = it.id
            // Each pass keeps the earlier match unless this category is the primary, so after the
            // loop category holds the primary or stays null.
            category = if (primaryCategoryId != null && id == primaryCategoryId) // If it's already primary category
                it
            else
                category
            pickerValues.add(ValuePickerView.ValuePickerData(it.getName(), it))
        }
        // With nothing selected there is nothing to choose, so no picker is opened.
        if (pickerValues.isNotEmpty()) {
            // Request code 46 must match the branch in onActivityResult that reads the picked
            // value.
            NavigationUtilsOld.Picker.startActivity(
                this@SelectBusinessCategoryActivity,
                46,
                getString(R.string.select_business_categories_primary_title),
                pickerValues,
                category
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            46 -> if (resultCode == Activity.RESULT_OK) {
                // The picker returns the chosen Category under "selected_object". Only its id is
                // kept, and updatePrimaryCategoryState then checks it against the selection and
                // refreshes the label.
                val category = data?.getSerializableExtra("selected_object") as Category
                primaryCategoryId = category.id
                updatePrimaryCategoryState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_select_business_category)
        setContentView(binding.root)

        confViews()
        // Categories are not requested here; requestBusinessDetails starts that request once the
        // saved selection is known.
        requestBusinessDetails()
    }

    private fun confViews() {
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onHintClicked() {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        getString(R.string.business_cration_step1_category_section),
                        getString(R.string.select_business_categories_hint)
                    )
                )
            }
        })

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this@SelectBusinessCategoryActivity)
        binding.recyclerView.adapter = categoriesAdapter
        // Checks the selection again at click time and shows an error toast instead of sending an
        // empty list.
        binding.save.setOnClickListener {
            if (selectedCategoryIds.isNotEmpty()) {
                requestCategoriesUpdate()
            } else {
                UiUtils.showErrorToast(this@SelectBusinessCategoryActivity, R.string.select_business_categories_error)
            }
        }
        binding.primaryCategory.setOnClickListener(onPrimaryCategoryTextViewClickedListener)
    }

    /**
     * Linear scan that returns null for a null id or for an id that is not among the loaded
     * categories.
     */
    private fun findCategoryById(categoryId: Int?): Category? {
        for (category in availableCategories) {
            if (categoryId != null && category.id.equals(categoryId)) {
                return category
            }
        }
        return null
    }

    /**
     * On success the categories are appended without clearing the list, the whole list is redrawn
     * and stored under "business_categories", and then the button and the primary label are
     * refreshed. An error response shows the error and leaves the screen.
     */
    private fun requestCategories() {
        showProgressDialog()

        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(CategoriesRequest::class.java).getForBusiness(
                QuameraApplication.getBusinessId(), 1, 1000
            )
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                // takeIf turns an error response into null, so the let block runs only for a
                // successful response.
                response?.takeIf {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this@SelectBusinessCategoryActivity, it)
                        onBackPressedAction()
                        false
                    } else
                        true
                }?.let {
                    (it as CategoriesResponse).categories?.let { availableCategories.addAll(it) }
                    categoriesAdapter.notifyDataSetChanged()
                    cacheResolver.commitSerializedObject("business_categories", availableCategories)

                    updateContinueButton()
                    // Must run after the categories are added, because findCategoryById needs them
                    // to resolve the primary's name.
                    updatePrimaryCategoryState()
                }
            }
        }
    }

    /**
     * On success the progress dialog stays visible, because requestCategories shows it again and
     * hides it when it finishes. It is hidden here only on an error or a null response.
     */
    private fun requestBusinessDetails() {
        showProgressDialog()

        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(
                QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java)
                    .get(QuameraApplication.getBusinessId())
            ) { response: BaseResponse? ->
                runOnUiThread {
                    response?.takeIf {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@SelectBusinessCategoryActivity, it)
                            hideProgressDialog()
                            onBackPressedAction()
                            false
                        } else
                            true
                    }?.let {
                        businessDetails = BasicResponsesUtils.handleObtainedBusiness((it as BusinessDetailsResponse))

                        // The ids are added to the existing list rather than replacing it, because
                        // the adapter reads the same list object.
                        businessDetails?.categoriesIds?.let { selectedCategoryIds.addAll(it) }
                        primaryCategoryId = businessDetails?.primaryCategoryId

                        requestCategories()
                    }
                    // A null response only hides the progress, leaving the screen with an empty
                    // list.
                    if (response == null) {
                        hideProgressDialog()
                    }
                }
            }
    }

    /**
     * Sends the whole selection in a single update; the business id is given both to the params
     * builder and to the request path.
     */
    private fun requestCategoriesUpdate() {
        val requestBuilder = BusinessDetailsParams.Builder(QuameraApplication.getBusinessId())
        requestBuilder.categories(selectedCategoryIds)

        // A primary id of zero or below is left out of the request.
        primaryCategoryId?.let { primaryCategoryId ->
            // Send only if it's valid value
            if (primaryCategoryId > 0) {
                requestBuilder.primaryCategoryId(this@SelectBusinessCategoryActivity.primaryCategoryId)
            }
        }

        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(
                QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java).put(
                    QuameraApplication.getBusinessId(),
                    requestBuilder.build()
                )
            ) { response: BaseResponse? ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.takeIf {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(this@SelectBusinessCategoryActivity, it)
                            false
                        } else
                            true
                    }?.let {
                        // The returned business is handled but not stored here, since the activity
                        // finishes right after.
                        BasicResponsesUtils.handleObtainedBusiness((it as BusinessDetailsResponse))
                        UiUtils.showSuccessToast(this@SelectBusinessCategoryActivity, R.string.saved)
                        NavigationUtilsOld.finishWithResult(this@SelectBusinessCategoryActivity, Activity.RESULT_OK, null)

                        // Reported only after a successful save.
                        analyticsResolver.reportBusinessCategoriesUpdated()
                    }
                }
            }
    }

    /**
     * Keeps the save button disabled whenever no category is ticked.
     */
    private fun updateContinueButton() {
        binding.save.isEnabled = selectedCategoryIds.isNotEmpty()
    }

    /**
     * Example: with selected ids [5, 9] and primary 2, the primary becomes 5 and the label shows
     * category 5's name once it is loaded. An empty selection clears the id and the label and
     * removes the click listener, so the picker cannot open.
     */
    private fun updatePrimaryCategoryState() {
        when {
            selectedCategoryIds.isNotEmpty() -> {
                // Set first item as primary if not set or primaryId not in selection list
                if (primaryCategoryId == null || !selectedCategoryIds.contains(primaryCategoryId)) {
                    primaryCategoryId = selectedCategoryIds[0]
                }

                findCategoryById(primaryCategoryId)?.let {
                    binding.primaryCategory.text = it.getName()
                    // Attached again because the empty-selection branch removes it.
                    binding.primaryCategory.setOnClickListener(onPrimaryCategoryTextViewClickedListener)
                }
            }
            else -> {
                // clear state
                primaryCategoryId = null
                binding.primaryCategory.text = ""
                binding.primaryCategory.setOnClickListener(null)
            }
        }
    }

    /**
     * Inner class, so it reads the activity's lists and changes selectedCategoryIds directly from
     * the checkbox callbacks.
     */
    private inner class CategoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryViewHolder(LayoutInflater.from(this@SelectBusinessCategoryActivity).inflate(R.layout.view_custom_checkbox, null) as CustomCheckBox)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Items are bound in the same order as availableCategories.
            val category = availableCategories[position]
            if (holder is CategoryViewHolder) {
                val checkBox = holder.view
                val isSelected = selectedCategoryIds.contains(category.id)

                checkBox.text = category.getName()
                // Sets the state without firing the listener, so binding a recycled row does not
                // add or remove ids.
                checkBox.setCheckedWithoutNotify(isSelected)
                // The listener captures this bind's category and position, and each rebind
                // replaces it.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedCategoryIds.add(category.id)
                    } else {
                        selectedCategoryIds.remove(category.id)
                    }
                    // Rebinds the row so its checkbox and listener match the updated selection.
                    notifyItemChanged(position)
                    updateContinueButton()
                    updatePrimaryCategoryState()
                }
            }
        }

        override fun getItemCount() = availableCategories.size

        private inner class CategoryViewHolder(val view: CustomCheckBox) : RecyclerView.ViewHolder(view)
    }
}
