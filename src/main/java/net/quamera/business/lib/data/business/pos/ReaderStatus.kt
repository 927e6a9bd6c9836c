/*
 * Maps the JSON strings "online" and "offline" to two reader status constants.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class ReaderStatus {

    @SerializedName("online")
    ONLINE,

    @SerializedName("offline")
    OFFLINE;
}
