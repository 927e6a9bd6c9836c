/*
 * Carries the server's Firestore access token and configuration; Gson reads them from the "token"
 * and "config" keys, leaving null for any missing key.
 */
package net.quamera.business.lib.connection.response.business.firestore

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.firestore.FirestoreConfig
import net.quamera.common.base.networking.response.BaseResponse

data class FirestoreConfigResponse(
        @SerializedName("token")
        val firestoreToken: String? = null,
        @SerializedName("config")
        val firestoreConfig: FirestoreConfig? = null
) : BaseResponse()
