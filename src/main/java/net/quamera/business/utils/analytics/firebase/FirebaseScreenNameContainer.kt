package net.quamera.business.utils.analytics.firebase

/**
 *  Used to provide extra safety while creating Firebase event properties
 */
interface FirebaseScreenNameContainer {
    /**
     * Per-feature enums implement this so each feature passes only its own screen names.
     */
    val screenName: FirebaseScreenName
}
