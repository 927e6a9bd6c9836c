/*
 * On continue, the click is logged and the verification modal is hidden. After 300 ms a click is
 * simulated on the routing-number view, so the flow continues there without a second tap.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import net.quamera.business.utils.FirebaseUtils

internal class KycBankAccountVerificationContinueListener(
    private val fragment: KycBankAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        FirebaseUtils.reportKycAccountVerificationContinueClicked()

        fragment.binding.verificationModal.visibility = View.GONE
        fragment.binding.routingNumber.postDelayed(
            {
                fragment.binding.routingNumber.performClick()
            },
            300L,
        )
    }
}
