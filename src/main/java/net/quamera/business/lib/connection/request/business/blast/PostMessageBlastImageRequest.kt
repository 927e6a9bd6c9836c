/*
 * Uploads one image for a business's message blast as a multipart POST. The caller builds the
 * MultipartBody.Part, which carries its own form name and content type because the @Part
 * annotation here names none.
 */
package net.quamera.business.lib.connection.request.business.blast

import net.quamera.business.lib.connection.response.business.blast.MessageBlastImageResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PostMessageBlastImageRequest {

    @Multipart
    @POST("me/businesses/{id}/message_blast/image/")
    fun post(@Path("id") businessId: Int, @Part image: MultipartBody.Part): Call<MessageBlastImageResponse>

}
