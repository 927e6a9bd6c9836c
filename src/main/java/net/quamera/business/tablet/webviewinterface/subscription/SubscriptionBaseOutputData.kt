/*
 * Base for subscription replies, adding version 4 to every serialized reply.
 */
package net.quamera.business.tablet.webviewinterface.subscription

import com.google.gson.annotations.SerializedName

abstract class SubscriptionBaseOutputData {
    @SerializedName("version")
    val version: Int = 4
}
