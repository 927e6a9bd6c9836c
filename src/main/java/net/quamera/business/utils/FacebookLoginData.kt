/*
 * Holds a Facebook login's token wrapper, user id and optional account name.
 */
package net.quamera.business.utils

import net.quamera.business.lib.data.cust.FacebookLogin

data class FacebookLoginData (
        val facebookLogin: FacebookLogin,
        val facebookId: String,
        val facebookAccountName: String?,
)
