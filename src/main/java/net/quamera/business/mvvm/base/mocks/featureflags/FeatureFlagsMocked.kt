/*
 * Supplies fixed feature-flag data: a LaunchDarkly user context built from constant attributes
 * plus the device SDK level, and a short list of flag names paired with string values.
 */
package net.quamera.business.mvvm.base.mocks.featureflags

import android.os.Build
import com.launchdarkly.sdk.LDContext

object FeatureFlagsMocked {

    const val country = "pl"
    const val businessId = 123456
    const val userId = 123
    /**
     * Written out by hand to match country and businessId, so changing either leaves this key out
     * of step.
     */
    const val userKey = "pl-123456"
    const val deploymentLevel = "test_android-t1"

    /**
     * Of all the attributes, only os_version varies by device.
     */
    fun getMockedUserContext(): LDContext {
        return LDContext.builder(userKey)
            .set("country", country)
            .set("business_id", businessId)
            .set("user_id", userId)
            .set("deployment_level", deploymentLevel)
            .set("platform", "android_biz")
            .set("app_version_code", 603)
            .set("os_version", Build.VERSION.SDK_INT)
            .build()
    }

    fun getMockedFlags(): List<Pair<String, String>> {
        return listOf(
            Pair("Flag_Name", "true"),
            Pair(
                "Very_Very_Very_Long_Flag_Name_With_Very_Long_Name",
                "false"
            )
        )
    }
}
