package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetBusinessListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Page and per-page are primitive ints, so both are always sent; a null business name drops the
 * name parameter.
 */
public interface GetStaffBusinessesRequest {

    /**
     * Returns list of businesses for employee
     * @param businessesPage page
     * @param businessesPerPage businesses per page
     * @param businessName name of business
     */
    @GET("me/businesses/")
    Call<GetBusinessListResponse> get(
            @Query("businesses_page") int businessesPage,
            @Query("businesses_per_page") int businessesPerPage,
            @Query("name") String businessName
    );
}
