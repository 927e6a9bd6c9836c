/*
 * Runs the onboarding form where a user enters their name, business name, phone, optional public
 * email and referral code, and accepts GDPR agreements. On creation it picks a business id from
 * saved state, intent extras or the application, then loads that business's details, lists the
 * logged-in account's businesses, or shows the form directly. Failed loads are retried before the
 * user is logged out. A RecyclerView shows the header form at position 0 and agreement rows below
 * it. Continue validates the form and saves it into the onboarding data. It then updates the
 * account if logged in, or checks the phone and opens the password step.
 */
package net.quamera.business.activities.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Pair
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import net.quamera.business.QuameraApplication
import net.quamera.business.NavigationActivity
import net.quamera.business.R
import net.quamera.business.data.OnBoardingData
import net.quamera.business.databinding.ActivityOnboardingAccountAndBusinessSetupBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.business.lib.connection.request.business.referral.PostReferrerNameFromCodeRequest
import net.quamera.business.lib.connection.request.utils.PhoneCheckRequest
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.AccountNameInput
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.referral.ReferralCode
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.business.lib.data.utils.PhoneCheckParams
import net.quamera.business.mvvm.onboarding.OnBoardingPublicEmailViewModel
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.featuremanagement.EppoUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.OnBoardingAccountAndBusinessSetupHeaderView
import net.quamera.business.views.PrivacySettingsItemView
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.common.base.utils.isLessThanZero
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.base.utils.safeLet

/**
 * Activity for account and business setup steps in onboarding flow.
 */
class OnBoardingAccountAndBusinessSetupActivity : CreateAccountAndBusinessBaseActivity() {

	/**
	 * SAVED_BUSINESS_ID is the key both for saved instance state and for the intent extra.
	 * MAX_RETRY_COUNT gives each of the two load requests up to three retries, so four attempts in
	 * total.
	 */
	companion object {
		private const val SAVED_BUSINESS_ID = "business_id"
		private const val REQUEST_REPEAT_DELAY = 2000
		private const val MAX_RETRY_COUNT = 3
	}

	/**
	 * Inner adapter that reads agreements and headerView from this activity; it is only bound
	 * after confViews has created headerView.
	 */
	private val adapter = PrivacySettingsAdapter()

	/**
	 * A positive value means a business to load; it is saved in instance state so a recreated
	 * activity reloads the same business.
	 */
	private var initialBusinessId: Int? = null
	/**
	 * Counts retries over the activity's lifetime; a success does not reset it.
	 */
	private var requestBusinessDetailsRetryCount = 0
	/**
	 * Set once the account update or phone check succeeds, so onStop does not also send the
	 * partial events.
	 */
	private var eventsReported = false
	/**
	 * Set after returning from the phone hint picker so the refocus it triggers does not open the
	 * picker again.
	 */
	private var skipCheckOnFocus = false
	/**
	 * first holds the referral code and second the referrer name; first is sent as the referral
	 * code on continue.
	 */
	private var referralCodeAndName: Pair<String, String>? = null
	/**
	 * Stays null unless requestAgreements succeeds, which happens only when the config has GDPR
	 * enabled.
	 */
	private var agreements: List<Agreement>? = null
	private var publicEmailVisible = false

	private lateinit var binding: ActivityOnboardingAccountAndBusinessSetupBinding
	private lateinit var headerView: OnBoardingAccountAndBusinessSetupHeaderView

