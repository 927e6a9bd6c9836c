/*
 * Carries three Gson-read flags that tell whether a service type shows an intro, an alert or a
 * banner.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not a data class, so instances compare by identity, and missing keys leave false.
 */
class ServiceTypeMarketing(
    @SerializedName("show_intro")
    val showIntro: Boolean = false,

    @SerializedName("show_alert")
    val showAlert: Boolean = false,

    @SerializedName("show_banner")
    val showBanner: Boolean = false,
) : Serializable
