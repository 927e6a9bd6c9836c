/*
 * Runs the login chain for login and register screens, from the login request through choosing the
 * first screen to show. requestLogin resolves the login call and stores the account. It then calls
 * requestBusinesses, which either moves on to requestBusinessDetails when a business exists or
 * prepares onboarding state and starts registration. The business status returned by the details
 * step picks the next screen. Both business steps clear the cached business details and logged-in
 * account on failure, and each step reports its outcome to Datadog as a login action tagged with
 * one of the companion info constants.
 */
package net.quamera.business.mvvm.login

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import retrofit2.Call

/**
 * Base ViewModel for Login or Register screen
 *
 * @param T data object class
 */
abstract class BaseLoginRegisterViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    /**
     * Values for the info attribute that tell which step of the login chain produced a Datadog
     * report.
     */
    companion object {
        const val DD_INFO_LOGIN = "login"
        const val DD_INFO_BUSINESSES_LIST = "businesses_list"
        const val DD_INFO_BUSINESS_DETAILS = "business_details"
        const val DD_INFO_ACCOUNT_EXISTS = "account_exists"

        /**
         * Takes the resolver explicitly so it can be called without a view model instance; the
         * protected instance overload of the same name delegates here with its own resolver.
         */
        @JvmStatic
        fun reportDatadogLoginAction(
            externalToolsResolver: ExternalToolsResolver,
            workingProperly: Boolean,
            loginMethod: LoginMethod,
            info: String?,
            response: BaseResponse?
        ) {
            // The login method attribute is always set; info is added only when non-null, and
            // status code and error message only when a response is given, where the message may
            // still be null if the response carries no exception.
            externalToolsResolver.datadogReportRumCustomAction(
                action = if (workingProperly) {
                    DatadogUtils.RumCustomAction.LOGIN_WORKING_PROPERLY
                } else {
                    DatadogUtils.RumCustomAction.LOGIN_NOT_WORKING
                },
                attributes = mutableMapOf<DatadogUtils.RumCustomAttribute, Any?>().apply {
                    put(DatadogUtils.RumCustomAttribute.LOGIN_METHOD, loginMethod.toString())
                    info?.let { put(DatadogUtils.RumCustomAttribute.INFO, it) }
                    response?.run {
                        put(DatadogUtils.RumCustomAttribute.STATUS_CODE, httpStatusCode)
                        put(DatadogUtils.RumCustomAttribute.ERROR_MESSAGE, exception?.message)
                    }
                }
            )
        }
    }

    /**
     * Starts false and gets its real value only when start runs.
     */
    val isTermsAndConditionsAndPrivacyPolicyTextVisible = MutableStateFlow(false)

    override fun start(data: T) {
        (externalToolsResolver as ExternalToolsResolver).run {
            // The flag hides the text, so a flag value of true leaves this false, and false makes
            // the text visible.
            isTermsAndConditionsAndPrivacyPolicyTextVisible.value = !featureFlagsGet(
                FeatureFlags.FEATURE_HIDE_PRIVACY_POLICY_AND_TERMS_AND_CONDITIONS_TEXT
            )
        }
    }

    /**
     * Process login request by [requestCall]
     *
     * @param loginMethod Login method
     * @param requestCall [Call] to proper Retrofit interface
     * @param errorCallback optional error callback in case defined
     * @param showErrorFromException indicates whether exception from response should be displayed. Default is true.
     */
    protected fun requestLogin(
        loginMethod: LoginMethod, requestCall: Call<out AccountResponse>,
        errorCallback: ((BaseResponse) -> Unit)? = null, showErrorFromException: Boolean = true
    ) {
        // Only Facebook and Google logins report the other sign-in method event, and they report
        // it before the request is sent; any other method skips it.
        listOf(LoginMethod.FACEBOOK, LoginMethod.GOOGLE).apply {
            if (contains(loginMethod)) {
                (analyticsResolver as AnalyticsResolver)
                    .reportOnBoardingOtherSignInMethod(AnalyticsUtils.getLoginMethodValue(loginMethod))
            }
        }
        // On success the account is handled before requestBusinesses runs, because that step reads
        // the logged-in account from the cache for analytics and onboarding data.
        resolve(
            requestCall,
            {
                (utilsResolver as UtilsResolver).basicResponsesUtilsHandleObtainedAccount(it)
                (cacheResolver as CacheResolver).setString("login_method", loginMethod.toString())
                (analyticsResolver as AnalyticsResolver)
                    .reportLogin(
                        "user_logged", AnalyticsUtils.getLoginMethodValue(loginMethod)
                    )
                (externalToolsResolver as ExternalToolsResolver).datadogSetRumBusinessAndUserIdAttributes()
                // Chains into the business lookup, so a successful login always continues to a
                // second request before any navigation.
                requestBusinesses(loginMethod)
            },
            showErrorToast = showErrorFromException,
            onError = {
                errorCallback?.invoke(it)
                (analyticsResolver as AnalyticsResolver)
                    .reportLogin(
                        "login_failed",
                        it.exception?.message ?: it.httpStatusCode.toString()
                    )
                reportDatadogLoginAction(
                    workingProperly = it.httpStatusCode == 400,
                    loginMethod = loginMethod,
                    info = DD_INFO_LOGIN,
                    response = it
                )
            }
        )
    }

    /**
     * Registration always begins at the create password screen with fresh entry data.
     */
    protected fun startRegistration() {
        navigateTo(CreatePasswordViewModel.EntryDataObject())
    }

    /**
     * Asks for one item on the first page, because only the first business id is needed and the
     * total comes from businessesCount.
     */
    private fun requestBusinesses(loginMethod: LoginMethod) {
        val businessesRequest = getRequestEndpoint(BusinessesRequest::class.java)
        resolve(
            businessesRequest.get(size = 1, page = 1),
            {
                with(cacheResolver as CacheResolver) {
                    // Clears any previously cached business details before deciding between the
                    // existing business path and registration.
                    setBusinessDetails(null)
                }
                with(utilsResolver as UtilsResolver) {
                    unscheduleRegistrationNotificationForTwoDays()
                }
                // Null when the list is missing or empty, and both cases lead to registration.
                val businessId = it.businesses?.firstOrNull()?.id
                if (businessId != null) {
                    (cacheResolver as CacheResolver).setInt("businesses_count", it.businessesCount)
                    requestBusinessDetails(businessId, loginMethod)
                } else {
                    reportDatadogLoginAction(
                        workingProperly = true,
                        loginMethod = loginMethod,
                        info = DD_INFO_BUSINESSES_LIST,
                        response = it
                    )
                    // The config may be null, and only an explicit true blocks registration;
                    // return@resolve leaves the success lambda, skipping analytics, the initial
                    // state and startRegistration.
                    with((cacheResolver as CacheResolver).getConfig()) {
                        if (this?.isBusinessRegistrationClosed == true) {
                            goToCountryNotAvailableEvent.postEvent(false)
                            return@resolve
                        }
                    }
                    (analyticsResolver as AnalyticsResolver).reportBusinessRegistrationStartedWithEmail(
                        email = (cacheResolver as CacheResolver).getLoggedInAccount()?.email,
                        method = AnalyticsUtils.getLoginMethodValue(loginMethod)
                    )
                    // Builds pre-creation onboarding data that holds the logged-in account when
                    // one is cached, and persists it as JSON under KEY_INITIAL_STATE before
                    // registration starts.
                    InitialStateHelper().apply {
                        setBusinessPreCreation(OnBoardingData().apply {
                            ((cacheResolver as CacheResolver).getLoggedInAccount())?.let { account ->
                                this.account = account
                            }
                        })
                    }.also {
                        (cacheResolver as CacheResolver).commitObjectAsJson(
                            "KEY_INITIAL_STATE", it
                        )
                    }
                    startRegistration()
                }
            },
            onError = {
                reportDatadogLoginAction(
                    workingProperly = false,
                    loginMethod = loginMethod,
                    info = DD_INFO_BUSINESSES_LIST,
                    response = it
                )
                with(cacheResolver as CacheResolver) {
                    // Undoes the account stored after login, so a failed business lookup leaves no
                    // logged-in account in the cache.
                    setBusinessDetails(null)
                    setLoggedInAccount(null)
                }
            }
        )
    }

    /**
     * Second step for users who already own a business; it receives the id of the first business
     * from the list.
     */
    private fun requestBusinessDetails(businessId: Int, loginMethod: LoginMethod) {
        val endpoint = getRequestEndpoint(BusinessDetailsRequest::class.java)
        resolve(
            endpoint.get(businessId),
            {
                (utilsResolver as UtilsResolver).basicResponsesUtilsHandleObtainedBusiness(it)
                (externalToolsResolver as ExternalToolsResolver).datadogSetRumBusinessAndUserIdAttributes()
                // Reported as working for every successful response, before the status decides
                // where to go.
                reportDatadogLoginAction(
                    workingProperly = true,
                    loginMethod = loginMethod,
                    info = DD_INFO_BUSINESS_DETAILS,
                    response = it
                )
                with(it.businessDetails) {
                    // For example, SETUP status with primaryCategoryId 3 goes to account and
                    // business creation, SETUP with 0 goes to category selection, and any other
                    // status restarts the main view.
                    if (BusinessStatus.SETUP == status) {
                        if (primaryCategoryId > 0) {
                            navigateTo(CreateAccountAndBusinessViewModel.EntryDataObject())
                        } else {
                            navigateTo(OnBoardingSelectCategoryViewModel.EntryDataObject())
                        }
                    } else {
                        // Businesses past setup need no onboarding, so the main view is restarted
                        // instead.
                        restartMainViewEvent.postEvent()
                    }
                }
                (utilsResolver as UtilsResolver).updateWidget()
            },
            onError = {
                reportDatadogLoginAction(
                    workingProperly = false,
                    loginMethod = loginMethod,
                    info = DD_INFO_BUSINESS_DETAILS,
                    response = it
                )
                with(cacheResolver as CacheResolver) {
                    // Same cleanup as a failed business list, which drops the account saved during
                    // login.
                    setBusinessDetails(null)
                    setLoggedInAccount(null)
                }
            }
        )
    }

    /**
     * Instance form that passes this view model's externalToolsResolver, cast to
     * ExternalToolsResolver, to the companion version.
     */
    protected fun reportDatadogLoginAction(
        workingProperly: Boolean,
        loginMethod: LoginMethod,
        info: String?,
        response: BaseResponse?
    ) {
        reportDatadogLoginAction(
            externalToolsResolver as ExternalToolsResolver,
            workingProperly,
            loginMethod,
            info,
            response
        )
    }
}
