/*
 * Connects a separate Firebase app, named "firestore", to one business's Firestore document and
 * signs in with a custom token. It then keeps business details, resources and calendars in state
 * flows that callers observe. start runs init, which builds the app, a memory-only cache and three
 * repositories rooted at the business document. It then runs signIn, whose success callback stores
 * the user and staffer, captures the foreground activity, starts the listeners and registers
 * activity callbacks once. Listeners are coroutines in one shared scope; pausing tears them down
 * after five seconds, and resuming restarts them or stops them depending on isEnabled.
 */
package net.quamera.business.utils.mvvm

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestoreSettings
import com.google.firebase.firestore.memoryCacheSettings
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.basic.android.resolvers.BasicRealFirestoreResolver
import net.quamera.business.firestore.repositories.FirestoreBusinessesRepository
import net.quamera.business.firestore.repositories.FirestoreCalendarsRepository
import net.quamera.business.firestore.repositories.FirestoreResourcesRepository
import net.quamera.business.lib.connection.response.business.firestore.FirestoreConfigResponse
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails
import net.quamera.business.lib.data.firestore.FirestoreConfig
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.firestore.FirestoreUtils
import net.quamera.common.base.utils.ActivityTracker
import net.quamera.common.base.utils.safeLet

object RealFirestoreResolver: BasicRealFirestoreResolver(), FirestoreResolver {
    /**
     * Debounce window, in milliseconds, applied to resource snapshots before they are published.
     */
    private const val DATA_CONVERSION_DELAY: Long = 200

    /**
     * Grace period after a pause; a resume inside it cancels the pending teardown, so the
     * listeners keep running without a restart.
     */
    internal val CANCELLATION_DELAY = 5.toDuration(DurationUnit.SECONDS)
    /**
     * SupervisorJob keeps one failing listener from cancelling its siblings, and cancelChildren in
     * cancelListeners clears listeners while leaving the scope usable for later launches.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Pending delayed teardown from the last pause; it is null until the first pause.
     */
    internal var cancellationJob: Job? = null

    /**
     * start reads this, so setContext must be called first or the lateinit access throws.
     */
    private lateinit var appContext: Context
    /**
     * Null when init failed or the config was incomplete; signIn then does nothing.
     */
    private var firestore: FirebaseApp? = null
    /**
     * Part of isEnabled: it must be non-null and hold a signed-in user.
     */
    internal var auth: FirebaseAuth? = null
    /**
     * Guard checked by every listenTo method, so calling startListeners on each resume adds no
     * duplicate collectors.
     */
    private var listenersLaunched = false
    /**
     * Held weakly so the resolver does not keep a finished activity alive.
     */
    private var currentActivityRef: WeakReference<BaseActivity>? = null
    /**
     * Keeps the resume and pause callbacks from being registered again when start is called for
     * another business.
     */
    private var activityCallbacksAdded = false

    /**
     * Rebuilt by init for each business and nulled on failure; a null repository makes its
     * listener a no-op and its listen function an empty flow.
     */
    internal var businessesRepository: FirestoreBusinessesRepository? = null
    internal var resourcesRepository: FirestoreResourcesRepository? = null
    internal var calendarsRepository: FirestoreCalendarsRepository? = null

    /**
     * Values remain after cancelListeners because the flows are never reset, so observers see the
     * last data until new snapshots arrive.
     */
    internal val businessDetails = MutableStateFlow<FirestoreBusinessDetails?>(null)
    internal val resources = MutableStateFlow<List<FirestoreResource>>(emptyList())
    internal val resourcesCalendars = MutableStateFlow<List<FirestoreResourceCalendar>>(emptyList())
    internal val businessCalendars = MutableStateFlow<List<FirestoreBusinessCalendar>>(emptyList())

    /**
     * Set only after a successful sign-in and read when the staffer and calendar listeners launch.
     */
    internal var loggedInUser: Staff? = null
    internal var currentStaffer: Resource? = null

    @JvmStatic
    fun setContext(applicationContext: Context) {
        appContext = applicationContext
    }

