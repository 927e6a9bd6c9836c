/*
 * Starts a second, separately named Firebase app on demand, signs it in with a custom token
 * fetched from the backend, and then watches the logged-in staffer's record so the session is
 * ended when that staffer is deleted or their access level changes. The first start request
 * fetches config through the activity, initialize builds the app, and signIn authenticates against
 * it. Its callback sets enabled and, only then, launches the listener. All listener coroutines
 * share one IO scope, so cancelling it affects every activity's listener at once.
 */
package net.quamera.business.firestore

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.connection.request.business.firestore.FirestoreConfigRequest
import net.quamera.business.lib.data.firestore.FirestoreConfig
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.LogoutUtils
import net.quamera.common.base.utils.safeLet

object FirestoreUtils {
    private const val TAG = "FirestoreUtils"

    /**
     * True only when the app and auth are set up and a user is signed in; only this object writes
     * it.
     */
    var enabled = false
        private set
    /**
     * Stops a second config request while one is pending; both the success and error paths clear
     * it so a later call can retry.
     */
    private var initializationInProgress = false

    private lateinit var firestore: FirebaseApp
    private lateinit var database: String

    private lateinit var auth: FirebaseAuth
    /**
     * SupervisorJob keeps one failing collector from cancelling the others, and cancelChildren
     * leaves the scope usable for later launches.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @JvmStatic
    fun startFirestoreIfNeededAndListenToCurrentStafferTokenExpiry(activity: BaseActivity) {
        if (FeatureFlags.FEATURE_PROVIDER_FIRESTORE.isEnabled()) {
            if (enabled) {
                // Each call replaces the collector in scope with one for the calling activity.
                cancelCurrentStafferListener()
                listenToCurrentStafferTokenExpiry(activity)
            } else if (initializationInProgress.not()) {
                initializationInProgress = true
                activity.resolve(
                    activity.getRequestEndpoint(
                        FirestoreConfigRequest::class.java,
                    ).generateConfig(),
                    false,
                    false,
                    callback = { firestoreConfigResponse ->
                        initialize(firestoreConfigResponse.firestoreConfig, activity)
                        signIn(firestoreConfigResponse.firestoreToken) {
                            // The isInitialized checks are needed because initialize skips setting
                            // firestore when config fields are null and signIn leaves auth unset
                            // for a null token; short-circuiting avoids touching an unset auth.
                            enabled = ::firestore.isInitialized && ::auth.isInitialized && auth.currentUser != null
                            if (enabled) {
                                listenToCurrentStafferTokenExpiry(activity)
                            }
                            // Cleared even when enabled stays false, so the next call can start
                            // over.
                            initializationInProgress = false
                        }
                    },
                    errorCallback = {
                        enabled = false
                        initializationInProgress = false
                    },
                )
            }
        } else {
            enabled = false
        }
    }

    fun signOut() {
        if (enabled) {
            try {
                Log.d(TAG, "signOutWithCustomToken")
                cancelCurrentStafferListener()
                auth.signOut()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even if signing out threw.
            enabled = false
        }
    }

    fun cancelCurrentStafferListener() {
        // Cancels every collector in the scope, not just the one launched for a particular
        // activity.
        scope.coroutineContext.cancelChildren()
    }

    fun getDatabase(): FirebaseFirestore {
        // Throws if initialize never set firestore and database, so callers should check enabled
        // first.
        return FirebaseFirestore.getInstance(firestore, database)
    }

    private fun initialize(firestoreConfig: FirestoreConfig?, context: Context) {
        try {
            // When safeLet yields null, as with any missing field, Crashlytics gets the config
            // instead and firestore stays unset.
            firestoreConfig.let {
                safeLet(
                    it?.projectId,
                    it?.appId,
                    it?.apiKey,
                    it?.database
                ) { projectId, appId, apiKey, database ->

                    FirebaseOptions.Builder()
                        .setProjectId(projectId)
                        .setApplicationId(appId)
                        .setApiKey(apiKey)
                        .setDatabaseUrl(database)
                        .build()
                        .let {
                            // The fixed name keeps this app apart from the default FirebaseApp;
                            // the same database value is later passed to getDatabase as the
                            // Firestore database id.
                            this.firestore = FirebaseApp.initializeApp(context, it, "firestore")
                            this.database = database
                        }
                }

                    ?: FirebaseCrashlytics.getInstance().recordException(
                        Exception("Some fields of the configuration object were null or invalid. $firestoreConfig")
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun signIn(firestoreToken: String?, callback: () -> Unit) {
        firestoreToken?.let { token ->
            try {
                Log.d(TAG, "signInWithCustomToken: pending")
                // Bound to the named app, not the default one; an unset firestore throws here and
                // is caught below.
                auth = FirebaseAuth.getInstance(firestore)
                auth.signInWithCustomToken(token)
                    .addOnSuccessListener {
                        Log.d(TAG, "signInWithCustomToken: success")
                        callback.invoke()
                    }
                    .addOnFailureListener {
                        Log.w(TAG, "signInWithCustomToken: failure", it)
                        // Invoked on failure too; the caller decides the outcome from
                        // auth.currentUser.
                        callback.invoke()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke()
            }
            // Returning here keeps the callback below from running a second time.
            return
        }

        // With no token, the callback runs at once and enabled is decided by whatever user auth
        // already holds.
        callback.invoke()
    }

    private fun listenToCurrentStafferTokenExpiry(activity: BaseActivity) {
        scope.launch {
            val cacheResolver = activity.cacheResolver
            // Listening starts only once Firestore is enabled, so the repository reads Firestore.
            val staffersRepository: FirestoreStaffersRepository = FirestoreEnabledStaffersRepository(
                businessId = cacheResolver.getBusinessId()
            )

            // With no logged-in account the coroutine ends without listening.
            cacheResolver.getLoggedInAccount()?.let {

                val currentStafferFlow = staffersRepository.listenToCurrent(
                    userId = it.id
                )

                // collectLatest drops handling of an older emission as soon as a newer one
                // arrives.
                currentStafferFlow.collectLatest {
                    it?.let {
                        // A non-null deleted value means the staffer was removed, which is treated
                        // like an expired access token.
                        if (it.deleted != null) {
                            activity.analyticsResolver.reportExpiredSessionToken()
                            LogoutUtils.logout(activity, LogoutUtils.Type.AccessTokenExpired)
                        } else {

                            val newAccessLevel = it.accessLevel
                            // If no staffer is cached this is null, so any non-null new level
                            // counts as a change and logs out.
                            val oldAccessLevel = cacheResolver.getCurrentStaffer()?.accessLevel

                            // A changed access level invalidates the current session
                            if (newAccessLevel != oldAccessLevel) {

                                activity.analyticsResolver.reportExpiredSessionToken()
                                LogoutUtils.logout(activity, LogoutUtils.Type.AccessTokenExpired)
                            }
                        }
                    }
                }
            }
        }
    }
}
