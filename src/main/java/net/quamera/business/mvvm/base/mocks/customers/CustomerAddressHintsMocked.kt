/*
 * Stubs the two street-hint requests on a MockRequestsResolver for tests. One fake returns a list
 * of hints and the other resolves a chosen hint into address fields. The flags choose whether
 * hints come back, which address data is returned and what status each call carries.
 */
package net.quamera.business.mvvm.base.mocks.customers

import net.quamera.business.lib.connection.request.business.GetSearchStreetHintsRequest
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse
import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.StreetHint
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object CustomerAddressHintsMocked {

	/**
	 * The hint search returns this whole list when hintsAvailable is true, and an empty list
	 * otherwise.
	 */
	val hints = listOf(
		StreetHint("2900 University Ave"),
		StreetHint("University St"),
		StreetHint("University St 100"),
	)

	fun MockRequestsResolver.mockCustomerAddressRequests(
		hintsAvailable: Boolean,
		location: Location? = null,
		getSearchStreetHintsRequestsFails: Boolean = false,
		resolveSearchStreetHintsRequestsFails: Boolean = false,
	) = apply {
		mockRequest(
			object : GetSearchStreetHintsRequest {
				// The query and the onlyCity and onlyZip filters are ignored, so every search gets
				// the same answer.
				override fun get(query: String?, onlyCity: Boolean?, onlyZip: Boolean?) = MockRequestsResolver.SimpleCall(
					SearchStreetHintsResponse(
						hints = if (hintsAvailable) hints else listOf(),
					),
					HttpStatusUtils.getStatus(getSearchStreetHintsRequestsFails),
				)
			},
			object : ResolveSearchStreetHintsRequest {
				// The query and locationId are ignored. With a null location every field is null
				// through the safe calls.
				override fun get(query: String?, locationId: String?) = MockRequestsResolver.SimpleCall(
					ResolveSearchStreetHintsResponse(
						city = location?.city,
						street = location?.address,
						zip = location?.zipCode,
						latitude = location?.coordinate?.latitude,
						longitude = location?.coordinate?.longitude,
					),
					HttpStatusUtils.getStatus(resolveSearchStreetHintsRequestsFails)
				)
			},
		)
	}

}
