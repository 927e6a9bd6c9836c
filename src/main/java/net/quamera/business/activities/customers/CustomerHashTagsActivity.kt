/*
 * Lets the user pick hash tags from the business's tag list and returns the choice in one of two
 * ways. onCreate reads an optional customer and starting tags from the intent, then builds the
 * header and adapter. It then fetches the business's tags, and the response fills the adapter
 * along with the starting tags. On save, the selection is read back from the adapter. With a
 * customer, the tags go into a PUT request and the customer in the response becomes the result;
 * without one, the selected list is returned at once.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.adapters.HashTagSearchResultsAdapter
import net.quamera.business.databinding.ActivityCustomerHashTagsBinding
import net.quamera.business.lib.connection.request.business.GetHashTagsRequest
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.response.business.HashTagsResponse
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.utils.CustomerUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.views.BasePopupView
import java.io.Serializable

class CustomerHashTagsActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomerHashTagsBinding

    /**
     * Must be created in confViews before any tag response arrives, since the response handler
     * writes into it.
     */
    private lateinit var adapter: HashTagSearchResultsAdapter
    /**
     * Null when the caller only wants a tag list back; this decides both the header text and what
     * saving does.
     */
    private var customer: CustomerDetailed? = null
    /**
     * Tags to preselect, taken from the intent or else copied from the customer.
     */
    private var tags: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateActivity(R.layout.activity_customer_hash_tags) as ActivityCustomerHashTagsBinding
        setContentView(binding.root)

        // Order matters: confViews reads customer, and requestBusinessHashTags' handler uses the
        // lateinit adapter that confViews creates.
        initData()
        confViews()
        requestBusinessHashTags()
    }

    private fun initData() {
        customer = intent.getCastedSerializable("customer")
        tags = intent.getCastedSerializable("tags")

        // without tags passed in, start from the customer's current tags
        if (customer != null && tags == null) {
            // Copied into a new ArrayList rather than reusing the customer's own list; a null tag
            // list gives an empty one.
            tags = ArrayList(customer?.customerMergedData?.tags ?: emptyList())
        }
    }

    private fun confViews() {
        binding.apply {
            // Without a customer, the header is set not small and gets a generic edit title.
            if (customer == null) {
                header.setSmall(false)
                header.setText(R.string.customer_tag_edit)
            } else {
                // Title falls back from full name to cell phone to email, skipping each that is
                // null or empty; e.g. an empty name and phone "555" shows "555". A null email at
                // the end becomes "" through the elvis.
                header.setText(customer?.customerMergedData?.fullName.let { 
                    if (it.isNullOrEmpty()) {
                        customer?.customerMergedData?.cellPhone.let {
                            if (it.isNullOrEmpty()) {
                                customer?.customerMergedData?.email
                            } else {
                                customer?.customerMergedData?.cellPhone
                            }
                        }
                    } else {
                        customer?.customerMergedData?.fullName
                    }
                } ?: "")
            }
            // The adapter renders into queryResults. When its first callback is asked to show, it
            // posts showPopupIfNeeded with a fixed key, the dark style and the customer-tag texts.
            // The second callback hides any popup.
            adapter = HashTagSearchResultsAdapter(
                queryResults,
                R.string.customer_tag_client,
                { view, show ->
                    if (show) {
                        postDelayedAction {
                            showPopupIfNeeded(
                                "customer_hash_tag_popup_shown",
                                view,
                                BasePopupView.PopupType.DARK,
                                getString(R.string.popup_customer_tag_title),
                                getString(R.string.popup_customer_tag_description)
                            )
                        }
                    }
                },
                { hidePopupIfNeeded() },
            )

            header.setListener {
                onBackPressedAction()
            }

            save.setOnClickListener {
                onSaveClicked()
            }
        }
    }

    private fun requestBusinessHashTags() {
        // The dialog stays up until a response arrives and is hidden on every path, including a
        // null response.
        showProgressDialog()
        val call = QuameraApplication.getRetrofit()
            .create(GetHashTagsRequest::class.java)
            .get(QuameraApplication.getBusinessId())
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                // Dialog and adapter are only touched inside runOnUiThread.
                hideProgressDialog()
                response?.apply {
                    if (hasException()) {
                        UiUtils.showToastFromException(this@CustomerHashTagsActivity, this)
                    } else {
                        // A null tag list from the server becomes an empty list; the starting tags
                        // from initData go in as the second argument.
                        adapter.setEntryTags((this as HashTagsResponse).tags
                            ?: ArrayList(), this@CustomerHashTagsActivity.tags)
                    }
                }
            }
        }
    }

    private fun onSaveClicked() {
        // The elvis branch runs only when customer is null, because apply returns its non-null
        // receiver.
        customer?.apply {
            showProgressDialog()

            // Params are built from the customer's current data, and then only their tags are
            // replaced by the adapter's selection.
            val params = CustomerUtils.createCustomerParams(customer)

            params.tags = adapter.getSelectedTags()

            val call = QuameraApplication.getRetrofit()
                .create(CustomerRequest::class.java)
                .put(QuameraApplication.getBusinessId(), customer!!.customerMergedData.id, params)
            QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.apply {
                        if (hasException()) {
                            UiUtils.showToastFromException(this@CustomerHashTagsActivity, this)
                        } else {
                            // Success path: the response is treated as the updated customer.
                            UiUtils.showSuccessToast(this@CustomerHashTagsActivity, R.string.saved)
                            val intent = Intent()
                            // Returned under the same "customer" key that initData reads on entry.
                            intent.putExtra("customer", this as CustomerDetailed)
                            NavigationUtilsOld.finishWithResult(this@CustomerHashTagsActivity, Activity.RESULT_OK, intent)
                        }
                    }
                }
            }
        } ?: run {
            // no customer: hand the selected tags back to the caller
            val intent = Intent()
            // Returned under the "tags" key, the same key initData reads, so a caller can pass the
            // list back in on a later launch.
            intent.putExtra("tags", adapter.getSelectedTags() as Serializable)
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
        }
    }

}
