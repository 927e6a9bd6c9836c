/*
 * Holds the testTag strings that TestScreen applies, so UI tests can match them.
 */
package net.quamera.kmp.business.onboarding.compose.screens.test

public object TestScreenTestTags {
    public const val TITLE: String = "test_screen_title"
    public const val DESCRIPTION: String = "test_screen_description"
}
