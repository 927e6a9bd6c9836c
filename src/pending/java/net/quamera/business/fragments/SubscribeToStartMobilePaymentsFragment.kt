/*
 * Shows a prompt to subscribe before using mobile payments and routes the user's choice through
 * the view manager. The down menu is hidden on creation. Continue shows the menu again and picks
 * one of three next screens from the business details and the push-to-pay flag. Cancel and back
 * both close with RESULT_CANCELED.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentSubscribeToStartMobilePaymentsBinding

class SubscribeToStartMobilePaymentsFragment : BaseFragment() {

    companion object {
        fun newInstance(): SubscribeToStartMobilePaymentsFragment {
            val fragment = SubscribeToStartMobilePaymentsFragment()
            fragment.setTargetFragment(null, 349)
            return fragment
        }
    }

    lateinit var binding: FragmentSubscribeToStartMobilePaymentsBinding

    // LIFE CYCLE ******************************************************************************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewManager.onSetDownMenuVisibility(View.GONE)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe_to_start_mobile_payments, container, false)

        binding.continueButton.setOnClickListener {
            subscribeClicked()
        }

        // Cancel and back share one handler, so both close with RESULT_CANCELED and no data.
        binding.cancelButton.setOnClickListener {
            onCancelRequested()
        }

        binding.back.setOnClickListener {
            onCancelRequested()
        }

        return binding.root
    }

    // OWN FUNCTIONS ***************************************************************************************************

    private fun onCancelRequested() {
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
    }

    private fun subscribeClicked() {
        viewManager.onSetDownMenuVisibility(View.VISIBLE)
        // A null business details object falls to the else branch, as does one whose
        // canActivateBundle is false; the bundle deal is offered only when both checks pass.
        val businessDetails = QuameraApplication.getBusinessDetails(getContextActivity())
        if (businessDetails != null && businessDetails.canActivateBundle()) {
            viewManager.onBoostBundleDealRequested()
        } else {
            // Without a bundle, the push-to-pay status screen is preferred when that flag is set;
            // otherwise the subscription flow is opened with all flags false and all other
            // arguments null.
            if (QuameraApplication.isPush2PayEnabled()) {
                viewManager.onPush2PayBlockingStatusRequested(null, false)
            } else {
                viewManager.onSubscriptionRequested(false, false, false, null, null, null)
            }
        }
    }
}
