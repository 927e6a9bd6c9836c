/*
 * Declares one Retrofit POST to the Android Firestore config path that takes no arguments, sends
 * no body, and decodes a FirestoreConfigResponse.
 */
package net.quamera.business.lib.connection.request.business.firestore

import net.quamera.business.lib.connection.response.business.firestore.FirestoreConfigResponse
import retrofit2.Call
import retrofit2.http.POST

interface FirestoreConfigRequest {

    @POST("firestore/config/android/")
    fun generateConfig(): Call<FirestoreConfigResponse>
}