    override fun start(
        businessId: Int,
        loggedInUser: Staff?,
        currentStaffer: Resource?,
        configResponse: FirestoreConfigResponse
    ) {
        val config = configResponse.firestoreConfig

        // init runs synchronously and sets firestore, which signIn needs; if init failed, signIn
        // finds it null and onSuccess never runs.
        init(businessId, config, appContext)
        signIn(configResponse.firestoreToken) {
            this.loggedInUser = loggedInUser
            this.currentStaffer = currentStaffer
            // Captured before startListeners because the staffer listener reads the activity
            // reference when it launches.
            setCurrentActivityRef(ActivityTracker.getForegroundActivity())
            startListeners()

            // The callbacks read only the resolver's own state, so they are registered once.
            if (activityCallbacksAdded) return@signIn
            activityCallbacksAdded = true
            // On resume, any pending teardown is cancelled first; a disabled flag or a signed-out
            // user then stops the listeners instead of starting them.
            ActivityTracker.addOnActivityResumedCallback { activity ->
                setCurrentActivityRef(activity)
                cancellationJob?.cancel()
                if (isEnabled()) {
                    startListeners()
                } else {
                    cancelListeners()
                }
            }
            // Example: pause then resume within five seconds cancels this job, listenersLaunched
            // stays true and startListeners changes nothing.
            ActivityTracker.addOnActivityPausedCallback {
                cancellationJob?.cancel()
                cancellationJob = scope.launch {
                    delay(CANCELLATION_DELAY)
                    cancelListeners()
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        // Both the feature flag and a signed-in user on this app are required.
        return FeatureFlags.FEATURE_PROVIDER_FIRESTORE.isEnabled() && auth?.currentUser != null
    }

    override fun getBusinessDetailsChanges(): StateFlow<FirestoreBusinessDetails?> {
        return businessDetails.asStateFlow()
    }

    override fun getResourcesChanges(): StateFlow<List<FirestoreResource>> {
        return resources.asStateFlow()
    }

    override fun getResourcesCalendarsChanges(): StateFlow<List<FirestoreResourceCalendar>> {
        return resourcesCalendars.asStateFlow()
    }

    override fun getBusinessCalendarsChanges(): StateFlow<List<FirestoreBusinessCalendar>> {
        return businessCalendars.asStateFlow()
    }

    override fun listenToResourcesCalendars(
        from: Date,
        till: Date,
        resourceId: Int?
    ): Flow<List<FirestoreResourceCalendar>> {
        // Runs independently of the shared listeners, over the caller's range; before init, or
        // after a failed init, it yields an empty flow.
        return calendarsRepository?.listenToResourcesCalendars(
            from = from,
            till = till,
            resourceId = resourceId
        ) ?: emptyFlow()
    }

    override fun listenToBusinessCalendars(
        from: Date,
        till: Date
    ): Flow<List<FirestoreBusinessCalendar>> {
        return calendarsRepository?.listenToBusinessCalendars(
            from = from,
            till = till
        ) ?: emptyFlow()
    }

    fun signOut() {
        // Acts only when enabled, so with the flag off it neither cancels the listeners nor signs
        // out.
        if (isEnabled()) {
            try {
                Log.d("firestore", "signOut")
                cancelListeners()
                auth?.signOut()
                auth = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any failure is recorded to Crashlytics and leaves firestore and all repositories null.
     */
    private fun init(businessId: Int, config: FirestoreConfig?, context: Context) {
        try {
            // The block runs only if all four fields are non-null; otherwise safeLet gives null
            // and the throw below sends control to the catch.
            safeLet(
                config?.projectId,
                config?.appId,
                config?.apiKey,
                config?.database
            ) { projectId, appId, apiKey, database ->
                Log.d("firestore", "init")
                // Clears the previous session and listeners before switching to this business.
                signOut()
                // getInstance throws IllegalStateException when no app of this name exists; a
                // later call reuses the first app with its original options, and the new config
                // supplies only the database name.
                firestore = try {
                    // if the app already exists, return it
                    FirebaseApp.getInstance("firestore")
                } catch (e: IllegalStateException) {
                    // else initialize the new one with params from config
                    val options = FirebaseOptions.Builder()
                        .setProjectId(projectId)
                        .setApplicationId(appId)
                        .setApiKey(apiKey)
                        .setDatabaseUrl(database)
                        .build()

                    FirebaseApp.initializeApp(context, options,"firestore")
                }

                firestore?.let {
                    // The config's database value is passed as the Firestore database id.
                    val firestore = FirebaseFirestore.getInstance(it, database)

                    // Memory-only cache, so no Firestore data is persisted to disk between
                    // sessions.
                    firestore.firestoreSettings = firestoreSettings {
                        setLocalCacheSettings(memoryCacheSettings { })
                    }

                    // All repositories share this document; for example, businessId 42 gives
                    // businesses/42.
                    val businessRef = firestore.collection("businesses")
                        .document(businessId.toString())

                    businessesRepository = FirestoreBusinessesRepository(businessRef)
                    resourcesRepository = FirestoreResourcesRepository(businessRef)
                    calendarsRepository = FirestoreCalendarsRepository(businessRef)
                }
            } ?: throw Exception("Some fields of the configuration object were null or invalid. $config")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            signOut()
            firestore = null
            businessesRepository = null
            resourcesRepository = null
            calendarsRepository = null
        }
    }

    /**
     * Does nothing if either the app or the token is null; a failed sign-in is only logged, so the
     * listeners never start.
     */
    private fun signIn(firestoreToken: String?, onSuccess: () -> Unit) {
        safeLet(firestore, firestoreToken) { firestore, firestoreToken ->
            try {
                Log.d("firestore", "signIn: pending")
                // Auth is bound to the separate app, not the default one.
                auth = FirebaseAuth.getInstance(firestore)
                auth?.signInWithCustomToken(firestoreToken)
                    ?.addOnSuccessListener {
                        Log.d("firestore", "signIn: success")
                        onSuccess.invoke()
                    }
                    ?.addOnFailureListener {
                        Log.w("firestore", "signIn: failure", it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The guard is set only after all sub-listeners launch, so one call starts each of them; the
     * calendars are started only behind their own flag.
     */
    internal fun startListeners() {
        listenToBusinessDetails()
        listenToCurrentStafferAndHandleTokenExpiry()
        listenToResources()
        if (FeatureFlags.FEATURE_CALENDAR_FIRESTORE_INTEGRATION.isEnabled()) {
            listenToCurrentCalendars()
        }
        listenersLaunched = true
    }

    internal fun cancelListeners() {
        Log.d("firestore", "cancelListeners")
        // Also cancels a pending cancellationJob, because it is a child of the same scope.
        scope.coroutineContext.cancelChildren()
        listenersLaunched = false
    }

    private fun listenToBusinessDetails() {
        if (listenersLaunched) return
        businessesRepository?.let {
            scope.launch {
                it.listenToBusinessDetails().collect {
                    // Each emission replaces the whole value.
                    businessDetails.update { _ -> it }
                }
            }
        }
    }

    private fun listenToCurrentStafferAndHandleTokenExpiry() {
        if (listenersLaunched) return
        resourcesRepository?.let {
            scope.launch {
                // Receives the user, staffer and activity as they are at launch; later activity
                // changes do not reach this running coroutine.
                FirestoreUtils.listenToCurrentStafferAndHandleTokenExpiry(
                    it,
                    loggedInUser,
                    currentStaffer,
                    currentActivityRef?.get()
                )
            }
        }
    }

    private fun listenToResources() {
        if (listenersLaunched) return
        resourcesRepository?.let {
            scope.launch {
                // Processes the resources only after updates have settled for a short while
                it.listenToResources()
                    .debounce(DATA_CONVERSION_DELAY)
                    .collect {
                        resources.update { _ -> it }
                    }
            }
        }
    }

    private fun listenToCurrentCalendars() {
        if (listenersLaunched) return
        calendarsRepository?.let {
            // The window is computed once at launch and does not advance until the listeners are
            // restarted.
            val firstDayOfWeekUTC = CalendarUtils.getFirstDayOfWeekUTC(Date())
            val twoWeeksLaterUTC = CalendarUtils.getTwoWeeksLaterUTC(firstDayOfWeekUTC.time)

            scope.launch {
                it.listenToResourcesCalendars(
                    from = firstDayOfWeekUTC.time,
                    till = twoWeeksLaterUTC.time,
                    resourceId = if (AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible()) null
                                 else currentStaffer?.id,
                )
                    .collect {
                        resourcesCalendars.update { _ -> it }
                    }
            }
            // Separate coroutines let each flow collect on its own.
            scope.launch {
                it.listenToBusinessCalendars(
                    from = firstDayOfWeekUTC.time,
                    till = twoWeeksLaterUTC.time,
                )
                    .collect {
                        businessCalendars.update { _ -> it }
                    }
            }
        }
    }

    internal fun setCurrentActivityRef(activity: Activity?) {
        // A null activity, or one that is not a BaseActivity, clears the reference.
        currentActivityRef = (activity as? BaseActivity)?.let { WeakReference(it) }
    }
}
