/*
 * Fakes the business details endpoint, the cached config and the access level for tests. The
 * MockRequestsResolver extension stubs BusinessDetailsRequest. Its get returns a business filled
 * from the constants here, and the BusinessDetailsParamsNew put answers with empty details and a
 * status set by the given errors. The other two put overloads throw. The MockCacheResolver
 * extension of the same name sets the access level and a config holding DOMAIN, so a test that
 * needs both the request data and the cached data must call both.
 */
package net.quamera.business.mvvm.base.mocks.details

import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Master
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object BusinessNameAndInfoMocked {

    /**
     * All of these constants except DOMAIN are returned by the stubbed get. DOMAIN only goes into
     * the config set on the cache.
     */
    const val BUSINESS_NAME = "Test business"
    const val BUSINESS_PHONE = "666 666 666"
    const val DESCRIPTION = "Test business description"
    const val PUBLIC_EMAIL = "public@test.com"
    const val OWNER_EMAIL = "owner@test.com"
    const val SUBDOMAIN = "testsubdomain"
    const val DOMAIN = ".appdomain.example"
    const val FACEBOOK_LINK = "https://www.facebook.com/test"
    const val INSTAGRAM_LINK = "https://www.instagram.com/test"

    fun MockRequestsResolver.mockBusinessNameAndInfo(
        getBusinessError: Boolean = false,
        putBusinessErrors: List<Error>? = null,
    ) = apply {
        mockRequest(
            object : BusinessDetailsRequest {
                // Throws ShouldNotBeCalledException as soon as it is called. The TravelingParams
                // overload below does the same.
                override fun put(businessId: Int, businessParams: BusinessDetailsParams): Nothing {
                    throw ShouldNotBeCalledException()
                }
                // Inputs are ignored and the response carries an empty BusinessDetails. A null or
                // empty putBusinessErrors passes false to getStatus. A non-empty list passes true
                // and is also handed on as the call's errors.
                override fun put(businessId: Int, businessParamsNew: BusinessDetailsParamsNew) =
                    MockRequestsResolver.SimpleCall(
                        BusinessDetailsResponse(
                            businessDetails = BusinessDetails(),
                        ),
                        HttpStatusUtils.getStatus(!putBusinessErrors.isNullOrEmpty()),
                        putBusinessErrors,
                    )

                override fun put(businessId: Int, travelingParams: TravelingParams): Nothing {
                    throw ShouldNotBeCalledException()
                }

                // The id is ignored, so every get returns the same details, with website and
                // eCommerceLink set to empty strings rather than null.
                override fun get(id: Int) = MockRequestsResolver.SimpleCall(
                    BusinessDetailsResponse(
                        businessDetails = BusinessDetails(
                            description = DESCRIPTION,
                            publicEmail = PUBLIC_EMAIL,
                            ownerEmail = OWNER_EMAIL,
                            phone = BUSINESS_PHONE,
                            facebookLink = FACEBOOK_LINK,
                            instagramLink = INSTAGRAM_LINK,
                            name = BUSINESS_NAME,
                            subdomain = SUBDOMAIN,
                            website = "",
                            eCommerceLink = "",
                        )
                    ),
                    HttpStatusUtils.getStatus(getBusinessError),
                )
            }
        )
    }

    fun MockCacheResolver.mockBusinessNameAndInfo(
        accessLevel: AccessLevel,
    ) = apply {
        // Inside apply, this refers to the cache resolver, and the resolver is also what the call
        // returns, so calls can be chained.
        this.accessLevel = accessLevel
        this.mockedConfig = Config(
            master = Master(domain = DOMAIN),
        )
    }
}
