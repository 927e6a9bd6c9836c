/*
 * Describes one profile setup step read from JSON. isCompleted is its only var, so it can change
 * after parsing.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileSetupStep(

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("target_type")
        val targetType: TargetType? = null,

        @SerializedName("is_completed")
        var isCompleted: Boolean = false

) : Serializable
