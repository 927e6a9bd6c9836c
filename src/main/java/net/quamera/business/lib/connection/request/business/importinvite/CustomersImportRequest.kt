/*
 * Declares a Retrofit POST that sends CustomersImportParams as the body to the
 * customers/import/v2/json path of a business and parses the reply as CustomersImportResponse.
 */
package net.quamera.business.lib.connection.request.business.importinvite

import net.quamera.business.lib.connection.response.business.importinvite.CustomersImportResponse
import net.quamera.business.lib.data.business.importinvite.CustomersImportParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomersImportRequest {

    @POST("me/businesses/{id}/customers/import/v2/json/")
    fun post(
        @Path("id") businessId: Int,
        @Body customersImportParams: CustomersImportParams,
    ): Call<CustomersImportResponse>
}
