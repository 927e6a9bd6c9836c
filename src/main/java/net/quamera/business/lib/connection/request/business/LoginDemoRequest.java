/*
 * Declares a Retrofit endpoint that logs in to a demo account.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.AccountResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface LoginDemoRequest {
	/**
	 * It takes no arguments, so Retrofit sends an empty POST body and parses an AccountResponse.
	 */
	@POST("account/demo_login/")
	Call<AccountResponse> post();
}
