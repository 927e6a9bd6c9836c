/*
 * Shows the routing-number help dialog. Each click, whichever view sent it, asks the fragment for
 * a hint dialog built from fixed title and body strings and the routing-number image.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycBankAccountBinding

internal class KycBankAccountRoutingNumberHintListener(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onHintWithImageDialogRequested(
            R.string.pos_settings_bank_account_routing_number_hint_title,
            R.string.pos_settings_bank_account_routing_number_hint,
            R.drawable.routing_number,
        )
    }
}
