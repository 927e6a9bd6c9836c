/*
 * Holds one chat event log entry and turns it into the JSON body that ChatEventLogClient posts.
 */
package ai.priledex.model

import org.json.JSONObject

data class ChatEventLogRestRequest(
    val message: String,
    val timestamp: Long,
    val appName: String,
    val libVersion: String = "0.6.5",
    val appVersion: String,
    val instanceId: String,
    val additionalData :Map<String, Any>,
    val language: String,
){

    fun toJson(): String {

        // Copying leaves the caller's map untouched and lets libVersion be added; a libVersion key
        // already in additionalData is overwritten.
        val params = additionalData.toMutableMap()
        params["libVersion"] = libVersion

        // url is always empty and clientInfo carries fixed android values with zero screen sizes,
        // so only language varies between requests.
        return JSONObject()
            .put("message", message)
            .put("timestamp", timestamp)
            .put("appName", appName)
            .put("appVersion", appVersion)
            .put("instanceId", instanceId)
            .put("additionalData", JSONObject.wrap(params))
            .put("url", "")
            .put("clientInfo", JSONObject.wrap(
                mapOf(
                    "userAgent" to "android",
                    "platform" to "android",
                    "language" to language,
                    "screenWidth" to 0,
                    "screenHeight" to 0,
                    "windowWidth" to 0,
                    "windowHeight" to 0,
                    "devicePixelRatio" to 0,
                    "isMobile" to true
                )
            )).toString()
    }

}
