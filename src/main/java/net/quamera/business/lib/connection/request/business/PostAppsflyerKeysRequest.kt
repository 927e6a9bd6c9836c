/*
 * Retrofit interface that POSTs an AppsflyerKeys body to one business, whose id fills the {id}
 * path segment; the reply is parsed as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.AppsflyerKeys

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PostAppsflyerKeysRequest {

    @POST("me/businesses/{id}/appsflyer/")
    fun post(@Path("id") businessId: Int,
             @Body appsflyerKeys: AppsflyerKeys
    ): Call<EmptyResponse>
}
