/*
 * Severity of an availability result, read by Gson from lowercase strings.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ResourceAvailabilityType : Serializable {

    @SerializedName("ok")
    OK,

    @SerializedName("info")
    INFO,

    @SerializedName("error")
    ERROR

}
