/*
 * Text watcher that ignores the new text and only asks the fragment to refresh the continue button
 * after each change.
 */
package net.quamera.business.fragments.kyc

import android.text.Editable
import net.quamera.business.databinding.FragmentKycPersonalDetailsBinding
import net.quamera.business.utils.AfterTextChangedWatcher

internal class KycPersonalDetailsWatcher16(
    private val binding: FragmentKycPersonalDetailsBinding,
    private val fragment: KycPersonalDetailsFragment
) : AfterTextChangedWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.handleContinueButton()
    }
}
