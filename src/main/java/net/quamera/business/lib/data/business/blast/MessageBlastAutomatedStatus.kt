/*
 * Names the on or off state of an automated blast, stored by Gson as one letter.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

enum class MessageBlastAutomatedStatus {
    @SerializedName("A")
    ACTIVE,
    @SerializedName("I")
    INACTIVE
}
