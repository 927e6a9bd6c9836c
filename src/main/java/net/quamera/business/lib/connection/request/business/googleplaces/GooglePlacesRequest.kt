/*
 * Wraps the per-business place lookup and address validation endpoints: free-text autocomplete,
 * details for a chosen place id, and three validation checks. Autocomplete and details are GET
 * requests whose inputs go in the query string or path, while the validation calls send a params
 * object as the body. Each method returns an unsent Call.
 */
package net.quamera.business.lib.connection.request.business.googleplaces

import net.quamera.business.lib.connection.response.business.googleplaces.PlaceDetailsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.PlaceSuggestionsResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressPinResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressResponse
import net.quamera.business.lib.connection.response.business.googleplaces.ValidateAddressStreetNumberResponse
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressParams
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GooglePlacesRequest {

    @GET("me/businesses/{id}/google_places/autocomplete/")
    fun getPlaceSuggestions(@Path("id") businessId: Int,
                            @Query("search_input") searchQuery: String,
                            @Query("longitude") longitude : Double? = null,
                            @Query("latitude") latitude : Double? = null): Call<PlaceSuggestionsResponse>

    /**
     * Retrofit URL-encodes placeId into the path, so reserved characters in an id are escaped
     * rather than splitting the path.
     */
    @GET("me/businesses/{id}/google_places/v2/details/{place_id}/")
    fun getPlaceDetailsV2(@Path("id") businessId: Int,
                      @Path("place_id") placeId: String): Call<PlaceDetailsResponse>

    @POST("me/businesses/{id}/google_places/validate_address/")
    fun postValidateAddress(@Path("id") businessId: Int,
                            @Body validateAddressParams: ValidateAddressParams): Call<ValidateAddressResponse>

    /**
     * This sends the same ValidateAddressParams body as postValidateAddress, but to a
     * street_number subpath with its own response type.
     */
    @POST("me/businesses/{id}/google_places/validate_address/street_number/")
    fun postValidateAddressStreetNumber(@Path("id") businessId: Int,
                                        @Body validateAddressParams: ValidateAddressParams):
            Call<ValidateAddressStreetNumberResponse>

    @POST("me/businesses/{id}/google_places/validate_address/pin/")
    fun postValidateAddressPin(@Path("id") businessId: Int,
                               @Body validateAddressPinParams: ValidateAddressPinParams):
            Call<ValidateAddressPinResponse>
}
