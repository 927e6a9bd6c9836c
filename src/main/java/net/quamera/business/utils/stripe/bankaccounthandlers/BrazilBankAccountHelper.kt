/*
 * Sets up and checks the bank-account entry fields for Brazilian accounts, where the identifier is
 * a combined bank and branch code. getFieldsConfig gives each field a label, a keyboard type and,
 * for the first two fields, a hint dialog taken from the form. validate strips dashes from the
 * code, then checks it and the two account-number entries. It returns either the cleaned values
 * for Stripe or one error resource for each failing field.
 */
package net.quamera.business.utils.stripe.bankaccounthandlers

import androidx.compose.ui.text.input.KeyboardType
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm
import net.quamera.business.utils.stripe.bankaccount.BankAccountHelper

/**
 * Helper for BR bank code.
 */
object BrazilBankAccountHelper : BankAccountHelper() {

    /**
     * Digit count the code must have after dashes are removed; for example, "123-4567" becomes
     * "1234567", which has seven digits and passes.
     */
    private const val BANK_CODE_LENGTH = 7

    override fun getFieldsConfig(
        form: StripeBankAccountNumberForm
    ): FieldsConfig {
        return FieldsConfig(
            bankIdentifierNumber = FieldsConfig.BankAccountField(
                R.string.bank_code_branch_code,
                keyboardType = KeyboardType.Number,
                hintEntryDataObject = getHintDialog(
                    form.bankCode,
                    R.drawable.where_is_my_routing_number
                )
            ),
            accountNumber = FieldsConfig.BankAccountField(
                R.string.account_number,
                keyboardType = KeyboardType.Ascii,
                hintEntryDataObject = getHintDialog(
                    form.accountNumber,
                    R.drawable.where_is_my_account_number
                )
            ),
            confirmAccountNumber = FieldsConfig.BankAccountField(
                R.string.bank_account_number,
                keyboardType = KeyboardType.Ascii
            )
        )
    }

    override fun validate(
        bankIdentifier: String?,
        accountNumber: String?,
        confirmAccountNumber: String?
    ): ValidationResult {
        // Dashes are removed before the check, so the value sent as the routing number holds only
        // the remaining characters. A null entry stays null here.
        val bankIdentifierFiltered = bankIdentifier?.replace("-", "")
        val isBankCodeValid = bankIdentifierFiltered.isOnlyDigits(BANK_CODE_LENGTH)
        // The account number must not be blank, and both entries must match.
        val isAccountNumberPresent = !accountNumber.isNullOrBlank()
        // Comparison is on the raw text, so "123" and "123 " do not match.
        val areAccountNumbersEqual = (accountNumber == confirmAccountNumber)

        return if (isBankCodeValid && isAccountNumberPresent && areAccountNumbersEqual) {
            ValidationResult.Valid(
                stripeRoutingNumber = bankIdentifierFiltered,
                stripeAccountNumber = accountNumber ?: ""
            )
        } else {
            // A null error means that field passed. A blank account number entered in both fields
            // sets only accountNumberError, because the two entries still match.
            ValidationResult.NotValid(
                bankIdentifierError = bankIdentifierErrorResId.takeUnless { isBankCodeValid },
                accountNumberError = R.string.account_verification_incorrect_acccount_number_error.takeUnless { isAccountNumberPresent },
                confirmAccountNumberError = R.string.account_verification_confirm_bank_account_not_matching_error.takeUnless { areAccountNumbersEqual }
            )
        }
    }

    override val bankIdentifierErrorResId: Int = R.string.account_verification_incorrect_bank_code_error
}
