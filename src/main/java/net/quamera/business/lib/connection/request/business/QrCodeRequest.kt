/*
 * Retrofit interface that fetches the business QR code data for one business, whose id fills the
 * {id} path segment.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.QrCodeResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface QrCodeRequest {

    @GET("me/businesses/{id}/qr_codes/business/")
    fun get(@Path("id") businessId: Int): Call<QrCodeResponse>
}
