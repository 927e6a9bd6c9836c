/*
 * Holds Firestore connection settings read from JSON through Gson's snake-case serialized names.
 */
package net.quamera.business.lib.data.firestore

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
data class FirestoreConfig(
        @SerializedName("database")
        val database: String? = null,

        @SerializedName("project_id")
        val projectId: String? = null,

        @SerializedName("project_number")
        val projectNumber: String? = null,

        @SerializedName("app_id")
        val appId: String? = null,

        @SerializedName("api_key")
        val apiKey: String? = null
) : Serializable
