/*
 * Edits the hashtag list of a customer, or a bare tag list when no customer is passed in. onCreate
 * reads the "customer" and "tags" extras, sets up the header and a HashTagSearchResultsAdapter,
 * and then fetches the business's hashtags. The fetched tags and the preselected tags are both
 * passed to the adapter. On save, with a customer the selected tags are sent in a customer update
 * and the server's customer is returned as "customer"; without one, the selected tags are returned
 * as "tags". Both requests show a progress dialog and handle their callbacks inside runOnUiThread.
 */
package net.quamera.business.activities.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.adapters.HashTagSearchResultsAdapter
import net.quamera.business.databinding.ActivityCustomerHashTagsBinding
import net.quamera.business.lib.connection.request.business.GetHashTagsRequest
import net.quamera.business.lib.connection.request.business.cards.UpdateBusinessCustomerDetailsRequest
import net.quamera.business.lib.connection.response.business.HashTagsResponse
import net.quamera.business.lib.data.business.CustomerDetailed
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.CustomerUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.views.BasePopupView

class CustomerHashTagsActivity : BaseActivity() {

    private var customer: CustomerDetailed? = null
    /**
     * Preselected tags: the "tags" extra if present, otherwise the customer's merged tags; it
     * stays null when neither is given.
     */
    private var tags: ArrayList<String>? = null

    private lateinit var adapter: HashTagSearchResultsAdapter
    private lateinit var binding: ActivityCustomerHashTagsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateActivity(this, R.layout.activity_customer_hash_tags)
        setContentView(binding.root)

        initData()
        confViews()
        requestBusinessHashTags()
    }

    private fun initData() {
        customer = getCastedSerializable<CustomerDetailed>(intent, "customer")
        tags = getCastedSerializable<ArrayList<String>>(intent, "tags")

        val localTags = tags

        // An explicit "tags" extra wins over the customer's own tags; otherwise the tags are
        // copied into a new ArrayList, and a null tag list becomes an empty one.
        if (customer != null && localTags == null) {
            tags = ArrayList(customer?.customerMergedData?.tags ?: listOf())
        }
    }

    private fun confViews() {

        // Without a customer the header gets a fixed title; with one it shows how the customer is
        // identified.
        if (customer == null) {

            binding.header.setSmall(false)
            binding.header.setText(R.string.customer_tag_edit)

        } else {

            // Takes the first of full name, cell phone and email that StringUtils reports as
            // non-empty; for example, a blank name with a set phone shows the phone. Email is used
            // even if it is empty too.
            val customerFullName =
                if (!StringUtils.isNullOrEmpty(customer!!.customerMergedData.fullName)) {
                    customer!!.customerMergedData.fullName
                } else if (!StringUtils.isNullOrEmpty(customer!!.customerMergedData.cellPhone)) {
                    customer!!.customerMergedData.cellPhone
                } else {
                    customer!!.customerMergedData.email
                }

            binding.header.setText(customerFullName)
        }

        // The first callback runs when a tag view is switched on and, after a delay, shows a dark
        // popup anchored to that view through showPopupIfNeeded with a fixed preference key. The
        // second callback hides any such popup.
        adapter = HashTagSearchResultsAdapter(
            binding.queryResults,
            R.string.customer_tag_client,
            { view, isOn ->
                if (isOn) {
                    postDelayedAction(
                        action = {
                            showPopupIfNeeded(
                                shownPreferenceKey = "customer_hash_tag_popup_shown",
                                anchor = view,
                                popupType = BasePopupView.PopupType.DARK,
                                title = getString(R.string.popup_customer_tag_title),
                                message = getString(R.string.popup_customer_tag_description)
                            )
                        }
                    )
                }
            },
            {
                hidePopupIfNeeded()
            }
        )

        binding.header.setListener { onBackPressedAction() }
        binding.save.setOnClickListener { onSaveClicked() }
    }

    private fun requestBusinessHashTags() {
        showProgressDialog()

        val retrofit = QuameraApplication.getRetrofit().create(GetHashTagsRequest::class.java)
        val connectionHandler = QuameraApplication.getConnectionHandlerAsync()
        val call = retrofit[QuameraApplication.getBusinessId()]

        // The callback wraps all its work in runOnUiThread, because it touches the progress
        // dialog, toasts and the adapter.
        connectionHandler.addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only dismisses the progress dialog, with no message and no
                // change to the adapter.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(
                            this@CustomerHashTagsActivity,
                            response
                        )
                    } else {
                        (response as HashTagsResponse).tags?.let {
                            adapter.setEntryTags(it, tags)
                        } ?: adapter.setEntryTags(ArrayList(), tags)
                    }
                }
            }
        }
    }

    private fun onSaveClicked() {
        val customerLocal = customer

        // With a customer, the tags are saved on the server before the screen closes; without one,
        // the selection is simply handed back to the caller.
        if (customerLocal != null) {
            showProgressDialog()

            // The update params are built from the current customer data, with only the tags
            // replaced by the adapter's selection.
            val fieldParams = CustomerUtils.createCustomerParams(customerLocal)
                .apply {
                    setTags(adapter.selectedTags)
                }

            val retrofit =
                QuameraApplication.getRetrofit()
                    .create(UpdateBusinessCustomerDetailsRequest::class.java)
            val call = retrofit.put(
                QuameraApplication.getBusinessId(),
                customerLocal.customerMergedData.id,
                fieldParams
            )
            val connectionHandler = QuameraApplication.getConnectionHandlerAsync()

            connectionHandler.addRequest(call) { response ->
                runOnUiThread {
                    hideProgressDialog()

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(
                                this@CustomerHashTagsActivity,
                                response
                            )
                        } else {
                            // The customer put into the result comes from the response, not the
                            // one passed in, and the screen closes only after a successful save.
                            val customer = response as CustomerDetailed
                            UiUtils.showSuccessToast(
                                this@CustomerHashTagsActivity,
                                R.string.saved
                            )

                            val data = Intent()
                            data.putExtra("customer", customer)

                            NavigationUtilsOld.finishWithResult(
                                this@CustomerHashTagsActivity,
                                Activity.RESULT_OK,
                                data
                            )
                        }
                    }
                }
            }
        } else {
            val data = Intent()
            // Cast to Serializable so putExtra stores the list under "tags", the same key initData
            // reads when the screen is opened again.
            data.putExtra("tags", adapter.selectedTags as Serializable)

            NavigationUtilsOld.finishWithResult(
                this@CustomerHashTagsActivity,
                Activity.RESULT_OK,
                data
            )
        }
    }

}
