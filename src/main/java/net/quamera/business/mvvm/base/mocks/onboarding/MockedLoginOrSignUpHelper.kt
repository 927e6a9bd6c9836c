/*
 * Sample credentials for onboarding mocks: a complete email, a truncated email and a password.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

data object MockedLoginOrSignUpHelper {

    const val VALID_EMAIL = "conversion@mail.example"
    const val INVALID_EMAIL = "conversion@"
    const val PASSWORD = "Test123!"
}
