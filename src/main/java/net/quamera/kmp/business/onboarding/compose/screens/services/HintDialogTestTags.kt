/*
 * Tag constants for locating hint screen elements in UI tests.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

object HintDialogTestTags {
    const val TITLE = "hint_dialog_title"
    const val SUBTITLE = "hint_dialog_subtitle"
    const val HINT = "hint_dialog_hint"
}
