/*
 * Sets up and checks the bank-account entry fields for accounts identified by a sort code.
 * getFieldsConfig builds the labels and hint dialogs for the sort code, account number and
 * confirmation fields from the text in the Stripe form. validate checks the three entries. It
 * returns either the values to send as the routing and account numbers, or a separate error
 * resource for each field that failed.
 */
package net.quamera.business.utils.stripe.bankaccount

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm

/**
 * Helper for sort code.
 */
object SortBankAccountHelper : BankAccountHelper() {

    /**
     * Digit count passed to isOnlyDigits, so the sort code must be exactly six digits.
     */
    private const val SORT_CODE_LENGTH = 6

    override fun getFieldsConfig(
        form: StripeBankAccountNumberForm
    ): FieldsConfig {
        return FieldsConfig(
            bankIdentifierNumber = FieldsConfig.BankAccountField(
                R.string.sort_code,
                hintEntryDataObject = getHintDialog(
                    form.sortCode,
                    R.drawable.where_is_my_routing_number
                )
            ),
            accountNumber = FieldsConfig.BankAccountField(
                R.string.account_number,
                hintEntryDataObject = getHintDialog(
                    form.accountNumber,
                    R.drawable.where_is_my_account_number
                )
            ),
            confirmAccountNumber = FieldsConfig.BankAccountField(
                R.string.account_verification_confirm_account_number,
            )
        )
    }

    override fun validate(
        bankIdentifier: String?,
        accountNumber: String?,
        confirmAccountNumber: String?
    ): ValidationResult {
        val isSortCodeValid = bankIdentifier.isOnlyDigits(SORT_CODE_LENGTH)
        // Only null and empty are rejected, so an account number made only of spaces passes here.
        val isAccountNumberValid = !accountNumber.isNullOrEmpty()
        // Two nulls compare equal, so this check alone passes when both fields are left empty; the
        // check above catches that case.
        val areAccountNumbersEqual = (accountNumber == confirmAccountNumber)

        return if (isSortCodeValid && isAccountNumberValid && areAccountNumbersEqual) {
            // accountNumber is non-null in this branch because it passed isNullOrEmpty, so its
            // fallback is never used.
            ValidationResult.Valid(
                stripeRoutingNumber = bankIdentifier ?: "",
                stripeAccountNumber = accountNumber ?: ""
            )
        } else {
            // Each error is the resource ID when its own check failed and null otherwise, so
            // several fields can be flagged at once. For example, a five-digit sort code with
            // matching account numbers sets only bankIdentifierError.
            ValidationResult.NotValid(
                bankIdentifierError = bankIdentifierErrorResId.takeUnless { isSortCodeValid },
                accountNumberError = R.string.account_verification_incorrect_acccount_number_error.takeUnless { isAccountNumberValid },
                confirmAccountNumberError = R.string.account_verification_confirm_bank_account_not_matching_error.takeUnless { areAccountNumbersEqual }
            )
        }
    }

    override val bankIdentifierErrorResId: Int = R.string.account_verification_incorrect_sort_code_error
}
