/*
 * Declares a Retrofit POST that sends CustomersImportParams to the customers import/json route of
 * a business and returns CustomersImportResponse.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.customers.CustomersImportResponse
import net.quamera.business.lib.data.business.customers.CustomersImportParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomersImportRequest {

    @POST("me/businesses/{id}/customers/import/json/")
    fun post(@Path("id") businessId: Int, @Body customersImportParams: CustomersImportParams): Call<CustomersImportResponse>

}
