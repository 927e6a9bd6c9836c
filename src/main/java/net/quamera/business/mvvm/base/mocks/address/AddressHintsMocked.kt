/*
 * Gives canned address lookup data: one place suggestion, the details of that same place, a
 * reverse geocoding result and a business details update. mockAddressHints registers fakes for
 * GeocoderReverseRequest, GooglePlacesRequest and BusinessDetailsRequest on a
 * MockRequestsResolver. Its flags choose whether suggestions exist, whether they are
 * business-type, whether the place details carry address lines, and whether each of the three
 * lookups reports an error status through HttpStatusUtils.getStatus. Validation calls and the
 * other business details calls throw ShouldNotBeCalledException. The resolver is returned so that
 * setup calls can be chained.
 */
package net.quamera.business.mvvm.base.mocks.address

import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.googleplaces.GooglePlacesRequest
import net.quamera.business.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceDetailsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceSuggestionsResponse
import net.quamera.business.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.googleplaces.AddressComponents
import net.quamera.business.lib.data.business.googleplaces.PlaceSuggestion
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressParams
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object AddressHintsMocked {

    /**
     * The suggestion and the place details share this id and this name, so picking the suggestion
     * leads to matching details.
     */
    private const val PLACE_ID = "123"
    private const val PLACE_NAME = "Super Barber"

    /**
     * Always returns exactly one suggestion, and the flag is passed unchanged into isBusinessType.
     */
    fun getPlaceSuggestions(isBusinessType: Boolean = false) = listOf(
        PlaceSuggestion(
            placeId = PLACE_ID,
            mainText = PLACE_NAME,
            secondaryText = "100 Example Ave, Suite 1",
            isBusinessType = isBusinessType
        )
    )

    fun getPlaceDetailsResponse(withAddressLines: Boolean = true): PlaceDetailsResponse {
        val addressComponents = AddressComponents(
            streetNumber = "100",
            street = "Example Ave",
            city = "West Des Moines",
            zipCode = "50266"
        )

        return PlaceDetailsResponse(
            placeId = PLACE_ID,
            name = PLACE_NAME,
            addressComponents = addressComponents,
            addressLines = listOf("Example Ave 100").takeIf { withAddressLines }
        )
    }

    /**
     * The flags are captured once by the anonymous objects below, so calling this again is the way
     * to change the behaviour. The error flags change only the status that is passed to
     * SimpleCall, and the response body stays the same.
     */
    fun MockRequestsResolver.mockAddressHints(
        hintsAvailable: Boolean,
        businessTypeHints: Boolean = false,
        getPlaceDetailsWithAddressLines: Boolean = true,
        isGeocodeReverseRequestError: Boolean = false,
        isGetPlaceDetailsRequestError: Boolean = false,
        isGetPlaceSuggestionsRequestError: Boolean = false,
    ): MockRequestsResolver {

        mockRequest(object : GeocoderReverseRequest {
            // The coordinates are ignored, so every location reverse-geocodes to the same address,
            // and only the status depends on isGeocodeReverseRequestError.
            override fun get(latitude: Double, longitude: Double) = MockRequestsResolver.SimpleCall(
                GeocoderReverseResponse(
                    address = "100 Example Ave, Suite 1",
                    city = "West Des Moines",
                    zipCode = "50266"
                ),
                HttpStatusUtils.getStatus(withError = isGeocodeReverseRequestError)
            )
        })

        mockRequest(object : GooglePlacesRequest {
            // The query and the coordinates are ignored. If hintsAvailable is false the list is
            // empty, and the status still follows the error flag on its own, so an empty result
            // with a success status is possible.
            override fun getPlaceSuggestions(businessId: Int, searchQuery: String, longitude: Double?, latitude: Double?) = MockRequestsResolver.SimpleCall(
                PlaceSuggestionsResponse(
                    suggestions = if (hintsAvailable) getPlaceSuggestions(businessTypeHints) else emptyList()
                ),
                HttpStatusUtils.getStatus(withError = isGetPlaceSuggestionsRequestError)
            )

            // placeId is ignored, so any selected suggestion returns the details for PLACE_ID.
            override fun getPlaceDetailsV2(businessId: Int, placeId: String) =
                MockRequestsResolver.SimpleCall(
                    getPlaceDetailsResponse(withAddressLines = getPlaceDetailsWithAddressLines),
                    HttpStatusUtils.getStatus(withError = isGetPlaceDetailsRequestError)
                )

            // None of the three address validation calls is expected in these flows, so each one
            // throws.
            override fun postValidateAddress(businessId: Int, validateAddressParams: ValidateAddressParams) = throw ShouldNotBeCalledException()

            override fun postValidateAddressStreetNumber(businessId: Int, validateAddressParams: ValidateAddressParams) = throw ShouldNotBeCalledException()

            override fun postValidateAddressPin(businessId: Int, validateAddressPinParams: ValidateAddressPinParams) = throw ShouldNotBeCalledException()

        })

        mockRequest(object : BusinessDetailsRequest {
            override fun put(businessId: Int, businessParams: BusinessDetailsParams) = throw ShouldNotBeCalledException()

            override fun put(businessId: Int, travelingParams: TravelingParams) = throw ShouldNotBeCalledException()

            override fun get(id: Int) = throw ShouldNotBeCalledException()

            // Of the three put overloads, only the BusinessDetailsParamsNew one answers. It
            // returns a default BusinessDetails and passes no status, unlike the lookups above.
            override fun put(businessId: Int, businessParamsNew: BusinessDetailsParamsNew) = MockRequestsResolver.SimpleCall(
                BusinessDetailsResponse(
                    BusinessDetails()
                )
            )
        })

        // Returns the receiver so that further mock setup can be chained.
        return this
    }
}
