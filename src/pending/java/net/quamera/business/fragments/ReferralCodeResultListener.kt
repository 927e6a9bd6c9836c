/*
 * Handles the reply to the referrer-name lookup started by ReferralCodeSaveClickListener. On the
 * UI thread it hides the progress dialog shown before the request. It then shows an error toast,
 * or closes the input fragment with the entered code and the returned name.
 */
package net.quamera.business.fragments

import net.quamera.business.R
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.referral.ReferrerNameFromCodeResponse
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.InputWithLabelAndImageView

/**
 * Listener for getting result from get name from code request.
 */
internal class ReferralCodeResultListener(private val fragment: ReferralCodeInputFragment) : RequestResultListener {

    override fun onRequestResultReady(response: BaseResponse?) {
        fragment.contextActivity.runOnUiThread {
            fragment.hideProgressDialog()
            // A null response only hides the progress dialog and leaves the input screen open.
            response?.let {
                if (it.hasException()) {
                    UiUtils.showToastFromException(fragment.contextActivity, response)
                } else {
                    val name = (response as ReferrerNameFromCodeResponse).name
                    fragment.closeViewWithSave(fragment.requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).text, name)
                }
            }
        }
    }
}
