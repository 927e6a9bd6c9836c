/*
 * Shows the categories passed in by the caller as a tappable list, and on a tap sends the chosen
 * one to the server as the business's primary category. The list is read from the intent during
 * onCreate. The adapter reads that same list, and a row click stores the category's id in
 * primaryCategoryId before requestPrimaryCategoryUpdate sends it in a PUT of business details. On
 * success the returned business is handled, analytics events are reported and the business
 * location type screen is opened; on an exception a toast is shown.
 */
package net.quamera.business.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectBusinessPrimaryCategoryBinding
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils

class SelectBusinessPrimaryCategoryActivity : BaseActivity() {

    private val primaryCategoryAdapter = PrimaryCategoryAdapter()
    private lateinit var binding: ActivitySelectBusinessPrimaryCategoryBinding
    /**
     * Null when the intent carries no "selected_categories" extra; the list then shows no rows,
     * because getItemCount returns 0.
     */
    private var selectedCategories: ArrayList<Category>? = null
    /**
     * Stays 0 until a row is tapped; each click overwrites it just before the request is sent.
     */
    private var primaryCategoryId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_select_business_primary_category)
        setContentView(binding.root)
        // Runs before confViews, so the list is already set when the adapter is attached and first
        // asked for its size.
        initData()
        confViews()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun initData() {
        @Suppress("UNCHECKED_CAST")
        selectedCategories = intent.getSerializableExtra("selected_categories") as ArrayList<Category>?
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = primaryCategoryAdapter
    }

    private fun requestPrimaryCategoryUpdate() {
        // Only the primary category id is set on these params, for the business returned by
        // QuameraApplication.getBusinessId().
        val builder = BusinessDetailsParams.Builder(QuameraApplication.getBusinessId())

        builder.primaryCategoryId(primaryCategoryId)
        // The dialog is hidden in the callback on the UI thread, whatever the response holds.
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
                    .addRequest(request.put(QuameraApplication.getBusinessId(), builder.build())) { response ->
                        runOnUiThread {
                            hideProgressDialog()
                            // A null response only hides the dialog, so the user stays on this
                            // screen.
                            if (response != null) {
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(this, response)
                                } else {
                                    // A response without an exception is treated as a
                                    // BusinessDetailsResponse; any other type fails this cast.
                                    BasicResponsesUtils.handleObtainedBusiness(response as BusinessDetailsResponse)
                                    FirebaseUtils.reportOnBoardingMainCategoryChosen()
                                    RealAnalyticsResolver.getInstance().reportBusinessCategoriesUpdated()
                                    NavigationUtilsOld.BusinessLocationType.startActivity(this, true)
                                }
                            }
                        }
                    }

    }

    private inner class PrimaryCategoryAdapter : RecyclerView.Adapter<PrimaryCategoryAdapter.CategoryViewHolder>() {

        /**
         * The root of view_option must be a TextView, or this cast fails.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
                CategoryViewHolder(LayoutInflater.from(this@SelectBusinessPrimaryCategoryActivity)
                        .inflate(R.layout.view_option, null) as TextView)

        override fun getItemCount(): Int {
            return selectedCategories?.size ?: 0
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            // The non-null assertion holds because a null list gives a count of 0, so no rows are
            // bound.
            val category = selectedCategories!![position]
            holder.view.text = category.getName()
            // Every tap starts its own request, even if one is already running.
            holder.view.setOnClickListener {
                primaryCategoryId = category.id
                requestPrimaryCategoryUpdate()
            }
        }

        private inner class CategoryViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
    }
}
