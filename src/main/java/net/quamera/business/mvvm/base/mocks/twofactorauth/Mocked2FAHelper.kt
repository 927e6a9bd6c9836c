/*
 * Holds fixed strings for two-factor authentication tests: an email, expected screen texts and a
 * six-digit VALID_CODE.
 */
package net.quamera.business.mvvm.base.mocks.twofactorauth

/**
 * Test data for two-factor authentication mocks.
 */
object Mocked2FAHelper {

    const val EMAIL = "test-user@mail.example"
    const val HEADER_TEXT = "Enter the 6-digit code sent to t********@m***.example"
    const val DESCRIPTION = "Please enter your code within the next 10 minutes. This helps us verify your identity and keep your account secure."
    const val BLOCKED_DESCRIPTION = "For security reasons, due to two failed attempts to verify the account, further attempts will be blocked for one hour."
    const val VALID_CODE = "111111"
}
