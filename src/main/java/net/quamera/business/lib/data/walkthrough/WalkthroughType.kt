package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

/**
 * Keep each value identical to its SerializedName, since both give the same wire name.
 */
enum class WalkthroughType(val value: String) {
    @SerializedName("onboarding")
    ONBOARDING("onboarding");

    /**
     * Retrofit query values and string templates print the wire name.
     */
    override fun toString(): String {
        return value
    }
}
