/*
 * Declares the Retrofit endpoints that create, replace and delete a business's consent form
 * templates. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it.
 */
package net.quamera.business.lib.connection.request.business.customforms;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * This interface represents a REST service which holds custom form templates endpoints.
 */
public interface CustomFormTemplateRequest {

    /**
     * Creation posts to the collection path, so no form id is needed yet.
     */
    @POST("me/businesses/{id}/consent_forms/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Body CustomFormTemplate params);

    /**
     * Replaces the template whose id fills form_id with the whole body sent.
     */
    @PUT("me/businesses/{id}/consent_forms/{form_id}")
    Call<EmptyResponse> put(@Path("id") int businessId, @Path("form_id") int consentFormId, @Body CustomFormTemplate params);

    /**
     * Deletion sends no body and identifies the form by path alone.
     */
    @DELETE("me/businesses/{id}/consent_forms/{form_id}")
    Call<EmptyResponse> delete(@Path("id") int businessId, @Path("form_id") int consentFormId);
}
