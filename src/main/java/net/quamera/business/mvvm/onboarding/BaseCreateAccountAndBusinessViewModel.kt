/*
 * Runs the onboarding steps that create or update the account and then create, claim or update the
 * business. The account request runs first and its response is handled in handleAccountResponse.
 * Depending on getBusinessDetails(true), the flow then updates existing details or looks for a
 * claimable listing by phone, which leads to claiming it or creating a new business. After that it
 * posts AppsFlyer keys (create path only), sends agreements and calls goToNextStep. The shared
 * onBoardingData, agreements and businessDetails are read across these callbacks, and field errors
 * go to the two abstract hooks.
 */
package net.quamera.business.mvvm.onboarding

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.connection.request.business.PostAppsflyerKeysRequest
import net.quamera.business.lib.connection.request.business.blisting.BListingClaimRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.details.CreateBusinessRequest
import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.AppsflyerKeys
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.AccountNameInput
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessAgreements
import net.quamera.business.lib.data.business.blisting.BListing
import net.quamera.business.lib.data.business.blisting.BListingSourcePhone
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

abstract class BaseCreateAccountAndBusinessViewModel<T: BaseEntryDataObject> : BaseViewModel<T>() {

    /**
     * Must be assigned by the subclass before startAccountAndBusinessCreatingOrUpdatingFlow;
     * otherwise the first read throws UninitializedPropertyAccessException. handleAccountResponse
     * swaps in the server's account when one is returned.
     */
    protected lateinit var onBoardingData: OnBoardingData
    /**
     * Serves two purposes: the non-stripe entries are sent to the backend, and the
     * stripe_agreement entry's value decides the KYC route in goToNextStep. Null skips the
     * agreements request.
     */
    protected var agreements: List<Agreement>? = null
    /**
     * Set only in handleBusinessResponse. Its id is stored into the initial state and reported to
     * analytics, and null ids fall back to null or 0 there.
     */
    internal var businessDetails: BusinessDetails? = null

    /**
     * Called with the description of a phone_verification_code error, and only when no email
     * entity_exists error is present.
     */
    abstract fun onPhoneVerificationError(error: String)
    /**
     * Receives the name and phone field descriptions; at least one is non-null when called.
     */
    abstract fun onErrorResponse(businessNameError: String?, phoneError: String?)

    override fun legacyBeBackWithData(
            requestCode: Int,
            resultCode: Int,
            result: Any?,
            legacyResultResolver: LegacyResultResolver,
    ) {
        // Only request code 223 is handled; results for any other code are ignored.
        when (requestCode) {
            223 -> {
                // A returned b_listing means the user picked a listing, so it is claimed. No
                // listing falls back to creating a fresh business.
                legacyResultResolver.getSerializable(result, "b_listing")?.let {
                    requestClaimBListing((it as BListing).id)
                } ?: run {
                    // The delayed create runs in viewModelScope, so it is cancelled if the view
                    // model is cleared during the 100 ms wait.
                    viewModelScope.launch {
                        delay(HCAPTCHA_AFTER_ON_ACTIVITY_RESULT_DELAY)
                        requestCreateNewBusiness()
                    }
                }
            }
        }
    }

    // region REQUESTS
    protected fun startAccountAndBusinessCreatingOrUpdatingFlow() {
        // A logged-in account is updated with PUT, sending only first and last name. Otherwise the
        // whole draft account is POSTed.
        if (cacheResolver.getLoggedInAccount() != null) {
            requestUpdateAccount()
        } else {
            requestCreateAccount()
        }
    }

    private fun requestCreateAccount() {
        // The toast is suppressed because parseAccountError chooses between the exists dialog, the
        // phone hook or a toast.
        resolve(
            request = getRequestEndpoint<AccountRequest>()
                .post(onBoardingData.account),
            onSuccess = ::handleAccountResponse,
            onFailure = { parseAccountError(it) },
            showErrorToast = false,
        )
    }

