/*
 * Holds per-channel delivery flags for a blast, which Gson maps from snake_case keys, and is
 * Java-serializable.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageBlastChannelPriority @JvmOverloads constructor(
    @SerializedName("default")
    private val defaultChannel: Boolean? = false,

    @SerializedName("sms")
    private val sms: Boolean? = false,

    @SerializedName("prefer_push")
    private val preferPush: Boolean? = false,

    @SerializedName("push")
    private val push: Boolean? = false,

    @SerializedName("email")
    private val email: Boolean? = false
): Serializable
