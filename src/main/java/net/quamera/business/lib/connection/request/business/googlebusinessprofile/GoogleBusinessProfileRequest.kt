/*
 * Declares the Retrofit endpoints for linking a business to its Google Business Profile. Each
 * method returns a Call that is only sent when the caller runs execute or enqueue on it. Every
 * method puts the business id into the {id} segment of a path under
 * me/businesses/{id}/google_business_profile/, and sends a params object as the body through the
 * converter installed on the Retrofit instance. The paths have no leading slash, so they resolve
 * against the Retrofit base URL, which must end with a slash to keep its own path. Two resources
 * are reached by two verbs: gbp_locations by POST and PUT, and gbp_location by POST and PUT, so
 * the verb, not the path, picks the action.
 */
package net.quamera.business.lib.connection.request.business.googlebusinessprofile

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileAccountsResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationAddResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationStatusResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileLocationsResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionsResponse
import net.quamera.business.lib.connection.response.business.googlebusinessprofile.GoogleBusinessProfileVerifyResponse
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccountsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileCompleteVerificationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationsParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileSaveParams
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerifyParams
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GoogleBusinessProfileRequest {
    /**
     * The lookup uses POST rather than GET, so its criteria travel in the body. A Retrofit Call
     * can be executed only once, so a retry needs clone().
     */
    @POST("me/businesses/{id}/google_business_profile/gbp_accounts/")
    fun postForAccounts(@Path("id") businessId: Int,
                        @Body params: GoogleBusinessProfileAccountsParams): Call<GoogleBusinessProfileAccountsResponse>

    /**
     * GoogleBusinessProfileLocationParams is the body type shared with the status,
     * verification-options and PUT update endpoints, so one params instance fits all four calls.
     */
    @POST("me/businesses/{id}/google_business_profile/gbp_location/")
    fun postForLocationCompare(@Path("id") businessId: Int,
                               @Body params: GoogleBusinessProfileLocationParams): Call<GoogleBusinessProfileLocationCompareResponse>

    @POST("me/businesses/{id}/google_business_profile/gbp_location_status/")
    fun postForLocationStatus(@Path("id") businessId: Int,
                        @Body params: GoogleBusinessProfileLocationParams): Call<GoogleBusinessProfileLocationStatusResponse>

    @POST("me/businesses/{id}/google_business_profile/gbp_locations/")
    fun postForLocations(@Path("id") businessId: Int,
                         @Body params: GoogleBusinessProfileLocationsParams): Call<GoogleBusinessProfileLocationsResponse>

    /**
     * Unlike postVerify, the body here is read as EmptyResponse, so the caller mostly learns the
     * result from the HTTP status.
     */
    @POST("me/businesses/{id}/google_business_profile/complete_verification/")
    fun postCompleteVerification(@Path("id") businessId: Int,
                                 @Body params: GoogleBusinessProfileCompleteVerificationParams): Call<EmptyResponse>

    @POST("me/businesses/{id}/google_business_profile/quamera_profile/")
    @Throws(ShouldNotBeCalledException::class)
    fun postSaveProfile(@Path("id") businessId: Int,
                                 @Body params: GoogleBusinessProfileSaveParams): Call<EmptyResponse>

    @POST("me/businesses/{id}/google_business_profile/verification_options/")
    fun postForVerificationOptions(@Path("id") businessId: Int,
                         @Body params: GoogleBusinessProfileLocationParams): Call<GoogleBusinessProfileVerificationOptionsResponse>

    @POST("me/businesses/{id}/google_business_profile/verify/")
    fun postVerify(@Path("id") businessId: Int,
                                 @Body params: GoogleBusinessProfileVerifyParams): Call<GoogleBusinessProfileVerifyResponse>

    /**
     * This uses the same path as postForLocations, but with PUT it returns the add result.
     * Swapping the verb annotation would turn an add into a listing without any error on the
     * client side.
     */
    @PUT("me/businesses/{id}/google_business_profile/gbp_locations/")
    fun putLocationAdd(@Path("id") businessId: Int,
                        @Body params: GoogleBusinessProfileLocationsParams): Call<GoogleBusinessProfileLocationAddResponse>

    /**
     * This is a PUT on the same path that postForLocationCompare posts to. It sends the location
     * params and reads back only EmptyResponse.
     */
    @PUT("me/businesses/{id}/google_business_profile/gbp_location/")
    fun putLocationUpdateWithQuameraData(@Path("id") businessId: Int,
                        @Body params: GoogleBusinessProfileLocationParams): Call<EmptyResponse>
}
