/*
 * A Retrofit PUT to the account path me/ with a LanguageInput body and no business id, which
 * parses the reply as AccountResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.AccountResponse;
import net.quamera.business.lib.data.business.LanguageInput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface UpdateAccountRequest {
  @PUT("me/")
  Call<AccountResponse> put(@Body LanguageInput languageInput);

}
