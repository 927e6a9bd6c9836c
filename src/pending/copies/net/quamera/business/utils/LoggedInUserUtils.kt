/*
 * Fetches a Firestore configuration through the fragment's request helper, with cache and
 * no-connection fallback both disabled. On success it initializes Firestore with that
 * configuration, signs in with the returned token, and then starts the staffer token-expiry
 * listener. All three calls run in that order, only inside the success callback.
 */
package net.quamera.business.utils

import net.quamera.business.firestore.FirestoreUtils
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.connection.request.business.firestore.FirestoreConfigRequest
import net.quamera.business.lib.connection.response.business.firestore.FirestoreConfigResponse

object LoggedInUserUtils {

    @JvmStatic
    fun startFirestoreAndListenToCurrentStafferTokenExpiry(fragment: BaseFragment) {
        fragment.resolve(
            call = fragment.getRequestEndpoint(FirestoreConfigRequest::class.java).generateConfig(),
            proceedWithNoInternetConnection = false,
            useCache = false,
            success = { response: FirestoreConfigResponse ->
                FirestoreUtils.initialize(
                    firestoreConfig = response.firestoreConfig,
                    context = fragment.contextActivity
                )
                FirestoreUtils.signIn(response.firestoreToken)
                FirestoreUtils.startFirestoreAndListenToCurrentStafferTokenExpiry(fragment.contextActivity)
            }
        )
    }
}
