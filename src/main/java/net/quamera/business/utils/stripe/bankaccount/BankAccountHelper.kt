/*
 * Defines the shared contract for bank-account entry under each account scheme. Each scheme
 * supplies a field layout for the form and a validation step. Validation turns raw input either
 * into values ready to send or into per-field string resource errors. The companion factory maps
 * each StripeBankAccountType to a singleton helper, and subclasses reuse the digit check and the
 * hint-dialog builder.
 */
package net.quamera.business.utils.stripe.bankaccount

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.input.KeyboardType
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountField
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.stripe.bankaccounthandlers.BrazilBankAccountHelper

abstract class BankAccountHelper {

    /**
     * Subclasses may override this to change the message shown for a bad bank identifier.
     */
    open val bankIdentifierErrorResId: Int = R.string.account_verification_incorrect_routing_number_error

    abstract fun getFieldsConfig(form: StripeBankAccountNumberForm): FieldsConfig

    abstract fun validate(bankIdentifier: String?, accountNumber: String?, confirmAccountNumber: String?): ValidationResult


    // returns if string has only digits and if its length is correct
    protected fun String?.isOnlyDigits(requiredLength: Int): Boolean =
        this?.all { it.isDigit() }?.let {
            // Null yields false through the elvis. An empty string passes all{} vacuously and then
            // fails unless requiredLength is 0. For example, "12a" fails the digit check and
            // "123456789" passes for length 9.
            it && this.length == requiredLength
        } ?: false

    /**
     * A missing field gives a dialog with an empty title and hint rather than null; a null
     * drawableId means no image.
     */
    protected fun getHintDialog(field: StripeBankAccountField?, @DrawableRes drawableId: Int? = null) =
        HintDialogViewModel.EntryDataObject(
            title = field?.title.orEmpty(),
            hint = field?.description.orEmpty(),
            imageResId = drawableId,
        )


    companion object {

        // The when has no else branch, so a new StripeBankAccountType constant needs a matching
        // helper here before this compiles.
        fun create(type: StripeBankAccountType): BankAccountHelper = when (type) {
            StripeBankAccountType.SORT -> SortBankAccountHelper
            StripeBankAccountType.IBAN -> IbanBankAccountHelper
            StripeBankAccountType.ABA -> AbaBankAccountHelper
            StripeBankAccountType.BRASIL_BANK -> BrazilBankAccountHelper
        }
    }


    /**
     * Null is used for fields a scheme does not display, as the IBAN helper does for both optional
     * fields; showCurrencyAlert lets a scheme request a currency notice.
     */
    class FieldsConfig(
        val bankIdentifierNumber: BankAccountField?,
        val accountNumber: BankAccountField,
        val confirmAccountNumber: BankAccountField? = null,
        val showCurrencyAlert: Boolean = false,
    ) {

        class BankAccountField(
            @StringRes val label: Int,
            val keyboardType: KeyboardType = KeyboardType.Number,
            val hintEntryDataObject: HintDialogViewModel.EntryDataObject? = null
        )
    }

    sealed interface ValidationResult {
        /**
         * ibanCountry is filled only by the IBAN helper, which also leaves stripeRoutingNumber
         * null because IBAN has no separate identifier.
         */
        class Valid(
            val stripeRoutingNumber: String?,
            val stripeAccountNumber: String,
            val ibanCountry: String? = null,
        ) : ValidationResult

        /**
         * Each id is null for a field that passed or was not checked.
         */
        class NotValid(
            @StringRes val bankIdentifierError: Int?,
            @StringRes val accountNumberError: Int?,
            @StringRes val confirmAccountNumberError: Int? = null,
        ) : ValidationResult
    }
}
