/*
 * Supplies canned fast-payout and POS-plan responses for tests by registering anonymous request
 * implementations on a MockRequestsResolver. Each mocked endpoint builds a SimpleCall from shared
 * constants and turns its own Boolean flag into a status code via getStatus. When that flag is
 * set, it also attaches one Error carrying ERROR. Balance and limit values are parameters that
 * default to the constants, so a test can change or null them without redefining the endpoint. The
 * remaining endpoints throw ShouldNotBeCalledException, so any call to them raises an exception.
 */
package net.quamera.business.mvvm.base.mocks.fastpayout

import java.util.Date

import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutAvailableBalanceResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutLimitResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsTriggerResponse
import net.quamera.business.lib.connection.response.business.pos.PosPlanInfoResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.utils.HttpStatusUtils.getStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsEnabledByMerchantParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsMerchantLimitParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsTriggerPayoutParams
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.fastpayouts.FastPayoutMainScreenViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object FastPayoutMocked {
    /**
     * Shared description for every injected Error, so assertions can match one string across all
     * failing endpoints.
     */
    const val ERROR = "Error"

    /**
     * Default instant balance reported by getAvailableBalance; tests pass another value or null
     * through instantAvailable.
     */
    const val BALANCE = 250.0
    /**
     * Defaults for the three limit fields of getPayoutLimits; the merchant max (5000.0) sits
     * between the min (50.0) and the overall max (10000.0).
     */
    const val FAST_PAYOUT_MERCHANT_MAX_LIMIT = 5000.0
    const val FAST_PAYOUT_MAX_LIMIT = 10000.0
    const val FAST_PAYOUT_MIN_LIMIT = 50.0

    /**
     * Fixed amounts returned by every triggerFastPayout call, whatever params are sent.
     */
    const val TOTAL_AMOUNT = 55.0
    const val TOTAL_FEE_AMOUNT = 5.0
    const val TOTAL_PAYOUT_AMOUNT = 60.0

    /**
     * Passed as feeDescription by mockPosPlanRequest whatever the businessId or plan type.
     */
    const val RATES = "2% + $3"
    const val DESCRIPTION = "DESCRIPTION"

    /**
     * Built once when FastPayoutMocked is first accessed, so closestPayoutAsDate keeps that moment
     * for every later use, not the time each test reads it.
     */
    val baseEntry = FastPayoutMainScreenViewModel.EntryDataObject(
        fastPayoutsStatus = FastPayoutsStatus.AVAILABLE,
        closestPayoutAsDate = Date(),
        shouldRequestFastPayoutBalance = true,
    )

    /**
     * Unlike mockFastPayoutRequests this returns Unit, so it cannot be chained and must be called
     * as its own statement on the resolver.
     */
    fun MockRequestsResolver.mockPosPlanRequest(
        isError: Boolean = false,
    ) {
        mockRequest(object : PosPlanInfoRequest {
            // Ignores businessId and posPlanType, so every plan lookup gets the same response;
            // with isError true the body is still filled and the error list holds one Error.
            override fun get(businessId: Int, posPlanType: PosPlanType): MockRequestsResolver.SimpleCall<PosPlanInfoResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = PosPlanInfoResponse(
                        feeDescription = RATES,
                    ),
                    responseCode = getStatus(isError),
                    errors = if (isError) listOf(
                        Error(
                            description = ERROR
                        )
                    ) else null,
                )
            }
        }
        )
    }

    /**
     * Each error flag affects only its own endpoint, so a test can fail the limits call while
     * balance and trigger still succeed. Returns the resolver so it chains like mockEcommerce.
     */
    fun MockRequestsResolver.mockFastPayoutRequests(
        isGetAvailableBalanceError: Boolean = false,
        isTriggerFastPayoutError: Boolean = false,
        isPayoutLimitsError: Boolean = false,
        instantAvailable: Double? = BALANCE,
        fastPayoutMerchantMaxLimit: Double? = FAST_PAYOUT_MERCHANT_MAX_LIMIT,
        fastPayoutMaxLimit: Double? = FAST_PAYOUT_MAX_LIMIT,
        fastPayoutMinLimit: Double? = FAST_PAYOUT_MIN_LIMIT,
    ): MockRequestsResolver {
        mockRequest(object : FastPayoutsRequests {

            // Passing instantAvailable = null yields a successful response with no balance,
            // distinct from the failure driven by isGetAvailableBalanceError.
            override fun getAvailableBalance(businessId: Int): MockRequestsResolver.SimpleCall<FastPayoutAvailableBalanceResponse> =
                MockRequestsResolver.SimpleCall(
                    response = FastPayoutAvailableBalanceResponse(
                        instantAvailable = instantAvailable,
                    ),
                    responseCode = getStatus(isGetAvailableBalanceError),
                    errors = if (isGetAvailableBalanceError) listOf(
                        Error(
                            description = ERROR
                        )
                    ) else null,
                )

            // The params and nethoneAttemptReference are ignored; only isTriggerFastPayoutError
            // changes the result.
            override fun triggerFastPayout(
                businessId: Int,
                fastPayoutsTriggerPayoutParams: FastPayoutsTriggerPayoutParams,
                nethoneAttemptReference: String?,
            ): MockRequestsResolver.SimpleCall<FastPayoutsTriggerResponse> =
                MockRequestsResolver.SimpleCall(
                    response = FastPayoutsTriggerResponse(
                        totalPayoutAmount = TOTAL_AMOUNT,
                        totalFeeAmount = TOTAL_FEE_AMOUNT,
                        totalAmount = TOTAL_PAYOUT_AMOUNT,
                    ),
                    responseCode = getStatus(isTriggerFastPayoutError),
                    errors = if (isTriggerFastPayoutError) listOf(
                        Error(
                            description = ERROR
                        )
                    ) else null,
                )

            // Each limit comes from the captured parameters, so
            // mockFastPayoutRequests(fastPayoutMinLimit = null) returns the other two defaults
            // with the minimum absent.
            override fun getPayoutLimits(businessId: Int): MockRequestsResolver.SimpleCall<FastPayoutLimitResponse> =
                MockRequestsResolver.SimpleCall(
                    response = FastPayoutLimitResponse(
                        fastPayoutMerchantMaxLimit = fastPayoutMerchantMaxLimit,
                        fastPayoutMaxLimit = fastPayoutMaxLimit,
                        fastPayoutMinLimit = fastPayoutMinLimit,
                    ),
                    responseCode = getStatus(isPayoutLimitsError),
                    errors = if (isPayoutLimitsError) listOf(
                        Error(
                            description = ERROR
                        )
                    ) else null,
                )

            // Returns an EmptyResponse with no error flag; the submitted limits are not stored, so
            // a later getPayoutLimits still returns the original values.
            override fun updatePayoutLimits(
                businessId: Int,
                fastPayoutsMerchantLimitParams: FastPayoutsMerchantLimitParams,
            ): MockRequestsResolver.SimpleCall<EmptyResponse> =
                MockRequestsResolver.SimpleCall(response = EmptyResponse())

            // The Nothing return type satisfies the interface's return type while ensuring the
            // call never completes normally; the throwing overrides below work the same way.
            override fun getAccountDetails(businessId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun getEnabledByMerchant(businessId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun updateEnabledByMerchant(
                businessId: Int,
                fastPayoutsEnabledByMerchantParams: FastPayoutsEnabledByMerchantParams,
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun getFastPayoutDetails(businessId: Int, payoutId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun getStandardPayoutDetails(businessId: Int, payoutId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            // Payout history is not mocked; any paging request reaches this throw.
            override fun getPayoutsHistory(
                businessId: Int,
                page: Int,
                pageSize: Int,
                method: FastPayoutsPayoutMethod?,
            ): Nothing {
                throw ShouldNotBeCalledException()
            }
        })
        return this
    }
}
