package net.quamera.business.utils.analytics.firebase

/**
 *  Used to provide extra safety while creating Firebase event properties
 */
interface FirebaseEventActionContainer {
    /**
     * Per-feature enums implement this so each feature passes only its own actions.
     */
    val action: FirebaseEventAction
}
