/*
 * Holds the constant tag strings that Espresso tests match to find parts of the onboarding
 * services screen, one string per element.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

/**
 * Test tags for Espresso tests.
 */
object EspressoTestTags {
    const val HEADER = "onboarding_services_header"
    const val ITEM_NAME = "onboarding_services_item_name"
    const val ITEMS = "onboarding_services_items"
    const val NOT_NOW = "onboarding_services_not_now"
    const val CONTINUE = "onboarding_services_continue"
}
