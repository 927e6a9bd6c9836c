/*
 * Maps the single warning type string from JSON to an enum constant.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

enum class BoostWarningType {
    @SerializedName("pre_suspension")
    PRE_SUSPENSION,
}
