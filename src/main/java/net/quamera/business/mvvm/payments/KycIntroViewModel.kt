/*
 * Fills the KYC intro screen with a description and three verification steps chosen by account
 * type and, for custom accounts, by the cached API country, then starts Stripe KYC on request.
 * start must run before the UI reads descriptionResId and steps. The button reports analytics and
 * opens StripeKycViewModel. An OK return finishes this screen with OK, which the navigator passes
 * on, while back finishes without OK.
 */
package net.quamera.business.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class KycIntroViewModel : BaseViewModel<KycIntroViewModel.EntryDataObject>() {

    /**
     * Compose state, null until start sets it, so the UI redraws when it changes.
     */
    var descriptionResId by mutableStateOf<Int?>(null)
    /**
     * Empty until start; once set it always holds exactly three entries.
     */
    var steps by mutableStateOf(listOf<VerificationStepTexts>())

    override fun beBackWithData(data: CommonExitDataObject) {
        // Results from any other screen are ignored.
        if (data is StripeKycViewModel.ExitDataObject) {
            // A not-OK return leaves the screen open, so the user can start verification again.
            finishIfKycUpdated(data.isResultOk())
        }
    }

    override fun backPressed() {
        // Finishes without applying an OK result; the navigator forwards that through isResultOk.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        steps = getStripeVerificationSteps(data.isCustomAccount)
        descriptionResId = getStripeVerificationDescriptionResId(data.isCustomAccount)
    }

    fun onStartAccountVerificationClicked() {
        analyticsResolver.reportBCRStripeKYCStarted()
        navigateTo(StripeKycViewModel.EntryDataObject())
    }

    /**
     * Custom accounts use fixed step titles with country-specific descriptions, and only their
     * second step can carry additional text. Other accounts use one fixed set of title and
     * description pairs.
     */
    private fun getStripeVerificationSteps(isCustomAccount: Boolean): List<VerificationStepTexts> {
        return if (isCustomAccount) {
            val descriptions = getStripeCustomStepDescriptions()

            listOf(
                VerificationStepTexts(
                    R.string.stripe_custom_verification_step_1,
                    descriptions.firstStep
                ),
                VerificationStepTexts(
                    R.string.stripe_custom_verification_step_2,
                    descriptions.secondStep,
                    descriptions.secondStepAdditionalText
                ),
                VerificationStepTexts(
                    R.string.stripe_custom_verification_step_3,
                    descriptions.thirdStep
                )
            )
        } else {
            listOf(
                VerificationStepTexts(
                    R.string.stripe_verification_step_1,
                    R.string.stripe_verification_step_1_dsc
                ),
                VerificationStepTexts(
                    R.string.stripe_verification_step_2,
                    R.string.stripe_verification_step_2_dsc
                ),
                VerificationStepTexts(
                    R.string.stripe_verification_step_3,
                    R.string.stripe_verification_step_3_dsc
                )
            )
        }
    }

    /**
     * For example, a cached "gb" gives GB: EU texts for steps 1 and 2 and the sort-code text for
     * step 3. Any value not listed falls to US.
     */
    private fun getStripeCustomStepDescriptions(): StripeCustomVerificationDescriptions {
        val currentCountry = cacheResolver.getApiCountry()

        return when (currentCountry) {
            "fr" -> StripeCustomVerificationDescriptions.FR
            "gb" -> StripeCustomVerificationDescriptions.GB
            "es", "pl", "ie" -> {
                // Spain, Poland and Ireland share one entry, whose third step uses the IBAN text.
                StripeCustomVerificationDescriptions.PL_ES_IE
            }
            else -> StripeCustomVerificationDescriptions.US
        }
    }

    private fun finishIfKycUpdated(kycUpdated: Boolean) {
        if (kycUpdated) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    private fun getStripeVerificationDescriptionResId(isCustomAccount: Boolean): Int {
        return if (isCustomAccount) {
            R.string.stripe_custom_verification_dsc
        } else {
            R.string.stripe_express_verification_dsc
        }
    }

    /**
     * step and description hold string resource ids; additionalText stays null unless a custom US
     * second step supplies it.
     */
    data class VerificationStepTexts(
        val step: Int?,
        val description: Int,
        val additionalText: Int? = null,
    )

    /**
     * Constructor order is second, third, first, additional, not step order. Every constant passes
     * all four arguments positionally, so the defaults here are never used.
     */
    private enum class StripeCustomVerificationDescriptions(
        val secondStep: Int,
        val thirdStep: Int,
        val firstStep: Int = R.string.stripe_custom_verification_step_1_dsc,
        val secondStepAdditionalText: Int? = null
    ) {
        /**
         * US is the only constant with additional text for the second step.
         */
        US(
            R.string.stripe_custom_verification_step_2_dsc,
            R.string.stripe_custom_verification_step_3_dsc,
            R.string.stripe_custom_verification_step_1_dsc,
            R.string.stripe_custom_verification_step_2_additional_text
        ),
        FR(
            R.string.stripe_custom_verification_step_2_dsc_fr,
            R.string.stripe_custom_verification_step_3_dsc_fr,
            R.string.stripe_custom_verification_step_1_dsc, null
        ),
        PL_ES_IE(
            R.string.stripe_custom_verification_step_2_dsc_eu,
            R.string.stripe_custom_verification_step_3_dsc_iban,
            R.string.stripe_custom_verification_step_1_dsc_eu, null
        ),
        GB(
            R.string.stripe_custom_verification_step_2_dsc_eu,
            R.string.stripe_custom_verification_step_3_dsc_sort_code,
            R.string.stripe_custom_verification_step_1_dsc_eu, null
        )
    }

    /**
     * isCustomAccount comes from the account type the navigator read from the Stripe account
     * response.
     */
    class EntryDataObject(
        val isCustomAccount: Boolean
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.KYC_INTRO)

    class ExitDataObject : BaseExitDataObject()
}
