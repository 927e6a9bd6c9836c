/*
 * Configures a single-field IBAN form and checks the entered IBAN with the mod-97 checksum.
 * validate delegates to validateIbanNumber. On success, it passes the raw IBAN as the account
 * number and its first two characters as the country. No routing number or confirmation field is
 * used.
 */
package net.quamera.business.utils.stripe.bankaccount

import androidx.compose.ui.text.input.KeyboardType
import java.math.BigInteger
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm

object IbanBankAccountHelper : BankAccountHelper() {

    override fun getFieldsConfig(form: StripeBankAccountNumberForm) = FieldsConfig(
        bankIdentifierNumber = null,
        accountNumber = FieldsConfig.BankAccountField(
            label = R.string.account_verification_iban_number,
            keyboardType = KeyboardType.Ascii,
            hintEntryDataObject = getHintDialog(form.accountNumber, R.drawable.where_is_my_iban_number)
        ),
        confirmAccountNumber = null,
        showCurrencyAlert = true,
    )

    override fun validate(
        bankIdentifier: String?,
        accountNumber: String?,
        confirmAccountNumber: String?,
    ): ValidationResult {
        return if (validateIbanNumber(accountNumber)) {
            // The country is taken from the input as typed, before any uppercasing.
            ValidationResult.Valid(null, accountNumber ?: "", accountNumber?.take(IBAN_COUNTRY_CODE_LENGTH))
        } else {
            ValidationResult.NotValid(
                bankIdentifierError = null,
                accountNumberError = R.string.account_verification_incorrect_acccount_number_error,
                confirmAccountNumberError = null //we don't display confirm account number field so don't validate it
            )
        }
    }

    /**
     * Moves the first four characters to the end, replaces letters with numbers
     * and checks that the resulting number modulo 97 equals 1.
     */
    private fun validateIbanNumber(iban: String?): Boolean {
        // Lengths outside 5 to 34 are rejected before any arithmetic, and null counts as invalid.
        if (iban == null || iban.length !in VALID_IBAN_LENGTH_RANGE) {
            return false
        }

        val rearranged =
            (iban.substring(IBAN_CHECK_PART_LENGTH) + iban.take(IBAN_CHECK_PART_LENGTH)).uppercase()
        // Letters become two-digit numbers, with A as 10, B as 11 and so on. For example,
        // "ab12345" is rearranged to "345AB12" and then becomes "345101112". Any other character
        // gives a value such as "-23" for a space, which makes the string unparsable below.
        val numericIban = rearranged.map {
            if (it.isDigit()) {
                it
            } else {
                (it.code - 'A'.code + IBAN_NON_DIGIT_CHAR_OFFSET).toString()
            }
        }.joinToString("")
        // BigInteger is needed because a 34-character IBAN expands far beyond the range of Long;
        // an unparsable string gives null, which never equals 1.
        val ibanModulo = numericIban.toBigIntegerOrNull()?.mod(IBAN_CHECKSUM_MODULO_INTEGER)

        return ibanModulo == IBAN_VALID_MODULO_RESULT
    }


    private const val IBAN_CHECK_PART_LENGTH = 4
    private const val IBAN_NON_DIGIT_CHAR_OFFSET = 10
    private const val IBAN_COUNTRY_CODE_LENGTH = 2
    private val IBAN_CHECKSUM_MODULO_INTEGER: BigInteger = 97.toBigInteger()
    private val IBAN_VALID_MODULO_RESULT: BigInteger = 1.toBigInteger()
    private val VALID_IBAN_LENGTH_RANGE = 5..34
}
