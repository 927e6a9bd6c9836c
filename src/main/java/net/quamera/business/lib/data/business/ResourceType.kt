/*
 * Tells staff members from other resources, using the same one-letter code for Gson, Firestore and
 * toString.
 */
package net.quamera.business.lib.data.business

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

enum class ResourceType(private val value: String) {

    @SerializedName("S")
    @PropertyName("S")
    STAFF_MEMBER("S"),

    @SerializedName("R")
    @PropertyName("R")
    RESOURCE("R");

    override fun toString(): String {
        return value
    }

}
