/*
 * Supplies canned data for testing the confirm-address screen: a formatted address string, an
 * EntryDataObject whose place details match that string, and a stub GooglePlacesRequest registered
 * on a MockRequestsResolver. The single ValidateResponseType passed to mockConfirmAddress drives
 * all three validation endpoints, so one value decides whether the address, street number and pin
 * checks pass, warn or fail. The search and place-details stubs throw, so any flow that reaches
 * them fails instead of receiving data. getFormattedAddress and getEntryDataObject share
 * STREET_NUMBER and ADDRESS_2, which keeps the text and the address components consistent.
 */
package net.quamera.business.mvvm.base.mocks.address

import com.google.android.gms.maps.model.LatLng
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.request.business.googleplaces.GooglePlacesRequest
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceDetailsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressPinResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressStreetNumberResponse
import net.quamera.business.lib.data.business.googleplaces.AddressComponents
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressParams
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinLocation
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinLocationStatus
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinParams
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.address.ConfirmAddressViewModel
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

internal object ConfirmAddressMocked {
    const val STREET_NUMBER = "8"
    const val ADDRESS_2 = "#100"
    /**
     * Same latitude and longitude as the location that getEntryDataObject puts in the place
     * details.
     */
    val PIN_MOVED_LAT_LNG = LatLng(10.0, 20.0)

    /**
     * A separating space is added only next to a part that is included, so no double spaces
     * appear; for example (true, false) gives "8 North State Street, Chicago, IL 60654, USA" and
     * (false, true) gives "North State Street #100, Chicago, IL 60654, USA".
     */
    fun getFormattedAddress(withStreetNumber: Boolean, withAddress2: Boolean) = buildString {
        if (withStreetNumber) {
            append(STREET_NUMBER)
            append(" ")
        }
        append("North State Street")
        if (withAddress2) {
            append(" ")
            append(ADDRESS_2)
        }
        append(", Chicago, IL 60654, USA")
    }

    /**
     * Uses apply, so it returns the same resolver and calls can be chained; the default VALID
     * makes every validation pass.
     */
    fun MockRequestsResolver.mockConfirmAddress(
        type: ValidateResponseType = ValidateResponseType.VALID
    ) = apply {
        mockRequest(object : GooglePlacesRequest {
            // Throws if called, so a test fails as soon as the flow reaches a suggestion search.
            override fun getPlaceSuggestions(businessId: Int, searchQuery: String, longitude: Double?, latitude: Double?) = throw ShouldNotBeCalledException()

            // The address counts as valid for VALID and PIN_WARNING; only PIN_ERROR reports it
            // invalid.
            override fun postValidateAddress(
                businessId: Int,
                validateAddressParams: ValidateAddressParams
            ) = MockRequestsResolver.SimpleCall(
                ValidateAddressResponse(
                    type in listOf(ValidateResponseType.VALID, ValidateResponseType.PIN_WARNING)
                )
            )

            // Stricter than the address check: only VALID passes, so PIN_WARNING and PIN_ERROR
            // both report a bad street number.
            override fun postValidateAddressStreetNumber(
                businessId: Int,
                validateAddressParams: ValidateAddressParams
            ) = MockRequestsResolver.SimpleCall(
                ValidateAddressStreetNumberResponse(
                    type in listOf(ValidateResponseType.VALID)
                )
            )

            override fun getPlaceDetailsV2(businessId: Int, placeId: String) =
                throw ShouldNotBeCalledException()

            override fun postValidateAddressPin(
                businessId: Int,
                validateAddressPinParams: ValidateAddressPinParams
            ) = MockRequestsResolver.SimpleCall(
                ValidateAddressPinResponse(
                    pinLocation = ValidateAddressPinLocation(
                        status = when (type) {
                            // The when covers every enum value with no else branch, so adding a
                            // ValidateResponseType value requires a new branch here.
                            ValidateResponseType.VALID -> ValidateAddressPinLocationStatus.OK
                            ValidateResponseType.PIN_WARNING -> ValidateAddressPinLocationStatus.WARN
                            ValidateResponseType.PIN_ERROR -> ValidateAddressPinLocationStatus.ERROR
                        },
                        text = "Pin location text".takeIf {
                            // Message text is null for VALID and the fixed string for the warning
                            // and error cases.
                            type in listOf(ValidateResponseType.PIN_ERROR, ValidateResponseType.PIN_WARNING)
                        }
                    )
                )
            )

        })
    }

    /**
     * With the defaults, the result is a registration path whose address has a street number and
     * no subpremise.
     */
    fun getEntryDataObject(
        type: BusinessSetupPathType = BusinessSetupPathType.REGISTRATION,
        withStreetNumber: Boolean = true,
        withAddress2: Boolean = false
    ): ConfirmAddressViewModel.EntryDataObject {
        return ConfirmAddressViewModel.EntryDataObject(
            type = type,
            placeDetails = PlaceDetailsResponse(
                formattedAddress = getFormattedAddress(
                    withStreetNumber = withStreetNumber,
                    withAddress2 = withAddress2
                ),
                addressComponents = AddressComponents(
                    streetNumber = STREET_NUMBER.takeIf { withStreetNumber },
                    street = "North State Street",
                    city = "Chicago",
                    country = "USA",
                    zipCode = "60654",
                    subpremise = ADDRESS_2.takeIf { withAddress2 }
                ),
                location = Coordinate(10.0, 20.0)
            )
        )
    }

    internal enum class ValidateResponseType {
        VALID,
        PIN_WARNING,
        PIN_ERROR
    }
}
