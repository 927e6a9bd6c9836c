/*
 * Describes one OnboardingSpace step as parsed by Gson, and implements Serializable.
 */
package net.quamera.business.lib.connection.response.business.onboardingspace

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.TargetType
import java.io.Serializable

data class OnboardingSpaceStep(
        @SerializedName("name") val name: String? = null,
        @SerializedName("target_type") val targetType: TargetType? = null,
        @SerializedName("is_completed") val isCompleted: Boolean = false,
        @SerializedName("field_text") val fieldText: String? = null,
        @SerializedName("value") val value: Int? = null,
        @SerializedName("color") val color: BadgeColor? = null
) : Serializable {

    enum class BadgeColor(val value: String) {
        @SerializedName("green")
        GREEN("green"),

        @SerializedName("yellow")
        YELLOW("yellow"),

        @SerializedName("red")
        RED("red"),

        @SerializedName("gray")
        GRAY("gray")
    }
}
