/*
 * A modal offers three ways to handle no-show protection and fetches the business details when its
 * view is created. onCreateView inflates the layout, wires the buttons and starts the details
 * request. The buttons then enable protection for all services with a network call, open a screen
 * for choosing services, or close with RESULT_CANCELED. Both requests go through the async
 * connection handler, and their callbacks move to the UI thread, where they hide the progress
 * dialog before handling the response. Results from other screens come back through
 * onActivityResult and close this fragment.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentEnableNoShowProtectionModalBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.pos.PostPosNoShowProtectionAllServices
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionAllServicesParams
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.UiUtils

/**
 * Fragment allowing user to choose what to do with No Show Protection
 */
class EnableNoShowProtectionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView before confViews runs, so the click listeners can read it without
     * an uninitialized access.
     */
    lateinit var binding: FragmentEnableNoShowProtectionModalBinding

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 101 closes with RESULT_OK and RESULT_CANCELED closes with
        // RESULT_CANCELED. Any other code leaves the fragment open.
        if (resultCode == 101) {
            viewManager.onCloseWithResult(
                this@EnableNoShowProtectionFragment,
                Activity.RESULT_OK, null
            )
        } else if (resultCode == Activity.RESULT_CANCELED) {
            viewManager.onCloseWithResult(
                this@EnableNoShowProtectionFragment,
                Activity.RESULT_CANCELED, null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enable_no_show_protection_modal, container, false)
        confViews()
        // Runs on every view creation, so recreating the view repeats the request.
        getBusinessDetails()

        return binding.root
    }

    private fun confViews() {
        // Hides the bottom menu while the modal is shown. Only the success branch of
        // setUpForAllServices sets it back to VISIBLE.
        viewManager.onSetDownMenuVisibility(View.GONE)

        binding.useForAllServices.setOnClickListener {
            setUpForAllServices()
        }

        binding.setUpMyOwn.setOnClickListener {
            FirebaseUtils.reportKycSuccessSetupRules()
            viewManager.onPosNoShowProtectionSelectRequested()
        }

        binding.cancelButton.setOnClickListener {
            FirebaseUtils.reportKycSuccessNoProtection()
            viewManager.onCloseWithResult(this@EnableNoShowProtectionFragment, RESULT_CANCELED, null)
        }
    }

    private fun setUpForAllServices() {
        FirebaseUtils.reportKycSuccessEnablerepayments()
        showProgressDialog()
        // Retrofit builds an implementation of the request interface, and its call is queued on
        // the async connection handler.
        val posNoShowProtectionRequest = QuameraApplication.getRetrofit().create(PostPosNoShowProtectionAllServices::class.java)

        // DEFAULT_PP_VALUE is 50.0, so toInt sends 50 in the params.
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(
                posNoShowProtectionRequest.post(
                    QuameraApplication.getBusinessId(),
                    PosNoShowProtectionAllServicesParams(DEFAULT_PP_VALUE.toInt())
                ),
                RequestResultListener { response ->
                    contextActivity.runOnUiThread {
                        hideProgressDialog()
                        // On a null response only the dialog is hidden: no toast is shown and the
                        // fragment stays open.
                        if (response == null) {
                            return@runOnUiThread
                        }

                        if (response.hasException()) {
                            UiUtils.showToastFromException(contextActivity, response)
                        } else {
                            UiUtils.showSuccessToast(contextActivity, getContextString(R.string.prepayments_enabled))
                            // The fragment closes with RESULT_OK first, then the bottom menu is
                            // shown again.
                            viewManager.onCloseWithResult(this@EnableNoShowProtectionFragment, RESULT_OK, null)
                            viewManager.onSetDownMenuVisibility(View.VISIBLE)
                        }
                    }
                }
            )
    }

    override fun onBackRequested(): Boolean {
        FirebaseUtils.reportKycSuccessNoProtection()
        // Reports the same event and closes with the same result as the cancel button.
        viewManager.onCloseWithResult(this@EnableNoShowProtectionFragment, RESULT_CANCELED, null)
        return false
    }

    fun getBusinessDetails() {
        // Shares the progress dialog with setUpForAllServices, and each callback hides it when its
        // response arrives.
        showProgressDialog()
        val businessDetailsRequest =
            QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(
            businessDetailsRequest.get(
                QuameraApplication.getBusinessId()
            ),
            RequestResultListener { response ->
                contextActivity.runOnUiThread {
                    hideProgressDialog()
                    if (response == null) {
                        return@runOnUiThread
                    }
                    if (response.hasException()) {
                        UiUtils.showToastFromException(contextActivity, response)
                    } else {
                        // The cast lets the body read businessDetails and currentStaffer, and it
                        // throws if the response is another type.
                        response as GetBusinessDetailsResponse

                        // Stores the fetched details and staffer on the application object, where
                        // other code can read them.
                        QuameraApplication.setBusinessDetails(response.businessDetails)
                        QuameraApplication.setCurrentStaffer(response.currentStaffer)
                    }
                }
            }
        )
    }

    /**
     * Set when the instance is constructed, so it already holds 50.0 when a click reads it.
     */
    private val DEFAULT_PP_VALUE = 50.0

    companion object {

        fun newInstance(): EnableNoShowProtectionFragment {
            val fragment = EnableNoShowProtectionFragment()
            // No target fragment is set. The call only records the request code 353.
            fragment.setTargetFragment(null, 353)
            return fragment
        }
    }

}
