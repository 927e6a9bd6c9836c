package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetBusinessLockedSettingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania pobrania szczegółów tego co jest zablokowane w firmie
 * GET
 */
public interface GetBusinessLockedSettingsRequest {

    /**
     * Fetches the locked-settings details for the business given by businessId.
     */
    @GET("me/businesses/{id}/locked/settings/")
    Call<GetBusinessLockedSettingsResponse> get(@Path("id") int businessId);

}
