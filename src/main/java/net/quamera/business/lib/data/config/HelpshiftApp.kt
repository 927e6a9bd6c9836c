/*
 * Holds three nullable strings that Gson fills from the JSON keys domain, api_key and android.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HelpshiftApp: Serializable {

    @SerializedName("domain")
    var domain: String? = null

    @SerializedName("api_key")
    var apiKey: String? = null

    @SerializedName("android")
    var androidAppId: String? = null

}
