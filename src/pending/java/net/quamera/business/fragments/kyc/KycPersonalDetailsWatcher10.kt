/*
 * After each edit to its field, this asks the fragment to re-evaluate the continue button; the
 * edited text itself is ignored.
 */
package net.quamera.business.fragments.kyc

import android.text.Editable
import net.quamera.business.databinding.FragmentKycPersonalDetailsBinding
import net.quamera.business.utils.AfterTextChangedWatcher

internal class KycPersonalDetailsWatcher10(
    private val binding: FragmentKycPersonalDetailsBinding,
    private val fragment: KycPersonalDetailsFragment
) : AfterTextChangedWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.handleContinueButton()
    }
}
