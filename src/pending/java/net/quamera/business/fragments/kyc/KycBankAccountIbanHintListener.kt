/*
 * Shows the IBAN help dialog, using question and help texts from the fragment's loaded labels
 * together with the IBAN image.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycBankAccountBinding

internal class KycBankAccountIbanHintListener(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both label texts must be present. A click before the labels arrive, or while either text
        // is missing, does nothing.
        if (
            fragment.labelsTree?.general?.ibanQuestion != null &&
            fragment.labelsTree?.general?.ibanHelp != null
        ) {
            fragment.onHintWithImageDialogRequested(
                fragment.labelsTree?.general?.ibanQuestion!!,
                fragment.labelsTree?.general?.ibanHelp!!,
                R.drawable.iban,
            )
        }
    }
}
