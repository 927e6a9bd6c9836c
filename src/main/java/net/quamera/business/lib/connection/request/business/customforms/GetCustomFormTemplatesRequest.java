package net.quamera.business.lib.connection.request.business.customforms;

import net.quamera.business.lib.connection.response.business.consentforms.CustomFormTemplatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface represents a REST service which serves custom form templates data.
 */
public interface GetCustomFormTemplatesRequest {
    /**
     * Fetches one page of templates; page and per_page are primitive ints, so both query values
     * are always sent.
     */
    @GET("me/businesses/{id}/consent_forms/")
    Call<CustomFormTemplatesResponse> get(@Path("id") int businessId, @Query("page") int page,
            @Query("per_page") int pageSize);

}