    /**
     * Shown when the email is already taken. The first button opens the login tab prefilled with
     * that email; the second opens sign-up to try another address.
     */
    private fun goToProfileExistsDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.control_warning_large,
                    ),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = getString(R.string.login_with_signup_already_exists),
                null,
                paragraph = StringUtils.formatSafe(
                    getString(R.string.login_with_signup_already_exists_description),
                    onBoardingData.account.email,
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.login_with_signup_already_exists_sing_in),
                    onClick = {
                        goToLoginOrSignUpScreen(
                            entryTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.Login(
                                email = onBoardingData.account.email,
                            ),
                        )
                    },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.login_with_signup_already_exists_use_another),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    ),
                    onClick = {
                        goToLoginOrSignUpScreen(
                            entryTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp,
                        )
                    },
                ),
            ),
        )
    }

    private fun goToLoginOrSignUpScreen(
        entryTabType: LoginOrSignUpViewModel.EntryDataObject.TabType,
    ) {
        navigateTo(
            LoginOrSignUpViewModel.EntryDataObject(
                entryTabType = entryTabType,
            ).apply {
                // CLEAR_TOP makes an existing login activity in the task come to front with the
                // activities above it finished, instead of stacking a new copy.
                extraIntentFlags = FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }

    private fun requestUpdateAccount() {
        resolve(
            request = getRequestEndpoint<AccountRequest>()
                .put(
                    AccountNameInput(
                        firstName = onBoardingData.account.firstName,
                        lastName = onBoardingData.account.lastName
                    )
                ),
            onSuccess = ::handleAccountResponse,
            onFailure = { parseAccountError(it) },
            showErrorToast = false,
        )
    }

    /**
     * Both create and update account responses end here. Both permission outcomes continue the
     * same way, so a declined notification permission does not stop onboarding.
     */
    private fun handleAccountResponse(response: AccountResponse) {
        utilsResolver.basicResponsesUtilsHandleObtainedAccount(response)

        // update current onBoarding draft account with the one returned by server
        val onBoardingAccount = response.staff
        // A null staff keeps the local draft account unchanged.
        if (onBoardingAccount != null) {
            onBoardingData.account = onBoardingAccount
        }

        utilsResolver.unscheduleRegistrationNotificationForTwoDays()
        utilsResolver.updateWidget()
        utilsResolver.checkPermissionAndRun(
            permissionGroup = PermissionGroup.NOTIFICATIONS,
            onGranted = ::handleAccountAfterNotificationPermission,
            onDeclined = ::handleAccountAfterNotificationPermission,
            showStandardDeclinedInfo = false,
        )
    }

    private fun handleAccountAfterNotificationPermission() {
        // A non-null result leads to updating that business with the draft builder. Null starts
        // the listing lookup by the draft phone.
        getBusinessDetails(true)?.let {
            requestUpdateBusinessDetails()
        } ?: run {
            requestBListingsToClaim(onBoardingData.businessDetailsBuilder.phone)
        }
    }

    /**
     * Only the first returned listing is offered. A null or empty list, or a failed request, goes
     * straight to creating a new business, so lookup problems never block onboarding.
     */
    private fun requestBListingsToClaim(phone: String) {
        resolve(
            request = getRequestEndpoint<BListingClaimRequest>()
                .get(phone),
            onSuccess = {
                it.businesses?.firstOrNull()?.let {
                    postEvent(goToBListingClaimDialogEvent, it)
                } ?: run {
                    requestCreateNewBusiness()
                }
            },
            onFailure = { requestCreateNewBusiness() },
            showErrorToast = false,
        )
    }

    /**
     * On success the claimed details are cached, and then the draft builder is PUT over them. The
     * builder values therefore win over the listing's values. Failures are only reported, and the
     * default error toast is shown.
     */
    private fun requestClaimBListing(id: Int) {
        resolve(
            request = getRequestEndpoint<BListingClaimRequest>()
                .post(
                    bListingId = id,
                    data = BListingSourcePhone(
                        sourcePhone = onBoardingData.businessDetailsBuilder.phone
                    )
                ),
            onSuccess = {
                cacheResolver.setBusinessDetails(it.businessDetails)
                analyticsResolver.reportOnBoardingBlistingClaim()
                requestUpdateBusinessDetails()
            },
            onFailure = ::reportErrorEventIfNeeded,
        )
    }

    /**
     * Runs only on the create path. The stored invited-by id defaults to -1 and is copied into the
     * builder only when positive, e.g. 57 is sent and -1 is skipped.
     */
    private fun prepareDataForUpdatingBusiness() {
        onBoardingData.businessDetailsBuilder.segmentBusinessId(
            analyticsResolver.oldSegmentBusinessId)

        cacheResolver.getInt("invited_by_customer_id", -1).letMoreThanZero {
            onBoardingData.businessDetailsBuilder.invitedByCustomerId(it)
        }

        // The flag is set before the create request, so it stays true even if creation fails.
        cacheResolver.setFlag("appsflyer_id_already_used", true)
    }

    private fun requestCreateNewBusiness() {
        prepareDataForUpdatingBusiness()
        // The builder is built at request time, so it includes the segment and invited-by values
        // set just above.
        resolve(
            request = getRequestEndpoint<CreateBusinessRequest>()
                .post(onBoardingData.businessDetailsBuilder.build()),
            onSuccess = { handleBusinessResponse(it, forCreating = true) },
            onFailure = { parseBusinessError(it) },
            showErrorToast = false,
        )
    }

    private fun requestUpdateBusinessDetails() {
        resolve(
            request = getRequestEndpoint<BusinessDetailsRequest>()
                .put(getBusinessId(), onBoardingData.businessDetailsBuilder.build()),
            onSuccess = { handleBusinessResponse(it, forCreating = false) },
            onFailure = { parseBusinessError(it) },
            showErrorToast = false,
        )
    }

    /**
     * Shared by create and update. Referrer keys are cleared after either one, so a second
     * business in the same install does not reuse them.
     */
    private fun handleBusinessResponse(response: BusinessDetailsResponse, forCreating: Boolean) {
        businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)

        // clean referrer data if exists
        cacheResolver.setString("referrer_code", null)
        cacheResolver.setString("referrer_name", null)
        cacheResolver.setInt("invited_by_customer_id", -1)

        utilsResolver.updateWidget()
        externalToolsResolver.datadogSetRumBusinessAndUserIdAttributes()

        analyticsResolver.run {
            updateUser()
            reportOnBoardingBusinessNameSet(onBoardingData)
            reportOnBoardingOwnerNameSet(onBoardingData)
            reportOnBoardingBusinessPhoneSet(onBoardingData)
            reportBusinessInfoUpdated(onBoardingData)
            reportOnBoardingAboutYou(onBoardingData)
        }

        // Only a newly created business posts AppsFlyer keys before agreements. Updates go
        // directly to agreements. A null businessDetails reports id 0.
        if (forCreating) {
            analyticsResolver.reportBusinessRegistrationStartedBackend(businessDetails)
            externalToolsResolver.eppoGetAssignment(Experiments.EXPERIMENT_AA_TEST_MRS)
            analyticsResolver.reportRegistrationBusinessCreated(businessDetails?.id ?: 0)
            requestAddAppsFlyerKeys()
        } else {
            requestUpdateAgreementsIfNeeded()
        }
    }

    /**
     * Both ids come from the cache. Either outcome of the keys request continues to agreements, so
     * this step never ends the flow.
     */
    private fun requestAddAppsFlyerKeys() {
        val deviceId = cacheResolver.getString("appsflyer_device_id")
        val advertisingId = cacheResolver.getString("advertising_id")

        // When safeLet yields null instead of running the request, agreements are sent directly so
        // the flow still proceeds.
        if (safeLet(deviceId, advertisingId) { deviceId, advId ->
            resolve(
                request = getRequestEndpoint<PostAppsflyerKeysRequest>()
                    .post(
                        businessId = getBusinessId(),
                        appsflyerKeys = AppsflyerKeys(
                            advertisingId = advId,
                            appsflyerDeviceId = deviceId
                        )
                    ),
                onSuccess = {
                    requestUpdateAgreementsIfNeeded()
                },
                onFailure = {
                    requestUpdateAgreementsIfNeeded()
                },
                showErrorToast = false,
            )
        } == null) {
            requestUpdateAgreementsIfNeeded()
        }
    }

    /**
     * stripe_agreement is never sent here. For example, [marketing, stripe_agreement] sends only
     * marketing. Null agreements go straight to goToNextStep, and a failed PUT also continues.
     */
    internal fun requestUpdateAgreementsIfNeeded() {
        agreements?.filter {
            it.name != "stripe_agreement"
        }?.let { filteredAgreements ->
            ListUtils.letNotEmpty(filteredAgreements) {
                backendGdprAgreements ->
                resolve(
                    request = getRequestEndpoint<BusinessAgreementsRequest>()
                        .put(
                            businessId = getBusinessId(),
                            businessAgreements = BusinessAgreements(
                                agreements = backendGdprAgreements,
                            ),
                        ),
                    onSuccess = {
                        analyticsResolver.reportBusinessContactPreferencesUpdated(businessDetails?.ownerEmail, backendGdprAgreements)
                        goToNextStep()
                    },
                    onFailure = { goToNextStep() },
                )
            }
        } ?: run {
            goToNextStep()
        }
    }
    // endregion

    internal fun goToNextStep() {
        // An existing cached InitialStateHelper is updated in place, otherwise a new one is made.
        // In both cases the business id is recorded and saved under KEY_INITIAL_STATE before
        // navigation.
        cacheResolver.getSerializedObject("KEY_INITIAL_STATE", InitialStateHelper::class.java)?.run {
            setBusinessCreation(businessDetails?.id)
            cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", this)
        } ?: run {
            InitialStateHelper().let {
                it.setBusinessCreation(businessDetails?.id)
                cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", it)
            }
        }
        utilsResolver.autofillUtilsCommit()

        val inExperimentToCollectExtraData = externalToolsResolver.eppoIsInExperimentA(
            experiment = Experiments.EXPERIMENT_KYC_IN_ONBOARDING,
        )

        // A missing stripe_agreement or a null value counts as not accepted.
        val stripeAgreementIsAccepted = agreements?.firstOrNull { agreementItem ->
            agreementItem.name == "stripe_agreement"
        }?.value ?: false

        // The KYC screen opens only when the experiment assignment is A and the stripe agreement
        // is accepted. Null names are sent as empty strings.
        if (inExperimentToCollectExtraData && stripeAgreementIsAccepted) {
            navigateTo(
                BusinessTypeSelectionViewModel.EntryDataObject(
                    consentCode = "US_USER_INPUT_KYC",
                    firstName = onBoardingData.account.firstName.orEmpty(),
                    lastName = onBoardingData.account.lastName.orEmpty(),
                    businessName = onBoardingData.businessDetailsBuilder.name.orEmpty(),
                )
            )
        } else {
            // Standard flow
            proceedAfterKycStep()
        }
    }

    /**
     * Protected so a subclass can resume the standard route after the KYC screens finish.
     */
    protected fun proceedAfterKycStep() {
        // Standard flow
        OnBoardingUtils.goToNextOnBoardingStepAfterAccountCreate(
            viewModel = this,
            cacheResolver = cacheResolver,
        )
    }

    /**
     * Priority is email entity_exists, then phone verification code, then a generic toast and
     * report. For example, errors containing both the email and phone-code entries show only the
     * dialog. A non-RequestConnectionException gives null errors and ends in the toast.
     */
    private fun parseAccountError(response: BaseResponse) {
        val errors = (response.exception as? RequestConnectionException)?.errors
        val emailAlreadyExists: Error? =
            errors?.firstOrNull { it.field == "email" && it.code == "entity_exists" }
        val phoneErrorResponse: String? =
            errors?.firstOrNull { it.field == "phone_verification_code" }?.getDescription()

        if (emailAlreadyExists != null) {
            goToProfileExistsDialog()
        } else if (phoneErrorResponse != null) {
            onPhoneVerificationError(phoneErrorResponse)
        } else {
            showToastFromException(response)
            reportErrorEventIfNeeded(response)
        }
    }

    private fun parseBusinessError(response: BaseResponse) {
        val errors = (response.exception as? RequestConnectionException)?.errors
        // Only the first error for each field is used.
        val businessNameError: String? = errors?.firstOrNull { it.field == "name" }?.getDescription()
        val phoneError: String? = errors?.firstOrNull { it.field == "phone" }?.getDescription()

        // Field errors go to the subclass without a toast or error report. Any other failure shows
        // a toast and is reported.
        if (businessNameError != null || phoneError != null) {
            onErrorResponse(businessNameError, phoneError)
        } else {
            showToastFromException(response)
            reportErrorEventIfNeeded(response)
        }
    }

    /**
     * All errors are reported under the fixed screen name business_about, whatever screen the
     * subclass shows.
     */
    private fun reportErrorEventIfNeeded(response: BaseResponse) {
        OnBoardingUtils.reportErrorEventIfNeeded(
            analyticsResolver = analyticsResolver,
            response = response,
            screenName = "business_about",
        )
    }

    companion object {
        /**
         * Wait used before creating a business after request 223 returns without a listing.
         */
        val HCAPTCHA_AFTER_ON_ACTIVITY_RESULT_DELAY = 100.milliseconds
    }
}
