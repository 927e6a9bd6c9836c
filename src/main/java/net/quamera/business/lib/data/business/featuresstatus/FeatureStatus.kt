/*
 * Maps the ten feature status strings from JSON to enum constants.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

enum class FeatureStatus {
    @SerializedName("trial")
    TRIAL,
    @SerializedName("active")
    ACTIVE,
    @SerializedName("shared")
    SHARED,
    @SerializedName("activation_pending")
    ACTIVATION_PENDING,
    @SerializedName("inactive")
    INACTIVE,
    @SerializedName("deactivated")
    DEACTIVATED,
    @SerializedName("blocked")
    BLOCKED,
    @SerializedName("not_eligible")
    NOT_ELIGIBLE,
    /**
     * FeatureData.shouldPresent checks only this constant; every other status, including BLOCKED
     * and NOT_ELIGIBLE, still counts as presentable.
     */
    @SerializedName("disabled")
    DISABLED,
    @SerializedName("suspension_pending")
    SUSPENSION_PENDING,
}
