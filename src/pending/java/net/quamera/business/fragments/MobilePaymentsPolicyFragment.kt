/*
 * Shows a payments-policy screen in which each of two rows opens a fixed legal page in an in-app
 * web view, titled from a string resource. The header's left button closes the screen through
 * viewManager with RESULT_CANCELED and no data. The binding is created in onCreateView before
 * confViews attaches the listeners, so that order must be kept.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.FragmentMobilePaymentsPolicyBinding
import net.quamera.business.utils.WebViewUtils
import net.quamera.business.views.header.TextHeaderView

class MobilePaymentsPolicyFragment : BaseFragment() {

    /**
     * Assigned in onCreateView before confViews reads it.
     */
    private lateinit var binding: FragmentMobilePaymentsPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mobile_payments_policy,
            container,
            false
        )
        confViews()

        return binding.root
    }

    private fun confViews() {
        binding.header.onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                // Uses the qualified this because a plain this inside the anonymous listener would
                // refer to the listener.
                viewManager.onCloseWithResult(
                    this@MobilePaymentsPolicyFragment,
                    Activity.RESULT_CANCELED,
                    null
                )
            }

            override fun onRightObjClicked() {}
        }
        // Each row passes its URL, a localized title, the host activity and viewManager to
        // WebViewUtils.
        binding.termsAndConditions.setOnClickListener { WebViewUtils.startWebView("https://docs.adyen.com/legal/terms-conditions", getContextString(R.string.terms_and_conditions), getContextActivity(), viewManager)}
        binding.prohibitedList.setOnClickListener { WebViewUtils.startWebView("https://docs.adyen.com/legal/adyen-restricted-prohibited-list", getContextString(R.string.pos_prohibited_list), getContextActivity(), viewManager)}
    }

    companion object {
        fun newInstance(): MobilePaymentsPolicyFragment = MobilePaymentsPolicyFragment().apply {
            // Registers request code 351 with no target fragment.
            setTargetFragment(null, 351)
        }
    }

}
