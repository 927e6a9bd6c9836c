/*
 * Lets the bank-account type picker be triggered as a plain no-argument function. Each call is
 * forwarded to the fragment.
 */
package net.quamera.business.fragments.kyc

import net.quamera.business.databinding.FragmentKycBankAccountBinding

internal class KycBankAccountTypePickerFunction(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.bankAccountTypePickerRequested()
    }
}
