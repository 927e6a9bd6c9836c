/*
 * Declares a Retrofit endpoint that moves one booking to the archive.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MoveBookingToArchiveRequest {

	/**
	 * The clientId argument fills the {id} segment under me/bookings.
	 */
	@POST("me/bookings/{id}/archive/")
	Call<EmptyResponse> post(@Path("id") int clientId);
}
