/*
 * Drives the onboarding "about you" screen: it collects the business name, the person's name, the
 * phone number with its dialling prefix, an optional referral code and the agreement checkboxes,
 * then validates and caches them. start() seeds every field from the cache and then loads
 * agreements from the API, injects only the Stripe agreement, or enables Continue right away.
 * Agreement objects are changed in place, and each change ends in updateAgreementsParams, which
 * rebuilds the checkbox rows and the Continue state. A US SMS consent can only be checked through
 * the consent dialog, whose answer comes back in beBackWithData together with the pendingSelectAll
 * and smsConsentIndex state saved before opening it. onContinueClicked saves the data and then
 * opens SMS verification or starts account and business creation.
 */
package net.quamera.business.mvvm.onboarding

import android.app.Activity
import android.text.InputType
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.business.lib.connection.request.business.referral.PostReferrerNameFromCodeRequest
import net.quamera.business.lib.connection.response.business.AgreementsResponse
import net.quamera.business.lib.connection.response.business.referral.ReferrerNameFromCodeResponse
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.referral.ReferralCode
import net.quamera.business.mvvm.base.data.InputDialogParams
import net.quamera.business.mvvm.base.data.PrivacyPolicyDetailsParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.consents.ConsentDialogViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CreateAccountAndBusinessViewModel() : BaseCreateAccountAndBusinessViewModel<CreateAccountAndBusinessViewModel.EntryDataObject>() {

	/**
	 * Carries only the CREATE_ACCOUNT_AND_BUSINESS start parameter and holds no screen data of its
	 * own.
	 */
	class EntryDataObject() : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CREATE_ACCOUNT_AND_BUSINESS)
	/**
	 * Returned by backPressed and carries no data.
	 */
	class ExitDataObject() : BaseExitDataObject()

	/**
	 * Holds a referral code with its referrer name; it is built only when both values are known,
	 * from the cache or from a non-empty server answer.
	 */
	internal data class ReferralData(val code: String, val name: String)

	/**
	 * Each input flow is paired with an error flow, and the matching on*Changed setter clears the
	 * error whenever the input changes.
	 */
	val businessName = MutableStateFlow("")
	val businessNameError = MutableStateFlow<String?>(null)
	val name = MutableStateFlow("")
	val nameError = MutableStateFlow<String?>(null)
	/**
	 * The first and last name fields are used only when the KYC experiment is on; otherwise the
	 * single name field is used and split when saved.
	 */
	val firstName = MutableStateFlow("")
	val firstNameError = MutableStateFlow<String?>(null)
	val lastName = MutableStateFlow("")
	val lastNameError = MutableStateFlow<String?>(null)
	/**
	 * phonePrefix holds the dialling prefix and phone holds the number without it;
	 * getPhoneNumberFormatted joins the two for saving and for SMS verification.
	 */
	val phonePrefix = MutableStateFlow("")
	val phone = MutableStateFlow("")
	val phoneError = MutableStateFlow<String?>(null)
	/**
	 * Stays null while referral B2B is off in the config, so no referral row is shown.
	 */
	val referralParams = MutableStateFlow<ListingBasicOptionParams?>(null)
	/**
	 * Stays null until agreements are known; when set, the first row is the "agree all" checkbox
	 * and the agreements follow in list order.
	 */
	val agreementsParams = MutableStateFlow<List<ListingBasicCheckboxParams>?>(null)
	/**
	 * Becomes true in start when privacy settings are not accessible; otherwise
	 * updateContinueEnabled recomputes it from the required agreements.
	 */
	val continueEnabled = MutableStateFlow(false)

	/**
	 * Read once in start; it chooses between the single name and first/last name fields and
	 * decides whether the Stripe agreement is injected.
	 */
	@VisibleForTesting
	val isKycExperimentEnabled = MutableStateFlow(false)
	/**
	 * Set when "select all" has to open the consent dialog first, so the dialog result applies to
	 * the whole list; it is cleared after every consent dialog result.
	 */
	private var pendingSelectAll = false

	/**
	 * A SharedFlow with no replay, so a focus request emitted while nothing collects it is
	 * dropped.
	 */
	val requestFocusBusinessNameFlow = MutableSharedFlow<Unit>()

	val requestFocusPhoneFlow = MutableSharedFlow<Unit>()

	/**
	 * Assigned in start; phone prefix helpers called before start would fail on this lateinit.
	 */
	private lateinit var defaultCountry: String
	@VisibleForTesting
	internal var referralData: ReferralData? = null
	/**
	 * Set when the phone hint picker returns nothing and focus is requested again, so the focus
	 * that follows does not reopen the picker.
	 */
	@VisibleForTesting
	internal var skipHintRequestAfterFocus = false
	/**
	 * Remembers which row opened the consent dialog, so a confirmation checks that row only.
	 */
	private var smsConsentIndex = 0

	override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen = SegmentScreen.REGISTRATION_ABOUT_YOU

	/**
	 * Only non-null messages are written; a null argument leaves any error already shown in place.
	 */
	override fun onErrorResponse(businessNameError: String?, phoneError: String?) {
		businessNameError?.let { this.businessNameError.value = it }
		phoneError?.let { this.phoneError.value = it }
	}

	/**
	 * A confirmed consent checks every agreement when it came from select-all, or only the stored
	 * row otherwise. A declined consent after select-all checks everything except the US SMS
	 * consent; a declined single click changes nothing.
	 */
	override fun beBackWithData(data: CommonExitDataObject) {
		if (data is SmsCodeVerificationViewModel.ExitDataObject) {
			onErrorResponse(businessNameError = data.businessNameError, phoneError = data.phoneError)
		} else if (data is ConsentDialogViewModel.ExitDataObject) {
			when (data.result) {
				ConsentDialogViewModel.Result.CONFIRMED -> {
					if (pendingSelectAll) {
						agreements?.forEach { it.value = true }
					} else {
						// This return leaves the whole method when the stored index is out of
						// range, so the rows are not rebuilt.
						val agreement = agreements?.getOrNull(smsConsentIndex) ?: return
						if (isSmsConsentForUS(agreement)) {
							agreement.value = true
						}
					}
					updateAgreementsParams()
				}
				else -> {
					if (pendingSelectAll) {
						agreements?.forEach { it.value = !isSmsConsentForUS(it) }
						updateAgreementsParams()
					}
				}
			}
			pendingSelectAll = false
		}
	}

	override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
		super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)

		// phone prefix selection result
		if (requestCode == 99) {
			if (resultCode == Activity.RESULT_OK) {
				legacyResultResolver.getString(result, "country")?.let {
					StringUtils.letNotEmpty(it) { countryCode ->
						preparePhonePrefix(countryCode)
					}
				}
			}
		// referral code input result
		} else if (requestCode == 182) {
			if (resultCode == Activity.RESULT_OK) {
				legacyResultResolver.getString(result, "text")?.let {
					StringUtils.letNotEmpty(it) { code ->
						requestReferrerNameFromCode(code)
					}
				}
			}
		}
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		// The cached API country is the default region for phone parsing, with "us" when none is
		// cached.
		defaultCountry = cacheResolver.getApiCountry() ?: "us"
		isKycExperimentEnabled.value = externalToolsResolver.eppoIsInExperimentA(Experiments.EXPERIMENT_KYC_IN_ONBOARDING)
		// Starts from the cached onboarding data or a fresh one; a logged-in account and cached
		// business details then replace the parts they cover.
		onBoardingData = cacheResolver.getSerializedObject("KEY_INITIAL_STATE", InitialStateHelper::class.java)
			?.onBoardingData ?: OnBoardingData()

		cacheResolver.getLoggedInAccount()?.let {
			onBoardingData.account = it
		}
		cacheResolver.getBusinessDetails(true)?.let {
			onBoardingData.businessDetailsBuilder = BusinessDetailsParams.Builder(it)
		}

		onBusinessNameChanged(onBoardingData.businessDetailsBuilder.getName().orEmpty())
		if (isKycExperimentEnabled.value) {
			onFirstNameChanged(onBoardingData.account.firstName.orEmpty())
			onLastNameChanged(onBoardingData.account.lastName.orEmpty())
		} else {
			onNameChanged(onBoardingData.account.name)
		}

		// When the cached business phone gives no result, the prefix falls back to the default
		// country.
		if (onBoardingData.businessDetailsBuilder.getPhone()?.let { StringUtils.letNotEmpty(it) { phone -> preparePhoneAndPhonePrefix(phone) } } == null) {
			preparePhonePrefix(null)
		}

		// The referral is restored only when the cache holds both a code and a name.
		safeLet(cacheResolver.getString("referrer_code"),
			cacheResolver.getString("referrer_name")) { code, name ->
			referralData = ReferralData(code, name)
		}
		updateReferralParams()

		// Accessible privacy settings load the agreements from the API; otherwise the KYC
		// experiment shows just the Stripe agreement, and without it there is nothing to accept,
		// so Continue is enabled at once.
		if (BusinessUtils.isPrivacySettingsAccessible(cacheResolver, externalToolsResolver)) {
			requestAgreements()
		} else if (isKycExperimentEnabled.value) {
			// Skip loading agreements from API, but still inject Stripe agreement so the user can choose.
			agreements = emptyList<Agreement>()
			injectStripeAgreementIfNeeded()
			updateAgreementsParams()
			initialFocusBusinessNameIfNeeded()
		} else {
			continueEnabled.value = true
			initialFocusBusinessNameIfNeeded()
		}
	}

	fun onBusinessNameChanged(value: String) {
		businessName.value = value
		businessNameError.value = null
	}

	fun onNameChanged(value: String) {
		name.value = value
		nameError.value = null
	}

	fun onFirstNameChanged(value: String) {
		firstName.value = value
		firstNameError.value = null
	}

	fun onLastNameChanged(value: String) {
		lastName.value = value
		lastNameError.value = null
	}

	fun onPhoneChanged(value: String) {
		phone.value = value
		phoneError.value = null
	}

	fun onPhonePrefixClicked() {
		postEvent(goToPhonePrefixEvent, getString(R.string.onboarding_select_phone_prefix_title))
	}

	/**
	 * The hint picker opens only for an empty phone field. If it returns no number, focus is
	 * requested again with the skip flag set, so the next call skips the picker and clears the
	 * flag.
	 */
	fun onPhoneFocused() {
		if (phone.value.isEmpty() && !skipHintRequestAfterFocus) {
			externalToolsResolver.googleAuthHintStartPicker(GoogleAuthHintUtils.HintType.PHONE) { phone ->
				if (phone.isNullOrEmpty()) {
					viewModelScope.launch {
						skipHintRequestAfterFocus = true
						requestFocusPhoneFlow.emit(Unit)
					}
				} else {
					preparePhoneAndPhonePrefix(phone)
				}
			}
		}
		skipHintRequestAfterFocus = false
	}

	/**
	 * Nothing is saved or opened unless every field passes validation.
	 */
	fun onContinueClicked() {
		if (validateForm()) {
			saveOnBoardingData()
			if (shouldRunSmsCodeVerification()) {
				navigateTo(
					SmsCodeVerificationViewModel.EntryDataObject(
						null,
						getPhoneNumberFormatted(),
						onBoardingData,
						agreements,
					)
				)
			} else {
				startAccountAndBusinessCreatingOrUpdatingFlow()
			}
		}
	}

	/**
	 * SMS verification runs only when no one is logged in, the config requires an SMS registration
	 * code and the phone verification flag is on.
	 */
	private fun shouldRunSmsCodeVerification(): Boolean {
		return cacheResolver.getLoggedInAccount() == null &&
			getConfig(false)?.smsRegistrationCodeRequired == true &&
			externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_BUSINESS_PHONE_VERIFICATION_FLAG)
	}

	/**
	 * The delay gives the view time to attach before focus moves to an empty business name.
	 */
	private fun initialFocusBusinessNameIfNeeded() {
		if (businessName.value.isEmpty()) {
			viewModelScope.launch {
				delay(FOCUS_DELAY)
				requestFocusBusinessNameFlow.emit(Unit)
			}
		}
	}

	/**
	 * Every field is checked instead of stopping at the first failure, so all errors appear at
	 * once.
	 */
	private fun validateForm(): Boolean {
		var isValid = true
		if (businessName.value.isEmpty()) {
			businessNameError.value = getString(R.string.no_empty)
			isValid = false
		}
		if (isKycExperimentEnabled.value) {
			if (firstName.value.isEmpty()) {
				firstNameError.value = getString(R.string.no_empty)
				isValid = false
			}
			if (lastName.value.isEmpty()) {
				lastNameError.value = getString(R.string.no_empty)
				isValid = false
			}
		} else {
			if (name.value.isEmpty()) {
				nameError.value = getString(R.string.login_with_signup_full_name_required)
				isValid = false
			}
		}
		if (phone.value.isEmpty()) {
			phoneError.value = getString(R.string.no_empty)
			isValid = false
		}
		return isValid
	}

	/**
	 * Names are stored either directly or split from the single name field. The data is then
	 * written into the cached initial state helper, or a new one, so other fields already cached
	 * under that key stay as they were.
	 */
	private fun saveOnBoardingData() {
		if (isKycExperimentEnabled.value) {
			onBoardingData.account.firstName = firstName.value
			onBoardingData.account.lastName = lastName.value
		} else {
			TextUtils.splitNameIntoFirstAndLastName(name.value).let {
				onBoardingData.account.firstName = it.first
				onBoardingData.account.lastName = it.second
			}
		}
		onBoardingData.businessDetailsBuilder.name(businessName.value)
		onBoardingData.businessDetailsBuilder.phone(getPhoneNumberFormatted())
		onBoardingData.businessDetailsBuilder.referralCode(referralData?.code)
		onBoardingData.agreements = agreements
		(cacheResolver.getSerializedObject("KEY_INITIAL_STATE", InitialStateHelper::class.java)
			?: InitialStateHelper()).apply {
			onBoardingData = this@CreateAccountAndBusinessViewModel.onBoardingData
			cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", this)
		}
	}

	private fun getPhoneNumberFormatted(): String {
		return PhoneNumberUtils.formatPhoneNumber(phonePrefix.value, phone.value)
	}

	/**
	 * Uses the prefix read from the number itself when one is found, otherwise the default
	 * country's prefix; the number is then stored without its prefix.
	 */
	private fun preparePhoneAndPhonePrefix(rawPhone: String) {
		PhoneNumberUtils.getPrefixFromPhoneNumber(phoneNumber = rawPhone, defaultCountry = defaultCountry)?.let {
			phonePrefix.value = it
		} ?:
		preparePhonePrefix(null)

		onPhoneChanged(PhoneNumberUtils.getPhoneNumberWithoutPrefix(phoneNumber = rawPhone, defaultCountry = defaultCountry))
	}

	private fun preparePhonePrefix(countryCode: String?) {
		val country = countryCode ?: defaultCountry
		phonePrefix.value = PhoneNumberUtils.getPhonePrefixForRegion(country).orEmpty()
		// Writing the same phone value again clears any phone error shown with the old prefix.
		onPhoneChanged(phone.value)
	}

	override fun onPhoneVerificationError(error: String) = Unit

	/**
	 * A business id above zero loads that business's agreements, otherwise the generic list. The
	 * response replaces the list, and values saved earlier are copied back by name so returning
	 * users keep their choices.
	 */
	private fun requestAgreements() {
		val request = getRequestEndpoint(BusinessAgreementsRequest::class.java)
		val call = cacheResolver.getBusinessId(true).letMoreThanZero {
			request.get(it)
		} ?: request.getWithoutBusiness()
		resolve(call, { response: AgreementsResponse ->
			agreements = response.businessAgreements
			onBoardingData.agreements?.let { agreements ->
				agreements.forEach { agreement ->
					this@CreateAccountAndBusinessViewModel.agreements?.firstOrNull { it.name == agreement.name }?.value = agreement.value
				}
			}
			injectStripeAgreementIfNeeded()
			updateAgreementsParams()
			initialFocusBusinessNameIfNeeded()
			setNewConsentsIndicatorShown()
		})
	}

	private fun setNewConsentsIndicatorShown() {
		cacheResolver.setFlag("show_new_consents_indicator", false)
	}

	/**
	 * On success, the name is stored only if it is non-empty, the code is reported as correct and
	 * the row is refreshed; on error, it is reported as incorrect and the referral data is left
	 * unchanged.
	 */
	private fun requestReferrerNameFromCode(code: String) {
		resolve(getRequestEndpoint(PostReferrerNameFromCodeRequest::class.java)
			.post(ReferralCode(code = code)),
			{ response: ReferrerNameFromCodeResponse ->
				response.name?.let {
					StringUtils.letNotEmpty(it) { name ->
						referralData = ReferralData(code = code, name = name)
					}
				}
				reportOnboardingReferralCodeEvent(code = code, codeCorrect = true)
				updateReferralParams()
			}, onError = {
				reportOnboardingReferralCodeEvent(code = code, codeCorrect = false)
			})
	}

	private fun updateReferralParams() {
		// The title prefers the referrer in cached business details, then the referral name, then
		// the plain input title.
		referralParams.value = if (cacheResolver.getConfig()?.isReferralB2BEnabled == true) {
			val title = cacheResolver.getBusinessDetails(true)?.referredBy?.let {
				StringUtils.formatSafe(getString(R.string.new_referral_on_boarding_code_name_template), it)
			} ?: referralData?.name.let { name ->
				if (name != null) {
					StringUtils.formatSafe(getString(R.string.new_referral_on_boarding_code_name_template), name)
				} else {
					getString(R.string.new_referral_on_boarding_code_input_title)
				}
			}

			ListingBasicOptionParams(
				text = title,
				icon = ClickableContent(content = IconParams(
					iconId = R.drawable.payments_gift,
					iconTint = QuameraColor.ContentPrimary
				)),
				onClick = {
					postEvent(
						goToInputDialogEvent, InputDialogParams(
							title = getString(R.string.new_referral_on_boarding_code_input_title),
							description = getString(R.string.new_referral_on_boarding_code_input_description),
							text = referralData?.code,
							inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
							hint = getString(R.string.new_referral_on_boarding_code_input),
							confirmButtonText = getString(R.string.new_referral_add)
						)
					)
				}
			)
		} else
			null
	}

	/**
	 * Any unchecked agreement makes this "check all", and an unchecked US SMS consent first goes
	 * through the dialog with pendingSelectAll set; when all are already checked it unchecks all.
	 */
	@VisibleForTesting
	internal fun onSelectAllClicked() {
		val list = agreements ?: return
		if (list.any { !it.value }) {
			val smsConsentForUS = list.firstOrNull { isSmsConsentForUS(it) }
			if (smsConsentForUS != null && !smsConsentForUS.value) {
				pendingSelectAll = true
				navigateToConsentDialog(smsConsentForUS)
				return
			}
			list.forEach { it.value = true }
		} else {
			list.forEach { it.value = false }
		}
		updateAgreementsParams()
	}

	@VisibleForTesting
	internal fun onAgreementClicked(agreement: Agreement, index: Int) {
		if (isSmsConsentForUS(agreement) && !agreement.value) {
			smsConsentIndex = index
			navigateToConsentDialog(agreement)
			return
		}
		agreement.value = !agreement.value
		updateAgreementsParams()
	}

	private fun navigateToConsentDialog(agreement: Agreement) {
		navigateTo(
			ConsentDialogViewModel.EntryDataObject(
				consent = agreement.description.orEmpty(),
			)
		)
	}

	/**
	 * An empty list leaves the rows as they were, but the Continue state is still recomputed.
	 */
	private fun updateAgreementsParams() {
		agreements?.let { current ->
			ListUtils.letNotEmpty(current) {
				val allAgreed = it.all { agreement -> agreement.value }
				val list = mutableListOf<ListingBasicCheckboxParams>()
				list.add(ListingBasicCheckboxParams.createBasic(
					line1 = getString(R.string.privacy_settings_agree_all),
					checkBoxParams = CheckboxParams(
						checked = allAgreed,
						onClick = ::onSelectAllClicked
					)
				))
				it.forEachIndexed { index, agreement ->
					list.add(ListingBasicCheckboxParams.createBasic(
						line1 = agreement.title.orEmpty(),
						checkBoxParams = CheckboxParams(
							checked = agreement.value, enabled = true,
							onClick = { onAgreementClicked(agreement, index) }
						),
						line2 = getString(
							if (agreement.required) {
								R.string.privacy_settings_required
							} else {
								R.string.privacy_settings_optional
							}
						),
						onClick = {
							reportAgreementDetailsClicked(agreement.name)
							var title: String? = agreement.title
							if (isKycExperimentEnabled.value && agreement.name == STRIPE_KYC_CONSENT_NAME) {
								title = null
							}
							postEvent(
								goToPrivacyPolicyDetailsEvent,
								PrivacyPolicyDetailsParams(
									header = title.orEmpty(),
									policy = agreement.description.orEmpty()
								)
							)
						}
					))
				}
				agreementsParams.value = list
			}
		}
		updateContinueEnabled()
	}

	private fun isSmsConsentForUS(agreement: Agreement): Boolean {
		return BusinessUtils.isSmsConsentForUS(agreement, cacheResolver, externalToolsResolver)
	}

	@VisibleForTesting
	internal fun reportAgreementDetailsClicked(agreementName: String?) {
		(analyticsResolver as AnalyticsResolver).reportBusinessOnBoardingAction(
			"agreement_details_clicked",
			"about_you",
			mapOf("agreement_type" to (agreementName ?: "unknown"))
		)
	}

	/**
	 * Puts the Stripe agreement at index 0 only once, with its value taken from the saved
	 * stripeConsentAccepted flag.
	 */
	private fun injectStripeAgreementIfNeeded() {
		if (!isKycExperimentEnabled.value) return
		val current = agreements.orEmpty().toMutableList()
		if (current.any { it.name == STRIPE_KYC_CONSENT_NAME }) return
		current.add(0, Agreement(
			name = STRIPE_KYC_CONSENT_NAME,
			required = true,
			title = getString(R.string.onboarding_about_you_stripe_consent_title),
			description = getString(R.string.onboarding_about_you_stripe_consent_description),
			value = onBoardingData.stripeConsentAccepted
		))
		agreements = current
	}

	/**
	 * A null agreement list counts as nothing left to accept; one required unchecked agreement is
	 * enough to disable Continue.
	 */
	private fun updateContinueEnabled() {
		val hasUnagreedRequired = agreements?.any { it.required && !it.value } ?: false
		continueEnabled.value = !hasUnagreedRequired
	}

	private fun reportOnboardingReferralCodeEvent(code: String, codeCorrect: Boolean) {
		analyticsResolver.reportOnboardingReferralCode(code, if (codeCorrect) {
			"correct"
		} else {
			"incorrect"
		}, onBoardingData.account.email)
	}

	companion object {
		const val STRIPE_KYC_CONSENT_NAME = "stripe_agreement"

		@VisibleForTesting
		val FOCUS_DELAY = 300.milliseconds
	}
}
