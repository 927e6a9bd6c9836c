/*
 * Keeps the onboarding setup form in step with the stored onboarding data without overwriting
 * typed input. It checks that the business name, owner name and phone are filled, and forwards
 * clicks and focus changes to a single Listener set by the host. The host calls updateViewState
 * when the data changes and validateForm before submitting. It reads the values back through the
 * trimmed getters.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.data.OnBoardingData
import net.quamera.business.databinding.ViewOnboardingAccountAndBusinessSetupHeaderBinding
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.utils.extensions.inflateView

/**
 * Form at the top of the account and business setup list: business name, owner's name, phone with
 * its prefix, the public email (changed on its own screen) and the referral row.
 */
class OnBoardingAccountAndBusinessSetupHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onPhonePrefixClicked()
        fun onPhoneFocused()
        fun onReferralClicked()
        fun onPublicEmailChangeClicked()
    }

    /**
     * Each callback is skipped while this is null.
     */
    var listener: Listener? = null

    private val binding =
        inflateView<ViewOnboardingAccountAndBusinessSetupHeaderBinding>(R.layout.view_onboarding_account_and_business_setup_header)

    init {
        binding.business.setHintAndLabel(context.getString(R.string.company_info_buisness_name))
        binding.name.setHintAndLabel(context.getString(R.string.your_name))
        binding.phone.setHintAndLabel(context.getString(R.string.your_phone_number))
        // Only prefix clicks come from the phone field's own listener; focus arrives through the
        // edit text listener below.
        binding.phone.listener = object : PhoneWithPrefixInputView.Listener {
            override fun onPrefixClicked() {
                listener?.onPhonePrefixClicked()
            }
        }
        binding.phone.setOnEditTextInterfaceListener { hasFocus ->
            if (hasFocus) {
                listener?.onPhoneFocused()
            }
        }
        // The public email is not typed here; a click opens its own screen.
        binding.publicEmail.setHintAndLabel(context.getString(R.string.business_details_public_email))
        binding.publicEmail.setFocusable(false)
        binding.publicEmail.setOnClickListener { listener?.onPublicEmailChangeClicked() }
        binding.publicEmailDescription.setText(R.string.business_details_public_email_description)
        binding.referral.setOnClickListener { listener?.onReferralClicked() }
    }

    /**
     * Fills empty fields from the stored data, so text the user has typed stays. The referral row
     * shows the referrer's name once known, from the business details first.
     */
    fun updateViewState(
        onBoardingData: OnBoardingData,
        businessDetails: BusinessDetails?,
        referralCodeAndName: Pair<String, String>?,
        publicEmailVisible: Boolean,
    ) {
        val builder = onBoardingData.businessDetailsBuilder
        if (getBusinessName().isEmpty()) {
            binding.business.setText(builder.getName().orEmpty())
        }
        if (getName().isEmpty()) {
            binding.name.setText(onBoardingData.account.name)
        }
        if (isPhoneEmpty()) {
            // An empty stored phone is skipped, so setPhone is never called with an empty string
            // here.
            builder.getPhone()?.takeIf { it.isNotEmpty() }?.let { setPhone(it) }
        }

        val publicEmailVisibility = if (publicEmailVisible) VISIBLE else GONE
        binding.publicEmail.visibility = publicEmailVisibility
        binding.publicEmailDescription.visibility = publicEmailVisibility
        if (getPublicEmail().isEmpty()) {
            // The builder's public email wins. The account email is used only when the builder's
            // value is null, so an empty builder value is set as it is.
            binding.publicEmail.setText(builder.getPublicEmail() ?: onBoardingData.account.email.orEmpty())
        }

        // The row is hidden when the config is missing or the flag is off; only a true value shows
        // it.
        binding.referral.visibility = if (QuameraApplication.getConfig()?.isReferralB2BEnabled == true) VISIBLE else GONE
        // The referrer from the business details wins. The name in the pair's second slot is used
        // only when there are no details or they name no referrer.
        val referrerName = businessDetails?.referredBy ?: referralCodeAndName?.second
        // With no name known, the row shows the prompt to enter a code instead.
        binding.referral.text = if (referrerName != null) {
            context.getString(R.string.new_referral_on_boarding_code_name_template, referrerName)
        } else {
            context.getString(R.string.new_referral_on_boarding_code_input_title)
        }
    }

    /**
     * Marks every empty required field, not only the first one.
     */
    fun validateForm(): Boolean {
        var isValid = true
        // Fields are checked after trimming, so text made only of spaces counts as empty.
        if (getBusinessName().isEmpty()) {
            binding.business.showError(R.string.no_empty)
            isValid = false
        }
        if (getName().isEmpty()) {
            binding.name.showError(R.string.login_with_signup_full_name_required)
            isValid = false
        }
        if (isPhoneEmpty()) {
            binding.phone.showError(R.string.no_empty)
            isValid = false
        }
        return isValid
    }

    /**
     * Trimmed, so " Salon " comes back as "Salon" and a field of spaces comes back empty. Both
     * updateViewState and validateForm rely on this to find empty fields.
     */
    fun getBusinessName(): String = binding.business.text.orEmpty().trim()

    fun getName(): String = binding.name.text.orEmpty().trim()

    fun getPhone(): String = binding.phone.getPhone()

    fun getPublicEmail(): String = binding.publicEmail.text.orEmpty().trim()

    /**
     * Overwrites the field even when it already has text, unlike updateViewState.
     */
    fun setPublicEmail(publicEmail: String) {
        binding.publicEmail.setText(publicEmail)
    }

    fun setPhone(phone: String?) {
        binding.phone.setPhone(phone)
    }

    fun setPhoneCountry(countryCode: String?) {
        // A null code leaves the current country in place.
        countryCode?.let { binding.phone.setCountry(it) }
    }

    fun setPhoneFocus() {
        binding.phone.setFocus()
    }

    /**
     * Only the typed number counts; the prefix is always there.
     */
    fun isPhoneEmpty(): Boolean = binding.phone.text.isNullOrEmpty()

    fun showBusinessNameError(error: String) {
        binding.business.showError(error)
    }

    fun showPhoneError(error: String?) {
        binding.phone.showError(error)
    }
}
