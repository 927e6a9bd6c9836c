package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * Other booking systems the business was migrated from.
 */
enum class MigratedFrom {

    /**
     * This wire value is capitalized, unlike the snake_case values elsewhere.
     */
    @SerializedName("Versum")
    VERSUM

}
