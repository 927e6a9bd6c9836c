/*
 * Invoked as a plain function, it clears focus from the name and SSN fields, marks the
 * date-of-birth view selected and asks the fragment for a birthday dialog preset to the stored
 * birthday in calendar format.
 */
package net.quamera.business.fragments.kyc

import net.quamera.business.databinding.FragmentKycPersonalDetailsBinding
import net.quamera.business.utils.DateUtils

internal class KycPersonalDetailsBirthdayAction(
    private val binding: FragmentKycPersonalDetailsBinding,
    private val fragment: KycPersonalDetailsFragment
) : () -> Unit {
    override fun invoke() {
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
