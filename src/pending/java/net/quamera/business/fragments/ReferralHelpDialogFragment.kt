/*
 * Shows a full-height dialog about the referral program, with no bottom buttons and with reward
 * values taken from the stored business details. createDialogView builds an anonymous DialogView
 * whose findViews assigns the two lateinit fields. The code after construction reads those fields,
 * and reading a lateinit property before it is assigned throws. Closing with no code reports a
 * plain close, while the terms link reports result code 3 and the explain-more button reports 2.
 */
package net.quamera.business.fragments

import android.os.Bundle
import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.fragments.dialogs.BaseBlurDialogFragment
import net.quamera.business.views.ReferralKeyPointsView
import net.quamera.business.views.dialogs.DialogView

/**
 * Dialog fragment for displaying information about Referral Program.
 */
class ReferralHelpDialogFragment : BaseBlurDialogFragment() {

    lateinit var keyPointsView: ReferralKeyPointsView
    lateinit var explainMoreButton: View

    override fun createDialogView(): DialogView {
        val dialogView = object : DialogView(contextActivity) {

            override fun inflate() {
                inflate(R.layout.dialog_referral_help)
            }

            override fun findViews() {
                keyPointsView = findViewById(R.id.keyPointsView)
                explainMoreButton = findViewById(R.id.explainMoreButton)
            }

            // The buttons are hidden below, so the left and right handlers do nothing.
            override fun onLeftButtonClicked() {}

            override fun onRightButtonClicked() {}

            override fun onCloseClicked() {
                closeView()
            }
        }

        dialogView.setTitle(R.string.new_referral_title)
        dialogView.hideButtons()
        dialogView.setHeightMatchParent()

        // Safe calls pass null for both rewards when getBusinessDetailsWithoutCheck returns null.
        keyPointsView.setReward(QuameraApplication.getBusinessDetailsWithoutCheck()?.referrerReward, QuameraApplication.getBusinessDetailsWithoutCheck()?.invitedReward)

        keyPointsView.goToTermsListener = {
            closeView(3)
        }

        explainMoreButton.setOnClickListener {
            closeView(2)
        }

        return dialogView
    }

    /**
     * A null code closes through onDialogClose; any other code goes to onDialogCloseWithResult
     * with no extra data.
     */
    private fun closeView(resultCode: Int? = null) {
        if (resultCode == null) {
            dialogManager.onDialogClose(this)
        } else {
            dialogManager.onDialogCloseWithResult(this, resultCode, null)
        }
    }

    /**
     * Companion object for creating correct ReferralHelpDialogFragment instance.
     */
    companion object {

        /**
         * Use this method to get a new instance of ReferralHelpDialogFragment.
         * @return New instance of ReferralHelpDialogFragment.
         */
        @JvmStatic
        fun newInstance(): ReferralHelpDialogFragment {
            val fragment = ReferralHelpDialogFragment()
            fragment.setTargetFragment(null, 384)
            val arguments = Bundle()
            fragment.arguments = arguments

            return fragment
        }
    }
}
