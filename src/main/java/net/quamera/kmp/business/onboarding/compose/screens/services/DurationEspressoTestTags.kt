/*
 * Gathers the fixed tag strings that tests use to find the duration header, its OK button and both
 * selectors.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

/**
 * Test tag constants for Espresso UI tests.
 */
object DurationEspressoTestTags {
    const val HEADER: String = "duration_header"
    const val OK_BUTTON: String = "duration_ok_button"
    const val FIRST_SELECTOR: String = "duration_first_selector"
    const val SECOND_SELECTOR: String = "duration_second_selector"
}
