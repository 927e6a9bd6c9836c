/*
 * After each text change in the watched field, the fragment re-evaluates its footer button. The
 * new text itself is never read here.
 */
package net.quamera.business.fragments.kyc

import android.text.Editable
import net.quamera.business.databinding.FragmentKycBankAccountBinding
import net.quamera.business.utils.AfterTextChangedWatcher

class KycBankAccountFooterTextWatcherOne(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : AfterTextChangedWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.handleFooterButton()
    }
}
