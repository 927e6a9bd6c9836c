/*
 * Declares a single Retrofit GET call that loads invoice details for one business, whose id fills
 * the {id} segment.
 */
package net.quamera.business.lib.connection.request.business.invoice

import net.quamera.business.lib.connection.response.business.invoice.InvoiceDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InvoiceDetailsRequest {

    @GET("me/businesses/{id}/navision/invoice_details/")
    fun get(@Path("id") id: Int): Call<InvoiceDetailsResponse>
}
