package net.quamera.kmp.business.onboarding

/**
 * Test tags for TestScreen composable.
 */
object TestScreenTestTags {
    /**
     * Tests find nodes by these strings; renaming one breaks their lookups.
     */
    const val TITLE = "test_screen_title"
    const val DESCRIPTION = "test_screen_description"
}
