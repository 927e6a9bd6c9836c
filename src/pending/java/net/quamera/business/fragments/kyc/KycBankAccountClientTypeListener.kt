/*
 * The checked state selects the client type. Checked shows the registration-number field and sets
 * Business; unchecked hides it and sets Individual. The footer button is then re-evaluated.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import android.widget.CompoundButton
import net.quamera.business.databinding.FragmentKycBankAccountBinding
import net.quamera.business.lib.data.business.kyc.ClientType

internal class KycBankAccountClientTypeListener(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        binding.registrationNumber.visibility = if (isChecked) View.VISIBLE else View.GONE

        fragment.clientType = if (isChecked) ClientType.Business else ClientType.Individual

        fragment.handleFooterButton()
    }
}
