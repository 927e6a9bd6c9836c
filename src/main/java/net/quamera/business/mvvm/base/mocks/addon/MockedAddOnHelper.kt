/*
 * Supplies a fixed set of four add-ons and registers a fake AddOnsRequest on a
 * MockRequestsResolver, so that add-on screens can run without a server. The fake answers only the
 * add-on list call, which builds its response from getAddOns. Every other endpoint throws
 * ShouldNotBeCalledException, so any code path that uploads, adds, edits, reorders, deletes or
 * fetches add-ons per service fails at once instead of getting a silent empty answer.
 */
package net.quamera.business.mvvm.base.mocks.addon

import net.quamera.business.lib.connection.request.business.AddOnsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.addons.AddOnResponse
import net.quamera.business.lib.connection.response.business.addons.AddOnsListResponse
import net.quamera.business.lib.connection.response.business.addons.AddonOrderResponse
import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.addons.AddOnOrderParams
import net.quamera.business.lib.data.business.addons.AddOnPhoto
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import okhttp3.MultipartBody
import retrofit2.Call

object MockedAddOnHelper {

    /**
     * Builds new AddOn objects on each call, so a caller that changes one entry does not affect
     * later calls. The four entries differ in whether the photo has a URL and whether customers
     * may book them, while all of them share FIXED_PRICE and an empty services list.
     */
    fun getAddOns(): List<AddOn> {
        return listOf(
            AddOn().apply {
                id = 1
                name = "Nail polishing"
                price = 40.0
                priceType = VariantType.FIXED_PRICE
                duration = 30
                // servicePrice is a ready-made display string that is kept in step with price only
                // by hand, so changing price alone leaves the shown text unchanged.
                servicePrice = "40,00 zł"
                photo = AddOnPhoto(1, "https://example.com/nail_polishing.jpg")
                services = arrayListOf()
                isAvailableForCustomerBooking = true
            },
            AddOn().apply {
                id = 2
                name = "Consultation"
                price = 20.0
                priceType = VariantType.FIXED_PRICE
                duration = 15
                servicePrice = "20,00 zł"
                // This photo object has an id but a null URL, unlike entries 1 and 3, which carry
                // a URL.
                photo = AddOnPhoto(2, null)
                services = arrayListOf()
                isAvailableForCustomerBooking = true
            },
            AddOn().apply {
                id = 3
                name = "Nail gel"
                price = 150.0
                priceType = VariantType.FIXED_PRICE
                duration = 60
                servicePrice = "150,00 zł"
                photo = AddOnPhoto(3, "https://example.com/nail_gel.jpg")
                services = arrayListOf()
                isAvailableForCustomerBooking = true
            },
            AddOn().apply {
                id = 4
                name = "New nail"
                price = 150.0
                priceType = VariantType.FIXED_PRICE
                duration = 60
                servicePrice = "150,00 zł"
                photo = AddOnPhoto(4, null)
                services = arrayListOf()
                // This is the only entry that is not available for customer booking.
                isAvailableForCustomerBooking = false
            },
        )
    }

    /**
     * An extension on the resolver, so it is called on the resolver being set up, and it registers
     * the fake through mockRequest.
     */
    fun MockRequestsResolver.mockAddOnRequest() {
        mockRequest(object : AddOnsRequest {
            override fun uploadPhoto(businessId: Int, addonId: Int, image: MultipartBody.Part): Call<UploadPhotoResponse> {
                throw ShouldNotBeCalledException()
            }

            override fun add(businessId: Int, params: AddOn): Call<AddOnResponse> {
                throw ShouldNotBeCalledException()
            }

            override fun reorder(businessId: Int, params: AddOnOrderParams): Call<AddonOrderResponse> {
                throw ShouldNotBeCalledException()
            }

            override fun edit(businessId: Int, addonId: Int, params: AddOn): Call<AddOnResponse> {
                throw ShouldNotBeCalledException()
            }

            override fun getAddonsForServiceList(businessId: Int, serviceId: Int, page: Int, perPage: Int): Call<AddOnsListResponse> {
                throw ShouldNotBeCalledException()
            }

            override fun delete(businessId: Int, addonId: Int): Call<AddOnResponse> {
                throw ShouldNotBeCalledException()
            }

            // businessId, page, perPage and query are all ignored. Any page or search therefore
            // returns the same four add-ons with a total of 4, so a request for page 2 gets page 1
            // again.
            override fun getAddonsList(businessId: Int, page: Int, perPage: Int, query: String?): Call<AddOnsListResponse> {
                val list = getAddOns()
                // The list is copied into a new ArrayList, and the total is taken from list.size,
                // so adding an entry to getAddOns updates both.
                return MockRequestsResolver.SimpleCall(
                    AddOnsListResponse(ArrayList(list), list.size)
                )
            }

            override fun removePhoto(businessId: Int, addonId: Int): Call<EmptyResponse> {
                throw ShouldNotBeCalledException()
            }
        })
    }
}
