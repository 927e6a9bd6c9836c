/*
 * Configures and validates the routing-number style form: routing number, account number and a
 * confirmation field. getFieldsConfig builds labels and hint dialogs from the server-supplied
 * form. validate runs its three checks independently, so every failed check maps to its own field
 * error in one pass.
 */
package net.quamera.business.utils.stripe.bankaccount

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm

object AbaBankAccountHelper : BankAccountHelper() {

    override fun getFieldsConfig(form: StripeBankAccountNumberForm) = FieldsConfig(
        bankIdentifierNumber = FieldsConfig.BankAccountField(
            label = R.string.routing_number,
            hintEntryDataObject = getHintDialog(form.routingNumber, R.drawable.where_is_my_routing_number)
        ),
        accountNumber = FieldsConfig.BankAccountField(
            label = R.string.account_number,
            hintEntryDataObject = getHintDialog(form.accountNumber, R.drawable.where_is_my_account_number)
        ),
        confirmAccountNumber = FieldsConfig.BankAccountField(
            label = R.string.account_verification_confirm_account_number
        ),
    )

    override fun validate(
        bankIdentifier: String?,
        accountNumber: String?,
        confirmAccountNumber: String?,
    ): ValidationResult {
        // The routing number must be exactly 9 digits: "12345678" has 8 and fails, and null fails
        // too.
        val isBankIdentifierValid = bankIdentifier.isOnlyDigits(ROUTING_NUMBER_LENGTH)
        val isAccountNumberValid = accountNumber.isNullOrEmpty().not()
        // Two nulls count as matching here, but the non-empty check above still rejects that case.
        val doAccountNumbersMatch = accountNumber == confirmAccountNumber
        return if (isBankIdentifierValid && isAccountNumberValid && doAccountNumbersMatch) {
            ValidationResult.Valid(bankIdentifier ?: "", accountNumber ?: "")
        } else {
            // takeUnless keeps an error id only for checks that failed, so correct fields show no
            // message; for example, a good routing number with mismatched account numbers yields
            // only confirmAccountNumberError.
            ValidationResult.NotValid(
                bankIdentifierError = bankIdentifierErrorResId.takeUnless { isBankIdentifierValid },
                accountNumberError = R.string.account_verification_incorrect_acccount_number_error
                    .takeUnless { isAccountNumberValid },
                confirmAccountNumberError = R.string.account_verification_confirm_bank_account_not_matching_error
                    .takeUnless { doAccountNumbersMatch },
            )
        }
    }


    private const val ROUTING_NUMBER_LENGTH = 9
}
