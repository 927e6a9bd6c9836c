/*
 * Handles the save button of ReferralCodeInputFragment. It clears focus and hides the keyboard,
 * then either closes at once or asks the server for the referrer's name for the entered code.
 */
package net.quamera.business.fragments

import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.referral.GetReferrerNameFromCodeRequest
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.InputWithLabelAndImageView

/**
 * Listener for saving a code.
 */
internal class ReferralCodeSaveClickListener(private val fragment: ReferralCodeInputFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).clearFocus()
        ViewUtils.hideSoftKeyboard(fragment.requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).editText)
        // A null or empty field means no code: the fragment closes with RESULT_OK and null extras,
        // and no request is sent.
        if (fragment.requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).text.isNullOrEmpty()) {
            fragment.closeViewWithSave(null, null)
        } else {
            // The dialog stays up until ReferralCodeResultListener hides it on the UI thread after
            // the request returns.
            fragment.showProgressDialog()
            val getReferrerNameFromCodeRequest = QuameraApplication.getRetrofit().create(GetReferrerNameFromCodeRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(getReferrerNameFromCodeRequest.get(fragment.requireView().findViewById<InputWithLabelAndImageView>(R.id.codeInput).text), ReferralCodeResultListener(fragment))
        }
    }
}
