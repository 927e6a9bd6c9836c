/*
 * String tags naming the onboarding services header, item names, item list, continue and not-now
 * actions for Espresso UI tests.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

object OnboardingServicesEspressoTestTags {
    const val HEADER = "onboarding_services_header"
    const val ITEM_NAME = "onboarding_services_item_name"
    const val ITEMS = "onboarding_services_items"
    const val CONTINUE = "onboarding_services_continue"
    const val NOT_NOW = "onboarding_services_not_now"
}
