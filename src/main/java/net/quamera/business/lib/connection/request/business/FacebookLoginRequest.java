/*
 * Retrofit service that posts a FacebookLogin body to the login endpoint, with no path parameters,
 * and parses the reply as AccountResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.AccountResponse;
import net.quamera.business.lib.data.cust.FacebookLogin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interfejs do obsługi zapytania logowania przez fb
 * POST
 */
public interface FacebookLoginRequest {

    @POST("account/login/facebook/")
    Call<AccountResponse> post(@Body FacebookLogin postParams);
}
