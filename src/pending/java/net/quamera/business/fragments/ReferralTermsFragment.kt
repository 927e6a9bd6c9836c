/*
 * Displays the referral program's terms and conditions, loaded from the server. On view creation
 * it wires the header's left action to closeView, starts the loader animation and queues
 * GetReferralTermsRequest. ReferralTermsResultListener passes the reply to TermsUiRunnable on the
 * UI thread, which stops the loader and fills in the text. The header's left button and the back
 * action both close with RESULT_CANCELED and no data.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.referral.GetReferralTermsRequest
import net.quamera.business.views.header.TextHeaderView

/**
 * Fragment displaying terms and conditions of Referral program.
 */
class ReferralTermsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confViews()
        getReferralTerms()
    }

    private fun confViews() {
        requireView().findViewById<TextHeaderView>(R.id.headerView).setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                closeView()
            }

            // The right header object has no action on this screen.
            override fun onRightObjClicked() {
            }
        })
    }

    private fun getReferralTerms() {
        requireView().findViewById<ImageView>(R.id.loader).visibility = View.VISIBLE
        // The loader keeps animating with R.anim.progess until TermsUiRunnable clears the
        // animation and hides it.
        requireView().findViewById<ImageView>(R.id.loader).startAnimation(AnimationUtils.loadAnimation(contextActivity as Context, R.anim.progess))
        val getReferralTermsRequest = QuameraApplication.getRetrofit().create(GetReferralTermsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(getReferralTermsRequest.get(), ReferralTermsResultListener(this))
    }

    /**
     * Back goes to closeView, so it gives the same cancelled result as the header's left button.
     */
    override fun onBackRequested(): Boolean {
        closeView()
        return false
    }

    private fun closeView() {
        // RESULT_CANCELED with null data: the caller gets no values from this screen.
        viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, null)
    }

    /**
     * Companion object for creating correct ReferralTermsFragment instance.
     */
    companion object {

        /**
         * Use this method to get a new instance of ReferralTermsFragment.
         * @return New instance of ReferralTermsFragment.
         */
        @JvmStatic
        fun newInstance(): ReferralTermsFragment {
            val fragment = ReferralTermsFragment()
            fragment.setTargetFragment(null, 385)
            val arguments = Bundle()
            fragment.arguments = arguments

            return fragment
        }
    }
}
