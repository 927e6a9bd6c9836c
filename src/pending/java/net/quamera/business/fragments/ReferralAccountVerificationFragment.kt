/*
 * Shows a verification screen with a continue button and a cancel button, and closes itself
 * through the view manager. Continue closes with an OK result; cancel and the back action close
 * with a cancelled result. Neither result carries data.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.quamera.business.R
import net.quamera.business.lib.views.ProximaView

class ReferralAccountVerificationFragment: BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_account_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ProximaView>(R.id.continueButton).setOnClickListener {
            closeView(continueClicked = true)
        }
        requireView().findViewById<ProximaView>(R.id.cancelButton).setOnClickListener {
            closeView()
        }
    }

    /**
     * Only an explicit continue tap passes true; every other path falls back to the cancelled
     * result.
     */
    private fun closeView(continueClicked: Boolean = false) {
        viewManager.onCloseWithResult(this@ReferralAccountVerificationFragment, if (continueClicked) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    /**
     * Closes with a cancelled result before returning false.
     */
    override fun onBackRequested() = false.also {
        closeView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ReferralAccountVerificationFragment().apply {
            arguments = Bundle()
            setTargetFragment(null, 388)
        }
    }

}
