/*
 * Click handler that performs the same steps as KycPersonalDetailsBirthdayAction: it ends editing
 * in the name and SSN fields, selects the date-of-birth view and opens the fragment's birthday
 * dialog seeded from the stored birthday.
 */
package net.quamera.business.fragments.kyc

import android.view.View
import net.quamera.business.databinding.FragmentKycPersonalDetailsBinding
import net.quamera.business.utils.DateUtils

internal class KycPersonalDetailsBirthdayClickListener(
    private val binding: FragmentKycPersonalDetailsBinding,
    private val fragment: KycPersonalDetailsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.firstName.clearFocus()
        binding.surname.clearFocus()
        binding.ssn.clearFocus()

        with(binding.dateOfBirth) {
            isSelected = true
        }

        // For birthday there is obligatory year picker
        fragment.onBirthdayDialogWithObligatoryYearRequested(
            DateUtils.formatDateApiStringForCalendar(
                fragment.birthday
            )
        )
    }
}
