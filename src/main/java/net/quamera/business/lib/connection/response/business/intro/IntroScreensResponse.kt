/*
 * Models the reply carrying intro, welcome-back and splash screen content; each of its three JSON
 * keys maps to a nullable field that stays null when absent.
 */
package net.quamera.business.lib.connection.response.business.intro

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.intro.IntroScreen
import net.quamera.business.lib.data.business.intro.IntroScreens

class IntroScreensResponse(
    @SerializedName("intro_screens")
    val introScreens: IntroScreens? = null,
    @SerializedName("welcome_back_screen")
    val welcomeBackScreen: IntroScreen? = null,
    @SerializedName("splash_screens")
    val splashScreens: IntroScreens? = null
) : BaseResponse()
