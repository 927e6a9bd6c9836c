/*
 * Shows the account-number help dialog. Every click, from any view, asks the owning fragment for a
 * hint dialog that uses fixed title and body strings and the account-number image.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import net.quamera.business.R
import net.quamera.business.databinding.FragmentKycBankAccountBinding

internal class KycBankAccountAccountNumberHintListener(
    private val binding: FragmentKycBankAccountBinding,
    private val fragment: KycBankAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onHintWithImageDialogRequested(
            R.string.pos_settings_bank_account_account_number_hint_title,
            R.string.pos_settings_bank_account_account_number_hint,
            R.drawable.account_number,
        )
    }
}
