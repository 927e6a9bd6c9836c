package net.quamera.kmp.business.onboarding.logic.utils

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.QuameraErrorResponse
import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver

object OnBoardingUtils {
    /**
     * An event is sent only when the throwable is a QuameraErrorResponse; other failures report
     * nothing. Each error becomes one line of the description, and null errors give a null
     * description.
     */
    fun reportErrorEventIfNeeded(analyticsResolver: AnalyticsResolver, response: BaseResponse.Error?, screenName: String) {
        (response?.throwable as? QuameraErrorResponse)?.let { errorResponse ->
            analyticsResolver.reportBusinessOnBoardingAction(
                eventAction = "error_displayed",
                screenName = screenName,
                message = errorResponse.errors?.joinToString(separator = "\n") { it.toString() },
            )
        }
    }
}
