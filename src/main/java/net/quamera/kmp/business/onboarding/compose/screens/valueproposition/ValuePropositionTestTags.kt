/*
 * Holds a constant tag string for the value proposition continue element.
 */
package net.quamera.kmp.business.onboarding.compose.screens.valueproposition

object ValuePropositionTestTags {
    const val CONTINUE = "value_proposition_continue"
}
