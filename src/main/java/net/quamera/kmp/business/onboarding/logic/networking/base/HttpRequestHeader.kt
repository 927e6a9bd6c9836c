/*
 * Names each header sent on every request, with value as its wire name. HttpRequestHandler sets
 * all of them and masks two in logs.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

enum class HttpRequestHeader(val value: String) {
    X_API_KEY("X-Api-Key"),
    X_VERSION("X-VERSION"),
    USER_AGENT("User-Agent"),
    X_FINGERPRINT("X-FINGERPRINT"),
    X_USER_PSEUDO_ID("X-User-Pseudo-ID"),
    X_ANALYTICS_TOKENS("X-Analytics-Tokens"),
    X_REQUEST_TIMESTAMP("X-REQUEST-TIMESTAMP"),
    BKS_REQ_ID("BksReqID"),
    ACCEPT_LANGUAGE("Accept-Language"),
    X_ACCESS_TOKEN("X-ACCESS-TOKEN");
}
