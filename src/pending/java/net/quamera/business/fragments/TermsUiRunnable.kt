/*
 * Applies the terms reply to ReferralTermsFragment on the UI thread. It first stops and hides the
 * loader whatever the reply is.
 */
package net.quamera.business.fragments

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import net.quamera.business.R
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.referral.ReferralTermsResponse
import net.quamera.business.utils.UiUtils

/**
 * Shows the result of the referral terms request on the UI thread.
 */
internal class TermsUiRunnable(private val listener: ReferralTermsResultListener, private val response: BaseResponse?) : Runnable {

    override fun run() {
        val fragment = listener.fragment
        fragment.requireView().findViewById<ImageView>(R.id.loader)?.clearAnimation()
        fragment.requireView().findViewById<ImageView>(R.id.loader)?.visibility = View.GONE
        // A null reply changes nothing further. An error shows a toast and leaves the scroll view
        // untouched. Success casts to ReferralTermsResponse, shows the scroll view and puts the
        // terms into textView.
        response?.let {
            if (it.hasException()) {
                UiUtils.showToastFromException(fragment.contextActivity, response)
            } else {
                val terms = (response as ReferralTermsResponse).terms
                fragment.requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.textView)?.text = terms
            }
        }
    }
}
