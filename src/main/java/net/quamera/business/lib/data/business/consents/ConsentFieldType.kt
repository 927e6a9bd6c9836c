/*
 * Names the two value kinds a consent field can take, matching the uppercase JSON strings.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName

enum class ConsentFieldType {

    @SerializedName("STRING")
    STRING,

    @SerializedName("BOOLEAN")
    BOOLEAN,
}
