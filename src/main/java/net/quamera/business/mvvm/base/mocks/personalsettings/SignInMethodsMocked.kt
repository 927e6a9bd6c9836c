/*
 * Builds a staff account with a fixed email whose Google and Facebook IDs are each set only when
 * asked for, so tests can vary which sign-in methods look linked.
 */
package net.quamera.business.mvvm.base.mocks.personalsettings

import net.quamera.business.lib.data.business.Staff

object SignInMethodsMocked {
    const val GOOGLE_ID = "google_id"
    const val FACEBOOK_ID = "facebook_id"
    const val EMAIL = "testemail@test.com"

    fun getAccount(withGoogleId: Boolean = false, withFacebookId: Boolean = false): Staff {
        return Staff(
            email = EMAIL,
            facebookId = if (withFacebookId) FACEBOOK_ID else null,
            googleId = if (withGoogleId) GOOGLE_ID else null,
        )
    }
}
