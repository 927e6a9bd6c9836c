/*
 * Declares a parameterless Retrofit GET to me/iterable/ returning an IterableJwtResponse, with no
 * microservice tag.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.data.utils.IterableJwtResponse
import retrofit2.Call
import retrofit2.http.GET

interface IterableJwtRequest {
    @GET("me/iterable/")
    fun get(): Call<IterableJwtResponse>
}
