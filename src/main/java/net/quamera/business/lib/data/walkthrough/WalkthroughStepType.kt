/*
 * Names the walkthrough steps. Each constant's value repeats its SerializedName string, so Gson
 * and toString give the same text.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

enum class WalkthroughStepType(val value: String) {
    @SerializedName("add_portfolio")
    ADD_PORTFOLIO("add_portfolio"),
    @SerializedName("add_service")
    ADD_SERVICE("add_service"),
    @SerializedName("add_cover_photo")
    ADD_COVER_PHOTO("add_cover_photo"),
    @SerializedName("import_and_invite")
    IMPORT_AND_INVITE("import_and_invite"),
    @SerializedName("share_post")
    SHARE_POST("share_post");

    /**
     * Returns the snake_case value instead of the constant name, so ADD_SERVICE prints as
     * add_service.
     */
    override fun toString(): String {
        return value
    }
}
