/*
 * Two modes whose JSON names are exactly their constant names.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class WisePosMode {

    @SerializedName("SDK")
    SDK,

    @SerializedName("SDI")
    SDI;
}
