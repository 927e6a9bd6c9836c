/*
 * Modal that lets a business share its unique link. onCreateView decides once whether a subdomain
 * exists, and that flag drives both the layout confViews builds and the share button's action.
 * With a subdomain, the message text is fetched asynchronously into messageToSend, which
 * shareSubDomain later sends through a chooser. Without one, the subdomain fields are hidden and
 * the button opens support. Every close goes through viewManager.onCloseWithResult with
 * RESULT_CANCELED and no data.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentUniqueQuameraLinkModalBinding
import net.quamera.business.intercom.SupportHelper
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.GetNotificationTextRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.GetNotificationTextResponse
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.UiUtils

class QuameraUniqueLinkModalFragment : BaseFragment() {

    private lateinit var binding: FragmentUniqueQuameraLinkModalBinding

    /**
     * Stays null until a successful response arrives, and shareSubDomain sends whatever it holds
     * at the moment of the tap.
     */
    private var messageToSend: String? = null
    private var hasSubDomain: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)

        viewManager.onSetDownMenuVisibility(View.GONE)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unique_quamera_link_modal, container, false)

        // Set before confViews runs, because confViews reads it. A null or empty subdomain counts
        // as none.
        hasSubDomain = !StringUtils.isNullOrEmpty(QuameraApplication.getSubdomain())

        confViews()

        // With no subdomain there is no text to share, so the request is skipped.
        if (hasSubDomain) {
            requestMessageToSend()
        }

        return binding.root
    }

    private fun requestMessageToSend() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GetNotificationTextRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), "subdomain"), object : RequestResultListener {

            override fun onRequestResultReady(response: BaseResponse?) {
                // Hiding the progress dialog, showing toasts and closing the modal all touch the
                // UI, so they run inside runOnUiThread.
                contextActivity.runOnUiThread {
                    hideProgressDialog()

                    // A null response only hides the progress dialog, leaving messageToSend null
                    // and the modal open.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(contextActivity, response as BaseResponse)

                            // After the error toast, the modal closes as cancelled so the user
                            // does not stay on a screen with nothing to share.
                            viewManager.onCloseWithResult(this@QuameraUniqueLinkModalFragment, Activity.RESULT_CANCELED, null)
                        } else {
                            messageToSend = (response as GetNotificationTextResponse).text
                        }
                    }
                }
            }
        })
    }

    private fun confViews() {

        binding.close.setOnClickListener { viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null) }

        if (hasSubDomain) {
            binding.subdomain.setText(QuameraApplication.getSubdomain())
        } else {
            // Without a subdomain, both subdomain fields are hidden, the description gets a white
            // background and the no-subdomain text, and the share button is relabelled for
            // support.
            binding.subdomain.visibility = View.GONE
            binding.subdomainHint.visibility = View.GONE
            ContextUtils.setBackgroundResource(binding.subdomainDescription, R.color.white)
            binding.subdomainDescription.setText(R.string.boost_your_quamera_unique_link_no_sub_domain)
            binding.share.setText(R.string.contact_customer_support)
        }

        binding.share.setOnClickListener{
            // hasSubDomain is fixed in onCreateView, so the branch taken here always matches the
            // layout confViews chose.
            if (hasSubDomain) {
                shareSubDomain()
            } else {
                SupportHelper.openSupport(contextActivity)
            }
        }
    }

    private fun shareSubDomain() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToSend)

        // Wrapped in a chooser so the user picks the receiving app on each share.
        startActivity(Intent.createChooser(sendIntent, ""))
    }

    companion object {

        /**
         * Lets Java callers use QuameraUniqueLinkModalFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): QuameraUniqueLinkModalFragment {

            val fragment = QuameraUniqueLinkModalFragment()
            // request code used to identify this modal's result
            fragment.setTargetFragment(null, 362)
            return fragment
        }
    }
}
