/*
 * Receives the terms reply from the async connection handler and posts a TermsUiRunnable, so that
 * every view update happens on the UI thread.
 */
package net.quamera.business.fragments

import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Result listener for get referral terms request.
 */
internal class ReferralTermsResultListener(val fragment: ReferralTermsFragment) : RequestResultListener {

    override fun onRequestResultReady(response: BaseResponse?) {
        fragment.contextActivity.runOnUiThread(TermsUiRunnable(this, response))
    }
}
