package net.quamera.kmp.business.onboarding.logic.utils.cache

/**
 * Cache keys for onboarding feature.
 */
object OnboardingCacheKeys {
    /**
     * Changing this value makes entries cached under the old key unreachable.
     */
    const val TEST = "kmp_onboarding_test"
}
