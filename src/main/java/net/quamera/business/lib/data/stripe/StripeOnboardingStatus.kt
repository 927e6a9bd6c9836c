/*
 * Lists three onboarding milestones whose JSON name, constant name and value string are identical.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

/**
 * value returns that same string for callers that build requests without Gson; keep it matching
 * SerializedName.
 */
enum class StripeOnboardingStatus(val value: String) {
    @SerializedName("TERMINAL_ORDERED")
    TERMINAL_ORDERED("TERMINAL_ORDERED"),

    @SerializedName("TERMINAL_SHIPPED")
    TERMINAL_SHIPPED("TERMINAL_SHIPPED"),

    @SerializedName("FIRST_SUCCEEDED_TRANSACTION")
    FIRST_SUCCEEDED_TRANSACTION("FIRST_SUCCEEDED_TRANSACTION"),
}
