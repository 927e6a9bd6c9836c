/*
 * Declares a Retrofit call that POSTs a BumpCounters body to the segment counters path of the
 * business whose int id fills {id}, and expects an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.BumpCounters;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SegmentCountersRequest {
    @POST("me/businesses/{id}/segment/counters/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Body BumpCounters bumpCounters);
}
