/*
 * Maps the JSON "splash" object to a ProfileSplash exposed as profileSplash, which is null if the
 * key is missing.
 */
package net.quamera.business.lib.connection.response.business.profilesplash

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.profilesplash.ProfileSplash
import net.quamera.common.base.networking.response.BaseResponse

class ProfileSplashResponse(
    @SerializedName("splash")
    val profileSplash: ProfileSplash? = null,
) : BaseResponse()