	/**
	 * An empty string means no error; the 204 result branch passes an empty string when the extra
	 * is missing.
	 */
	override fun handleBusinessNameError(error: String) {
		if (error.isNotEmpty()) {
			headerView.showBusinessNameError(error)
		}
	}

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Each branch handles the result of a screen or picker started from here; 216 is the code
		// requestPhoneHint uses.
		when (requestCode) {
			ActivityStartParams.ADDRESS.requestCode -> {
				requestBusinessDetails(QuameraApplication.getBusinessId())
			}
			// A non-empty text result is sent to the server to resolve the referrer's name.
			182 -> {
				if (resultCode == RESULT_OK && data != null) {
					data.getStringExtra("text")?.letNotEmpty {
						requestReferrerNameFromCode(it)
					}
				}
			}
			99 -> {
				if (resultCode == RESULT_OK) {
					headerView.setPhoneCountry(data?.getStringExtra("country"))
				}
			}
			// Refreshes the onboarding data first, then shows any business name error returned in
			// the extras.
			204 -> {
				updateOnBoardingData()
				handleBusinessNameError(data?.getStringExtra("business_name_error") ?: "")
			}
			89, 9 -> {
				updateOnBoardingData()
			}
			// The phone is filled only on RESULT_OK, but focus is restored either way;
			// skipCheckOnFocus stops that focus from reopening the hint picker.
			216 -> {
				if (resultCode == RESULT_OK)
					headerView.setPhone(data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.id)
				skipCheckOnFocus = true
				postDelayedAction {
					headerView.setPhoneFocus()
				}
			}
			ActivityStartParams.Companion.ON_BOARDING_PUBLIC_EMAIL.requestCode -> {
				if (resultCode == RESULT_OK) {
					(data?.getSerializableExtra("exit_data_object") as? OnBoardingPublicEmailViewModel.ExitDataObject)?.apply {
						publicEmail?.letNotEmpty {
							headerView.setPublicEmail(it)
						}
					}
				}
			}
		}
	}

	/**
	 * On save instance state.
	 *
	 * @param outState out state.
	 */
	public override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Stores null when no id is known, which onCreate reads back as null.
		outState.putSerializable(SAVED_BUSINESS_ID, initialBusinessId)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The nullable cast turns a missing key into null instead of throwing.
		initialBusinessId = savedInstanceState?.getSerializable(SAVED_BUSINESS_ID) as Int?

		binding = inflateActivity(R.layout.activity_onboarding_account_and_business_setup)
		setContentView(binding.root)
		initData()
		confViews()

		// A positive id loads its details; otherwise a logged-in account has its businesses
		// fetched; with no account the form is shown without business data.
		initialBusinessId.letMoreThanZero {
			requestBusinessDetails(it)
		} ?: run {
			QuameraApplication.getLoggedInAccount()?.let {
				requestUserBusinesses()
			} ?: run {
				handleBusinessDataObtained()
			}
		}
	}

	override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
		binding.header.applyWindowInsetTop(insetTop)
		return true
	}

	/**
	 * A logged-in user finishes this activity and all below it in the task rather than stepping
	 * back through earlier onboarding screens.
	 */
	override fun onBackPressedAction() {
		QuameraApplication.getLoggedInAccount()?.let {
			finishAffinity()
		} ?: run {
			super.onBackPressedAction()
		}
	}

	override fun onStop() {
		super.onStop()
		// Reports events only if the user leaves before a successful submit.
		if (!eventsReported) {
			reportAnalyticsEvents()
		}
	}

	private fun initData() {
		setScreenName("business_about")

		// get initial id from extras
		if (initialBusinessId.isLessThanZero) {
			// Falls back first to the intent extra, then to the application's business id when
			// that id is positive.
			initialBusinessId = intent?.getSerializableExtra(SAVED_BUSINESS_ID) as Int?
			if (initialBusinessId.isLessThanZero && QuameraApplication.getBusinessId() > 0) {
				initialBusinessId = QuameraApplication.getBusinessId()
			}
		}

		//get onboarding data object
		QuameraApplication.getInitialStateHelper().onBoardingData?.let {
			onBoardingData = it
		} ?: run {
			onBoardingData = OnBoardingData()
		}

		//get referral code or name from application
		safeLet(
			cacheResolver.getString("referrer_code"),
			cacheResolver.getString("referrer_name")
		) { code, name -> referralCodeAndName = Pair(code, name) }

		// A logged-in account and stored business details replace what the saved onboarding data
		// held.
		QuameraApplication.getLoggedInAccount()?.let { loggedInAccount ->
			onBoardingData.account = loggedInAccount
		}

		QuameraApplication.getBusinessDetailsWithoutCheck()?.let { businessDetailsWithoutCheck ->
			onBoardingData.businessDetailsBuilder = BusinessDetailsParams.Builder(businessDetailsWithoutCheck)
		}

		// The public email row is shown only for experiment variant A.
		publicEmailVisible = EppoUtils.getAssignmentForExperimentOld(Experiments.PUBLIC_EMAIL_DURING_REGISTRATION) == ExperimentVariant.VARIANT_A
	}

	private fun confViews() {
		// This single header view is created once and reused as recycler position 0.
		headerView = OnBoardingAccountAndBusinessSetupHeaderView(this@OnBoardingAccountAndBusinessSetupActivity)
		headerView.listener = object : OnBoardingAccountAndBusinessSetupHeaderView.Listener {

			override fun onPhonePrefixClicked() {
				NavigationUtilsOld.PhonePrefix.startActivity(this@OnBoardingAccountAndBusinessSetupActivity, getString(R.string.onboarding_select_phone_prefix_title))
			}

			override fun onPhoneFocused() {
				// The hint picker opens only for an empty phone field and only when the focus did
				// not come from returning from the picker.
				if (!skipCheckOnFocus && headerView.isPhoneEmpty()) {
					requestPhoneHint()
				}
				// Cleared on every focus so only one focus event is ever skipped.
				skipCheckOnFocus = false
			}

			override fun onReferralClicked() {
				NavigationUtilsOld.InputDialog.startActivity(this@OnBoardingAccountAndBusinessSetupActivity,
					getString(R.string.new_referral_on_boarding_code_input_title),
					getString(R.string.new_referral_on_boarding_code_input_description),
					referralCodeAndName?.first, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
					getString(R.string.new_referral_on_boarding_code_input),
					getString(R.string.new_referral_add), getString(R.string.go_back), false)
			}

			override fun onPublicEmailChangeClicked() {
				navigateTo(
					OnBoardingPublicEmailViewModel.EntryDataObject(
						onBoardingData.account.email ?: "",
						headerView.getPublicEmail(),
					)
				)
			}
		}

		binding.recyclerView.layoutManager = WideLinearLayoutManager(this@OnBoardingAccountAndBusinessSetupActivity)
		binding.recyclerView.adapter = adapter

		binding.header.setListener { onBackPressedAction() }

		// Nothing is saved or sent unless the header form validates.
		binding.continueButton.setOnClickListener {
			if (headerView.validateForm()) {
				// The single name field is split into first and last name for the account.
				val parsedNames = TextUtils.splitNameIntoFirstAndLastName(headerView.getName())

				onBoardingData.account.apply {
					firstName = parsedNames.first
					lastName = parsedNames.second
				}

				onBoardingData.businessDetailsBuilder.apply {
					name(headerView.getBusinessName())
					phone(headerView.getPhone())
					publicEmail(headerView.getPublicEmail())
					referralCode(referralCodeAndName?.first)
				}

				onBoardingData.agreements = agreements

				// Writes the data back to the application helper so later reads through
				// getInitialStateHelper, like the one in initData, see these values.
				val initialStateHelper = QuameraApplication.getInitialStateHelper()
				initialStateHelper.onBoardingData = onBoardingData
				QuameraApplication.setInitialStateHelper(initialStateHelper)

				// A logged-in user only needs the name update; a new user must pass the phone
				// check before the password step.
				if (QuameraApplication.getLoggedInAccount() != null) {
					requestUpdateAccount()
				} else {
					requestValidatePhone(headerView.getPhone())
				}
			}
		}
	}

	/**
	 * Runs once business data is known, or known to be absent, to refresh analytics, the header
	 * and the widget.
	 */
	private fun handleBusinessDataObtained() {
		RealAnalyticsResolver.getInstance().updateUser()
		updateRecyclerHeader()
		QuameraWidgetProvider.updateWidget(this)

		// load GDPR policy agreements if GDPR is enabled
		QuameraApplication.getConfig()?.let { config ->
			if (config.isGDPR) requestAgreements()
		}
	}

	/**
	 * Update on boarding data object with actual data from QuameraApplication object.
	 */
	private fun updateOnBoardingData() {
		// Only non-null values overwrite, so earlier onboarding data stays when the application
		// has none.
		QuameraApplication.getLoggedInAccount()?.let { loggedInAccount ->
			onBoardingData.account = loggedInAccount
		}

		QuameraApplication.getBusinessDetailsWithoutCheck()?.let { businessDetailsWithoutCheck ->
			onBoardingData.businessDetailsBuilder = BusinessDetailsParams.Builder(businessDetailsWithoutCheck)
		}
	}

	/**
	 * Update recycler header with actual on boarding data and business details.
	 */
	private fun updateRecyclerHeader() {
		headerView.updateViewState(onBoardingData, businessDetails, referralCodeAndName, publicEmailVisible)
	}

	private fun updateGdpr() {
		// The range starts at 1 to skip the header; with 3 agreements itemCount is 5, so positions
		// 1 to 4 rebind. Continue is enabled only when the list exists and no required agreement
		// is unchecked.
		adapter.notifyItemRangeChanged(1, adapter.itemCount - 1)
		binding.continueButton.isEnabled = agreements?.none { agreement -> agreement.required && !agreement.value } == true
	}

	private fun requestAgreements() {
		val businessAgreementsRequest = getRequestEndpoint(BusinessAgreementsRequest::class.java)
		// A positive business id fetches that business's agreements; otherwise the request is made
		// without a business.
		val call = if (QuameraApplication.getBusinessId() > 0) businessAgreementsRequest.get(QuameraApplication.getBusinessId())
		else businessAgreementsRequest.getWithoutBusiness()
		// Values saved earlier are matched by name onto the fresh list; saved names with no match
		// are ignored.
		resolve(
			request = call,
			onSuccess = { response ->
				agreements = response.businessAgreements
				// apply values saved in on boarding data
				onBoardingData.agreements?.forEach { agreement ->
					agreements?.firstOrNull { it.name == agreement.name }?.value = agreement.value
				}
				updateGdpr()
			}
		)
	}

	private fun requestPhoneHint() {
		// Construct a request for phone numbers and show the picker
		try {
			val hintRequest = HintRequest.Builder()
				.setPhoneNumberIdentifierSupported(true)
				.build()
			val intent = Auth.CredentialsApi.getHintPickerIntent(
				credentialsGoogleApiClient, hintRequest)
			startIntentSenderForResult(intent.intentSender, 216, null, 0, 0, 0)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Request + UI - get business details.
	 *
	 * @param businessId - Business id
	 */
	private fun requestBusinessDetails(businessId: Int) {
		// The dialog is shown here and resolve is told not to toggle it, so it stays visible
		// across delayed retries until success or the final failure.
		showProgressDialog()
		resolve(
			request = getRequestEndpoint(BusinessDetailsRequest::class.java).get(businessId),
			showProgressDialog = false,
			hideProgressDialog = false,
			onSuccess = { response ->
				hideProgressDialog()
				businessDetails = BasicResponsesUtils.handleObtainedBusiness(response)
				onBoardingData.businessDetailsBuilder = BusinessDetailsParams.Builder(businessDetails)
				handleBusinessDataObtained()

				if (BusinessStatus.SETUP != businessDetails?.status) {
					NavigationUtilsOld.RequestMainActivity.startActivity(this@OnBoardingAccountAndBusinessSetupActivity, NavigationActivity.ViewToShow.CALENDAR, null)
				}
			},
			onError = {
				retryRequestBusinessDetails()
			}
		)
	}

	/**
	 * Request - get user business information and show home screen.
	 */
	private fun requestUserBusinesses() {
		// As with business details, the progress dialog is managed here so it persists across
		// retries.
		showProgressDialog()

		val userBusinessesRequest = getRequestEndpoint(BusinessesRequest::class.java)
		val call = userBusinessesRequest.get(1, 1)

		resolve(
			request = call,
			showProgressDialog = false,
			hideProgressDialog = false,
			onSuccess = { response ->
				hideProgressDialog()

				val businesses = response.businesses
				if (!businesses.isNullOrEmpty()) {
					cacheResolver.setInt("businesses_count", response.businessesCount)
					val business = businesses[0]
					if (BusinessStatus.SETUP != business.status) {
						NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(this@OnBoardingAccountAndBusinessSetupActivity, business.id, true)
					} else {
						initialBusinessId = business.id
						requestBusinessDetails(business.id)
					}
				} else {
					handleBusinessDataObtained()
				}
			},
			onError = {
				retryRequestUserBusinesses()
			}
		)
	}

	private fun requestReferrerNameFromCode(code: String) {
		resolve(
			request = getRequestEndpoint(PostReferrerNameFromCodeRequest::class.java).post(ReferralCode(code)),
			onSuccess = { response ->
				referralCodeAndName = response.name?.let { Pair(code, it) }
				sendOnboardingReferralCodeEvent(code, "correct")
				updateRecyclerHeader()
			},
			onError = {
				sendOnboardingReferralCodeEvent(code, "incorrect")
			}
		)
	}

	/**
	 * Request + UI - update User data.
	 */
	private fun requestUpdateAccount() {
		// The name is split again from the current field value rather than read from
		// onBoardingData.
		val parsedNames = TextUtils.splitNameIntoFirstAndLastName(headerView.getName())
		val call = getRequestEndpoint(AccountRequest::class.java).put(AccountNameInput(
			parsedNames.first,
			parsedNames.second
		))
		resolve(
			request = call,
			onSuccess = { response ->
				handleAccountResponse(response)

				with(RealAnalyticsResolver.getInstance()) {
					reportOnBoardingBusinessNameSet(onBoardingData)
					reportOnBoardingOwnerNameSet(onBoardingData)
					reportOnBoardingBusinessPhoneSet(onBoardingData)
					reportBusinessInfoUpdated(onBoardingData)
					reportOnBoardingAboutYou(onBoardingData)
				}
				eventsReported = true
			}
		)
	}

	private fun requestValidatePhone(phone: String?) {
		val phoneCheckRequest = getRequestEndpoint(PhoneCheckRequest::class.java)
		val call = phoneCheckRequest.post(PhoneCheckParams(phone))

		// The progress dialog is left showing on success while the password screen opens; on error
		// it is hidden here.
		resolve(
			request = call,
			hideProgressDialog = false,
			onSuccess = {
				with(RealAnalyticsResolver.getInstance()) {
					reportOnBoardingBusinessNameSet(onBoardingData)
					reportOnBoardingOwnerNameSet(onBoardingData)
					reportOnBoardingBusinessPhoneSet(onBoardingData)
					reportBusinessInfoUpdated(onBoardingData)
					reportOnBoardingAboutYou(onBoardingData)
				}
				eventsReported = true

				NavigationUtilsOld.OnBoardingPassword.startActivity(this@OnBoardingAccountAndBusinessSetupActivity)
			},
			onError = { response ->
				hideProgressDialog()
				if (!parseException(response.exception)) {
					showErrorToastAndReportEvent(response)
				}
			}
		)
	}

	/**
	 * Show phone error on layout based on result exception value.
	 *
	 * @param exception - Exception from response or null.
	 * @return - True if error was found.
	 */
	private fun parseException(exception: Exception?): Boolean {
		(exception as? RequestConnectionException)?.apply {
			if (errors.isNotEmpty()) {
				errors[0]?.apply {
					if ("phone" == field) {
						headerView.showPhoneError(getDescription())
						return true
					}
				}
			}
		}
		return false
	}

	private fun retryRequestBusinessDetails() {
		// Example: the first three failures each wait and retry; the fourth sees the count at 3
		// and shows a toast, then logs out.
		if (requestBusinessDetailsRetryCount < MAX_RETRY_COUNT) {
			requestBusinessDetailsRetryCount++
			postDelayedAction(REQUEST_REPEAT_DELAY) {
				// The retry uses initialBusinessId, not the id of the failed call, and logs out if
				// that id is not positive.
				initialBusinessId.letMoreThanZero {
					requestBusinessDetails(it)
				} ?: run {
					hideProgressDialog()
					logout("invalid_business_id")
				}
			}
		} else {
			hideProgressDialog()
			UiUtils.showErrorToast(this, R.string.no_connection_server_error_description)
			logout("business_details_error")
		}
	}

	private var requestUserBusinessesRetryCount = 0

	private fun retryRequestUserBusinesses() {
		// Same budget as business details: three delayed retries, then a toast and logout.
		if (requestUserBusinessesRetryCount < MAX_RETRY_COUNT) {
			requestUserBusinessesRetryCount++
			postDelayedAction(REQUEST_REPEAT_DELAY) {
				requestUserBusinesses()
			}
		} else {
			hideProgressDialog()
			UiUtils.showErrorToast(this, R.string.no_connection_server_error_description)
			logout("user_businesses_error")
		}
	}

	/**
	 * Sends the partial events built from the current field values, used when the user leaves
	 * before a successful submit.
	 */
	private fun reportAnalyticsEvents() {
		with(RealAnalyticsResolver.getInstance()) {
			reportOnBoardingBusinessNameSet(onBoardingData.account.email, headerView.getBusinessName())
			reportOnBoardingOwnerNameSet(onBoardingData.account.email, headerView.getName(), headerView.getBusinessName())
			reportOnBoardingBusinessPhoneSet(onBoardingData.account.email, headerView.getPhone(), headerView.getBusinessName())
		}
	}

	private fun sendOnboardingReferralCodeEvent(code: String, codeStatus: String) {
		RealAnalyticsResolver.getInstance().reportOnboardingReferralCode(code, codeStatus, onBoardingData.account.email)
	}

	/**
	 * Request + UI - Logout.
	 *
	 * @param reason - reason for logout.
	 */
	private fun logout(reason: String) {
		LogoutUtils.logout(this@OnBoardingAccountAndBusinessSetupActivity, LogoutUtils.Type.BadData(reason))
	}

	/**
	 * Position 0 is the header. When agreements exist, position 1 is the select-all checkbox and
	 * each agreement follows from position 2. For example, 2 agreements give 4 items.
	 */
	internal inner class PrivacySettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		private val HEADER_TYPE = 0
		private val GDPR_CHECKBOX_ALL_TYPE = 1
		private val ITEM_TYPE = 2

		private inner class HeaderViewHolder(view: OnBoardingAccountAndBusinessSetupHeaderView) : RecyclerView.ViewHolder(view)

		private inner class GdprCheckboxAllViewHolder(val view: CustomCheckBox) : RecyclerView.ViewHolder(view)

		private inner class ItemViewHolder(val view: PrivacySettingsItemView) : RecyclerView.ViewHolder(view)

		/**
		 * With no agreements only the header is shown, so the list never needs position 1.
		 */
		override fun getItemCount(): Int = when {
			agreements.isNullOrEmpty() -> 1
			else -> agreements?.size?.plus(2) ?: 0
		}

		override fun getItemViewType(position: Int): Int = when (position) {
			0 -> HEADER_TYPE
			1 -> if (agreements.isNullOrEmpty()) ITEM_TYPE else GDPR_CHECKBOX_ALL_TYPE
			else -> ITEM_TYPE
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
			// Every header holder wraps the same headerView; there is only one header position.
			HEADER_TYPE -> HeaderViewHolder(headerView)
			GDPR_CHECKBOX_ALL_TYPE -> GdprCheckboxAllViewHolder(
				(inflateView(R.layout.view_custom_checkbox) as CustomCheckBox).apply {
					setText(R.string.privacy_settings_agree_all)
					ContextUtils.setBackgroundResource(this, 0)
					// Select-all sets every agreement to the new state, then updateGdpr rebinds
					// the rows and updates the continue button.
					setOnCheckedChangeListener { _, isChecked ->
						agreements?.forEach { agreement ->
							agreement.value = isChecked
						}
						updateGdpr()
					}
				}
			)
			else -> ItemViewHolder(
				PrivacySettingsItemView(this@OnBoardingAccountAndBusinessSetupActivity).apply {
					setRootPaddingLeft(context.resources.getDimensionPixelSize(R.dimen.offset_32dp))
					setPrivacySettingsItemListener(object : PrivacySettingsItemView.Listener {
						override fun onArrowClicked(agreement: Agreement) {
							NavigationUtilsOld.PrivacyPolicyDetails.startActivity(this@OnBoardingAccountAndBusinessSetupActivity, agreement.title, agreement.description)
						}

						override fun onWebViewOpen(url: String) {
							navigateTo(WebViewActivity.EntryDataObject.createForUrl(url))
						}

						// A single row change rebinds all rows so select-all and the continue
						// button reflect the new values.
						override fun onCheckedChanged() {
							updateGdpr()
						}
					})
				}
			)
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			when (holder) {
				is GdprCheckboxAllViewHolder -> {
					// Checked only when every agreement is on; setting it without notifying keeps
					// binding from firing the listener and overwriting all agreements.
					holder.view.setCheckedWithoutNotify(agreements?.all { it.value } == true)
				}
				is ItemViewHolder -> {
					// Subtracting 2 skips the header and the select-all row; getOrNull leaves an
					// out-of-range row unbound.
					agreements?.getOrNull(position - 2)?.also { agreement ->
						holder.view.assign(agreement, false, false)
					}
				}
			}
		}
	}
}
