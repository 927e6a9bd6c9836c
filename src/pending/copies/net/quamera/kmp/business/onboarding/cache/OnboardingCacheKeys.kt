/*
 * Holds the cache key strings used by the onboarding module.
 */
package net.quamera.kmp.business.onboarding.cache

internal object OnboardingCacheKeys {
    const val TEST = "kmp_onboarding_test"
}
