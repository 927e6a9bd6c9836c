/*
 * Notification text kinds, where toString and Gson both yield the API name "subdomain".
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

enum class NotificationTextType(private val apiName: String) {
    @SerializedName("subdomain")
    SUBDOMAIN("subdomain");

    override fun toString(): String = apiName
}
