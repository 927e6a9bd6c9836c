/*
 * Lists the walkthrough categories, which Gson reads and writes as the snake_case strings in their
 * SerializedName annotations.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

enum class WalkthroughCategoryType {
    @SerializedName("perfect_your_profile")
    PERFECT_YOUR_PROFILE,
    @SerializedName("build_your_reputation")
    BUILD_YOUR_REPUTATION,
    @SerializedName("put_yourself_out_there")
    PUT_YOURSELF_OUT_THERE
}
