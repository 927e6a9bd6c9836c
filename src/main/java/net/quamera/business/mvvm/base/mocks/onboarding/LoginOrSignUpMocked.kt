/*
 * Installs fake account-exists, login, businesses and business-details requests on a
 * MockRequestsResolver, so onboarding runs against canned answers chosen by two enums. An
 * AccountExistsResponseType scripts the email check. A single LoginResponseType drives the login,
 * businesses list and business-details answers together, so one value sets a whole sign-in path.
 * Each answer is a SimpleCall whose status comes from HttpStatusUtils.getStatus, with an error
 * status only for that step's failure scenarios. Requests outside the scripted path throw
 * ShouldNotBeCalledException.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.AccountExistsResponse
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.BusinessesResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.Business
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Login
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.AccountExistsProfileType
import net.quamera.business.lib.data.business.AuthToken
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.lib.data.error.Error
import net.quamera.business.lib.data.jalnolix.JalnolixReferral
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call

data object LoginOrSignUpMocked {

    private const val INVALID_EMAIL_OR_PASSWORD = "Invalid email or password"
    /**
     * Fixed referral value exposed on the object; nothing in this object reads it.
     */
    val jalnolixReferral = JalnolixReferral("123", "John")
    /**
     * Matches the single business in the default businesses answer, so the count and the list size
     * agree.
     */
    const val BUSINESSES_COUNT = 1

    /**
     * Registers all four fakes in one mockRequest call and returns the same resolver through
     * apply, so calls can be chained. The defaults script an email with no account, followed by a
     * login that ends at a paid business with id 100. The parameters are captured by the anonymous
     * objects, so each fake answers from the values given here.
     */
    fun MockRequestsResolver.mockLoginOrSignUp(
        accountExistsResponseType: AccountExistsResponseType = AccountExistsResponseType.NOT_EXISTS,
        accountExistsProfileTypes: List<AccountExistsProfileType> = listOf(AccountExistsProfileType.BUSINESS),
        loginResponseType: LoginResponseType = LoginResponseType.BUSINESS_DETAILS_ACTIVE,
    ) = apply {
        // a single error with no details, shared by all mocked requests
        val unknownErrors = listOf(Error())
        mockRequest(
            object : AccountExistsRequest {
                override fun get(email: String, recaptchaToken: String?): SimpleCall<AccountExistsResponse> {
                    // accountExists is true only for EXISTS and CUSTOMER_EXISTS. ERROR and
                    // UNKNOWN_ERROR still return a body, with accountExists false, alongside their
                    // errors. The profile types are passed through unchanged in every case.
                    return SimpleCall(
                        response = AccountExistsResponse(
                            accountExists = accountExistsResponseType in listOf(
                                AccountExistsResponseType.EXISTS, AccountExistsResponseType.CUSTOMER_EXISTS,
                            ),
                            profileType = accountExistsProfileTypes,
                        ),
                        errors = when (accountExistsResponseType) {
                            // ERROR yields one error bound to the email field. UNKNOWN_ERROR
                            // reuses the shared error that has no details.
                            AccountExistsResponseType.ERROR -> listOf(
                                Error(
                                    field = "email",
                                    description = "Invalid email or password",
                                ),
                            )

                            AccountExistsResponseType.UNKNOWN_ERROR -> unknownErrors
                            else -> emptyList()
                        },
                        responseCode = HttpStatusUtils.getStatus(
                            withError = accountExistsResponseType == AccountExistsResponseType.ERROR
                                    || accountExistsResponseType == AccountExistsResponseType.UNKNOWN_ERROR,
                        ),
                    )
                }
            },
            object : LoginRequest {

                // Computed once when the object is built, since loginResponseType is fixed.
                // ACCOUNT_ERROR and UNKNOWN_ERROR give an error status for all three login
                // variants.
                val isError = loginResponseType == LoginResponseType.ACCOUNT_ERROR
                        || loginResponseType == LoginResponseType.UNKNOWN_ERROR

                // The body is always an empty AccountResponse, so failure shows only through the
                // errors and the status. ACCOUNT_ERROR returns the not_valid code with the invalid
                // email or password message.
                override fun post(login: Login): SimpleCall<AccountResponse> {
                    return SimpleCall(
                        response = AccountResponse(),
                        errors = when (loginResponseType) {
                            LoginResponseType.ACCOUNT_ERROR -> listOf(
                                Error(
                                    code = "not_valid",
                                    description = INVALID_EMAIL_OR_PASSWORD,
                                ),
                            )

                            LoginResponseType.UNKNOWN_ERROR -> unknownErrors
                            else -> emptyList()
                        },
                        responseCode = HttpStatusUtils.getStatus(withError = isError),
                    )
                }

                // takeIf leaves errors null except for UNKNOWN_ERROR. For example, UNKNOWN_ERROR
                // gives the shared error and an error status, while BUSINESS_DETAILS_ACTIVE gives
                // null errors and a success status.
                override fun postFacebook(facebookLogin: FacebookLogin): SimpleCall<AccountResponse> {
                    return SimpleCall(
                        response = AccountResponse(),
                        errors = unknownErrors.takeIf { loginResponseType == LoginResponseType.UNKNOWN_ERROR },
                        responseCode = HttpStatusUtils.getStatus(withError = isError),
                    )
                }

                // Same rule as the Facebook login: errors only for UNKNOWN_ERROR, and the status
                // comes from isError.
                override fun postGoogleOneTap(googleLogin: GoogleLogin): SimpleCall<AccountResponse> {
                    return SimpleCall(
                        response = AccountResponse(),
                        errors = unknownErrors.takeIf { loginResponseType == LoginResponseType.UNKNOWN_ERROR },
                        responseCode = HttpStatusUtils.getStatus(withError = isError)
                    )
                }

                // Token login is not part of any scenario here. The Nothing return type marks that
                // this method never returns normally.
                override fun postAuthToken(authToken: AuthToken): Nothing {
                    throw ShouldNotBeCalledException()
                }

            },
            object : BusinessesRequest {

                // Paging and the name filter are ignored. BUSINESSES_EMPTY returns an empty list
                // with count 0, and the three error scenarios return no body. Every other scenario
                // returns business 100 with BUSINESSES_COUNT. Only BUSINESSES_ERROR sets an error
                // status, so UNKNOWN_ERROR and ACCOUNT_ERROR give a null body with a success
                // status.
                override fun get(page: Int, perPage: Int, name: String?): SimpleCall<BusinessesResponse> {
                    return SimpleCall(
                        response = when (loginResponseType) {
                            LoginResponseType.BUSINESSES_EMPTY -> BusinessesResponse(
                                businesses = emptyList(),
                                businessesCount = 0,
                            )

                            LoginResponseType.BUSINESSES_ERROR,
                            LoginResponseType.UNKNOWN_ERROR,
                            LoginResponseType.ACCOUNT_ERROR -> null

                            else -> BusinessesResponse(
                                businesses = listOf(Business(id = 100)),
                                businessesCount = BUSINESSES_COUNT,
                            )
                        },
                        responseCode = HttpStatusUtils.getStatus(
                            withError = loginResponseType == LoginResponseType.BUSINESSES_ERROR
                        ),
                    )
                }
            },
            object : BusinessDetailsRequest {

                // The id argument is ignored, and every body reports business 100. SETUP and
                // SETUP_WITH_CATEGORY differ only by primaryCategoryId 12, while ACTIVE maps to
                // the PAID status. The when lists every LoginResponseType, so adding a constant
                // requires a branch here. Only BUSINESS_DETAILS_ERROR gives an error status.
                override fun get(id: Int): Call<BusinessDetailsResponse> {
                    return SimpleCall(
                        response = when (loginResponseType) {
                            LoginResponseType.BUSINESS_DETAILS_SETUP -> {
                                BusinessDetailsResponse(
                                    businessDetails = BusinessDetails(
                                        id = 100,
                                        status = BusinessStatus.SETUP,
                                    ),
                                )
                            }

                            LoginResponseType.BUSINESS_DETAILS_SETUP_WITH_CATEGORY -> {
                                BusinessDetailsResponse(
                                    businessDetails = BusinessDetails(
                                        id = 100,
                                        status = BusinessStatus.SETUP,
                                        primaryCategoryId = 12
                                    ),
                                )
                            }

                            LoginResponseType.BUSINESS_DETAILS_ACTIVE -> {
                                BusinessDetailsResponse(
                                    businessDetails = BusinessDetails(
                                        id = 100,
                                        status = BusinessStatus.PAID,
                                    ),
                                )
                            }

                            LoginResponseType.BUSINESS_DETAILS_ERROR,
                            LoginResponseType.BUSINESSES_ERROR,
                            LoginResponseType.BUSINESSES_EMPTY,
                            LoginResponseType.UNKNOWN_ERROR,
                            LoginResponseType.ACCOUNT_ERROR -> null
                        },
                        responseCode = HttpStatusUtils.getStatus(
                            withError = loginResponseType == LoginResponseType.BUSINESS_DETAILS_ERROR
                        ),
                    )
                }

                // All three put overloads throw, since the scripted flow only reads business
                // details.
                override fun put(businessId: Int, businessParams: BusinessDetailsParams): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun put(businessId: Int, businessParamsNew: BusinessDetailsParamsNew): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun put(businessId: Int, travelingParams: TravelingParams): Nothing {
                    throw ShouldNotBeCalledException()
                }
            },
        )
    }

    /**
     * Scenario for the account-exists check. ERROR and UNKNOWN_ERROR produce an error status, and
     * EXISTS and CUSTOMER_EXISTS report an existing account.
     */
    enum class AccountExistsResponseType {

        ERROR,
        UNKNOWN_ERROR,
        EXISTS,
        NOT_EXISTS,
        CUSTOMER_EXISTS
    }

    /**
     * Scenario for the steps after the email check, read by the login, businesses and
     * business-details fakes. ACCOUNT_ERROR and UNKNOWN_ERROR fail at login, the BUSINESSES_
     * values act on the business list, and the BUSINESS_DETAILS_ values choose the details answer.
     */
    enum class LoginResponseType {

        ACCOUNT_ERROR,
        UNKNOWN_ERROR,
        BUSINESSES_ERROR,
        BUSINESSES_EMPTY,
        BUSINESS_DETAILS_ERROR,
        BUSINESS_DETAILS_SETUP,
        BUSINESS_DETAILS_SETUP_WITH_CATEGORY,
        BUSINESS_DETAILS_ACTIVE
    }
}
