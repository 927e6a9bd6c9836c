/*
 * Forwards each click to the fragment's bank-account type picker request. A view can then open the
 * same picker that the function form opens.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import net.quamera.business.databinding.FragmentKycBankAccountBinding

internal class KycBankAccountTypePickerListener(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.bankAccountTypePickerRequested()
    }
}
