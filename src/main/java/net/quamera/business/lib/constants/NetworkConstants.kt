/*
 * Holds HTTP header names and fixed header values shared by the networking code, so each header is
 * spelled in only one place.
 */
package net.quamera.business.lib.constants

object NetworkConstants {
    const val API_KEY = "X-Api-Key"

    const val VERSION_KEY = "X-VERSION"
    const val ACCESS_TOKEN_KEY = "X-ACCESS-TOKEN"
    const val FINGERPRINT_KEY = "X-FINGERPRINT"
    const val QUAMERA_REQUEST_ID_KEY = "BksReqID"
    const val ANALYTICS_TOKENS_KEY = "X-Analytics-Tokens"
    const val ACCEPT_LANGUAGE_KEY = "Accept-Language"
    const val USER_AGENT_KEY = "User-Agent"
    const val TIMESTAMP_KEY = "X-REQUEST-TIMESTAMP"
    const val CONTENT_TYPE_KEY = "Content-Type"
    const val PRAGMA = "Pragma"
    const val CACHE_CONTROL = "Cache-Control"
    const val HCAPTCHA_TOKEN = "X-HCaptcha-Token"
    const val OTP_CODE = "X-OTP-Code"
    const val NETHONE_ATTEMPT_REFERENCE = "X-nethone-attempt-reference"
    const val USER_PSEUDO_ID = "X-User-Pseudo-ID"
    const val USE_CACHE_CONTROL = "Use-Cache-Control"

    const val MULTIPART = "multipart"
    const val OCTET_STREAM = "octet-stream"
    const val APPLICATION = "application"
    const val BLANK_PAGE = "about:blank"

    const val NO_CACHE_VALUE = "no-cache"
    /**
     * Built from the header name and value in one-string "Name: value" form, giving
     * "Use-Cache-Control: use-cache", so changing either constant above changes this too.
     */
    const val USE_CACHE_HEADER = "$USE_CACHE_CONTROL: use-cache"
    const val USE_CACHE_VALUE = "use-cache"

    /**
     * Expands to "Content-Type:application/octet-stream", with no space after the colon, as a
     * complete header line.
     */
    const val CONTENT_TYPE_APPLICATION_OCTET_STREAM = "$CONTENT_TYPE_KEY:$APPLICATION/$OCTET_STREAM"
}
