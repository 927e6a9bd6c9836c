/*
 * Acts as the Android application object: the constructor stores the instance in a static field,
 * and most static accessors below reach shared state through it. onCreate returns early in the
 * NethoneUtils isolated process and in the Tap to Pay process. Otherwise it builds the AppCache
 * first, then restores server, country, locale and request headers, and then starts the analytics,
 * deep link, payment and KMP modules. Most of the persisted state lives in AppCache under string
 * keys and goes through the commit and get helpers at the bottom; those accessors need appCache,
 * which is only assigned on the full startup path. Connection handlers, the Point of Sale client
 * and AppPreferences are created lazily on first request. A process lifecycle observer tracks
 * foreground state and schedules a broadcast when the app goes to the background.
 */
package net.quamera.business;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;
import com.squareup.sdk.pos.PosClient;
import com.squareup.sdk.pos.PosSdk;
import com.stripe.stripeterminal.TerminalApplicationDelegate;

import dagger.Lazy;
import dagger.hilt.android.HiltAndroidApp;

import io.branch.referral.Branch;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import net.quamera.business.data.InitialStateHelper;
import net.quamera.business.data.LocaleSupported;
import net.quamera.business.data.OfflineMode;
import net.quamera.business.lib.connection.ConnectionHandler;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.ConnectionLogger;
import net.quamera.business.lib.connection.RequestConnectionListener;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.data.AppPreferences;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.LoginMethod;
import net.quamera.business.lib.data.ServiceColorPaletteType;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.cache.AppCache;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.resources.PermissionOverrides;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.ServiceCategoryUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.receivers.PendingNotificationReceiver;
import net.quamera.business.utils.QuameraApplicationUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DateUtilsNew;
import net.quamera.business.utils.IdentityUtils;
import net.quamera.business.utils.IterableUtils;
import net.quamera.business.utils.MaintenanceModeUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.NethoneUtils;
import net.quamera.business.utils.PendingNotification;
import net.quamera.business.utils.PermissionUtils;
import net.quamera.business.utils.PermissionUtilsOld;
import net.quamera.business.utils.PushNotificationsUtils;
import net.quamera.business.utils.ServerUtils;
import net.quamera.business.utils.SupportHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.analytics.AnalyticsConsentUtils;
import net.quamera.business.utils.analytics.EventUtils;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.utils.analytics.SegmentUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.mvvm.RealFirestoreResolver;
import net.quamera.business.utils.referral.JalnolixUtils;
import net.quamera.business.utils.stripe.StripeUtils;
import net.quamera.business.utils.survicate.SurvicateUtils;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.utils.ActivityTracker;
import net.quamera.common.base.utils.BuildUtils;
import net.quamera.common.base.utils.NetworkStateTracker;
import net.quamera.common.base.utils.PendingIntentFlagsUtils;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.business.lib.utils.SystemUtils;
import net.quamera.common.base.utils.ThumbnailsUtils;
import net.quamera.common.ui.utils.CoilUtils;
import net.quamera.kmp.business.onboarding.logic.utils.LocaleUtils;
import net.quamera.kmp.business.onboarding.logic.utils.cache.OnboardingCacheKeys;
import net.quamera.shared.exceptions.api.ExceptionLogger;

import retrofit2.Retrofit;

/**
 * Hilt generates the Hilt_QuameraApplication base class that performs field injection. The
 * explicit Application.class argument is the form used when a class extends that generated base
 * directly. Implementing ImageLoaderFactory lets Coil build its singleton loader through
 * newImageLoader, and ExceptionLogger is satisfied by delegating to the injected logger.
 */
@HiltAndroidApp(android.app.Application.class)
public class QuameraApplication extends Hilt_QuameraApplication implements LifecycleObserver, ImageLoaderFactory, ExceptionLogger {

    // #####################################################################################################################################
    // VARIABLES
    // ####################################################################################################################################

    private static final String TAG = "QuameraApplication";
    /**
     * Assigned in the constructor, so it is set before onCreate runs; each static accessor
     * dereferences it.
     */
    private static QuameraApplication mInstance;
    /**
     * Holds a Configuration orientation constant, reset to portrait at every start and changed
     * only through setOrientation.
     */
    private static int mOrientation;
    /**
     * Kept in memory only, so it reads false again after the process restarts, whatever was chosen
     * before.
     */
    private static boolean mIsLanguageChanged;

    /**
     * Backs every commit and get helper; assigned only on the full onCreate path, so it stays null
     * in the two early-return processes.
     */
    private AppCache appCache;
    private AppPreferences appPreferences;
    private PosClient posClient;
    /**
     * Created on first call to getConnectionHandler; until then the activity tracker callback and
     * setConfig skip it.
     */
    private ConnectionHandlerAsync mConnectionHandlerAsync;
    /**
     * Null until getSecondaryConnectionHandler is first called; token updates and Retrofit setup
     * reach it only after that.
     */
    private ConnectionHandlerAsync secondaryConnectionHandlerAsync;

    /**
     * In-memory only; null means no register is selected, and the value is lost when the process
     * dies.
     */
    private Integer mSelectedRegisterId;

    /**
     * The deep link action and its parameters are held in memory until some screen reads them, and
     * do not survive process death.
     */
    private String mDeepLinkAction;
    private ArrayList<String> mDeepLinkParams;

    /**
     * In-memory queue. The static getter hands out this same list rather than a copy, so callers
     * see and affect its live contents.
     */
    private ArrayList<PendingNotification> pendingNotifications = new ArrayList<>();

    /**
     * Set to ONLINE in every onCreate, so an offline state from an earlier run is not restored.
     */
    private OfflineMode mOfflineMode;

    /**
     * Stays false until the first process ON_START arrives.
     */
    private boolean isAppOnForeground;

    /**
     * Wrapped in Lazy so the logger is only resolved on the first reportException call, not when
     * the field is injected.
     */
    @Inject
    Lazy<ExceptionLogger> exceptionLogger;

    /**
     * Setting the static here rather than in onCreate makes getInstance usable as soon as the
     * framework constructs the application.
     */
    public QuameraApplication() {
        super();
        mInstance = this;
    }

    // #####################################################################################################################################
    // GLOBAL
    // ####################################################################################################################################

    @Override
    public void onCreate() {
        // Must run first, because the generated Hilt base injects fields here.
        super.onCreate();
        Log.v(TAG, "onCreate");
        // Runs before the process checks, so it also applies in the isolated and Tap to Pay
        // processes.
        BuildUtils.init(false);

        // In this process nothing below runs, so appCache and every helper depending on it stay
        // unavailable.
        if (NethoneUtils.isIsolatedNethoneProcess()) {
            return;
        }
        // The Tap to Pay process only gets Firebase; the cache, network setup and SDKs are
        // skipped.
        if (StripeUtils.isTapToPayProcess(this)) {
            FirebaseApp.initializeApp(this);
            Log.d(TAG, "Tap To Pay New Process Spawned");
            return;
        }

        // Must come before any helper call, since every commit and get method below goes through
        // appCache.
        appCache = new AppCache(this, OnboardingCacheKeys.class);
        // The system locale is recorded only on the first run. Later runs keep that first value
        // even if the device language changes, and it serves as the fallback in the locale logic.
        final Locale defaultLocale = getSerializedObject("default_locale", Locale.class);
        if (defaultLocale == null) {
            commitSerializedObject("default_locale", Locale.getDefault());
        }

        // Runs before the SDKs below so that the server, API country and orientation are in place
        // when they start.
        initState();
        // Subscribes onAppForegrounded and onAppBackgrounded to process-wide start and stop
        // events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // On each activity change the primary handler gets a weak reference, so it never keeps a
        // finished activity alive. If the handler has not been created yet, it waits for the next
        // activity change before it gets one.
        ActivityTracker.init(this, activity -> {
            if (mConnectionHandlerAsync != null)
                mConnectionHandlerAsync.setCurrentActivity(new WeakReference<>(activity));
            return Unit.INSTANCE;
        });

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Branch
        initBranch();

        // This configuration is read again below for the Accept-Language header.
        final Configuration config = mInstance.getApplicationContext().getResources().getConfiguration();
        config.smallestScreenWidthDp = 0;
        mInstance.getApplicationContext().createConfigurationContext(config);

        // Every launch starts online; offline mode has to be set again by whatever detects it.
        mOfflineMode = OfflineMode.ONLINE;
        NetworkStateTracker.initialize(this);
        // Produces e.g. "Quamera/Android/Business/26.04.2700 hw[<device>] sw[<os>]".
        Request.setUserAgent(StringUtils.formatSafe("Quamera/Android/Business/%s hw[%s] sw[%s]", "26.04.2700", SystemUtils.getDeviceDescription(), SystemUtils.getOsVersion()));
        // The same version literal appears in the user agent, the version-name log and the stored
        // app_version_name, so all four must change together.
        Request.setAppVersion("26.04.2700");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The same unique device id, with an A- prefix, is later sent as the request device id;
        // for example an id abc is sent as A-abc.
        crashlytics.setCustomKey("Device id", IdentityUtils.getUniqueDeviceId(this));
        crashlytics.setCustomKey("Device model", StringUtils.formatSafe("hw[%s] sw[%s]", SystemUtils.getDeviceDescription(), SystemUtils.getOsVersion()));

        // Runs after default_locale is guaranteed, because every fallback in the locale logic
        // reads it.
        setLanguageFromPreferences();

        // Locale.toString yields the underscore form, for example en_US, and that string is sent
        // as is.
        Request.setAcceptedLanguage(config.locale.toString());
        final String deviceId = "A-" + IdentityUtils.getUniqueDeviceId(getBaseContext());
        Request.setDeviceId(deviceId);

        // Uses getConfigWithoutCheck because getConfig would start the splash activity when
        // nothing is cached yet. applicationScope is already initialized here: its field
        // initializer runs during construction, although it is declared after this method.
        FeatureFlags.initialize(this, getConfigWithoutCheck(), applicationScope);
        MaintenanceModeUtils.initialize(applicationScope);

        // appsflyer
        AppsFlyerLib.getInstance().init(getString(R.string.apps_flyer_dev_key), null, getApplicationContext());
        // The AppsFlyer SDK is initialized before it is started, and before the Segment builder
        // below registers the AppsFlyer integration.
        AppsFlyerLib.getInstance().start(this);

        // segment
        Analytics.setSingletonInstance(new Analytics.Builder(
                this,
                getString(Request.getServer().isDev() ? R.string.segment_token_sandbox : R.string.segment_token_live))
                .use(AppsflyerIntegration.FACTORY)
                .build()
        );
        // Comes after setSingletonInstance, since the singleton can only be set once and must
        // exist before it is used.
        SegmentUtils.init(this);

        IterableUtils.initialize(this);

        RealAnalyticsResolver.setContext(this);
        RealFirestoreResolver.setContext(this);

        // Stripe Terminal expects this delegate call from the application's onCreate.
        TerminalApplicationDelegate.onCreate(this);

        // A pseudo id cached on an earlier run is applied at once, so requests sent before
        // Firebase answers still carry one; the asynchronous lookup right after refreshes it.
        String appInstanceId = getAppCache().getString("firebase_app_instance_id");
        if (!StringJavaUtils.isNullOrEmpty(appInstanceId)) {
            Request.setUserPseudoId(appInstanceId);
        }
        setupAppInstanceIdFromFirebaseAnalytics();

        // Advertising ID
        setAdvertisingId();
        setAppsflyerDeviceId();
        SupportHelper.init();

        ThumbnailsUtils.init(this);

        SurvicateUtils.init(applicationScope, this);

        JalnolixUtils.init(this);

        DatadogUtils.init(this);

        AnalyticsConsentUtils.init(this);

        // Comes last, after the locale, request headers and cache are set up.
        QuameraApplicationUtils.initializeAndConnectToKmpModules(this);
    }

    /**
     * MainScope runs its coroutines on the main dispatcher under a supervisor job, so one failing
     * child does not cancel the others.
     */
    private final CoroutineScope applicationScope = CoroutineScopeKt.MainScope();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, "onAppBackgrounded");
        isAppOnForeground = false;

        Intent intent = new Intent(this, PendingNotificationReceiver.class);
        intent.setAction("name");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP measures against wall-clock time and wakes the device when the alarm is due.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000, pendingIntent);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d(TAG, "onAppForegrounded");
        isAppOnForeground = true;
    }

    /**
     * Static access goes through mInstance, so these calls work from any component in the main
     * process.
     */
    public static void addPendingNotification(PendingNotification notification) {
        mInstance.pendingNotifications.add(notification);
    }

    /**
     * Returns the live list; its contents change with later add and clear calls.
     */
    public static ArrayList<PendingNotification> getPendingNotifications() {
        return mInstance.pendingNotifications;
    }

    public static void clearPendingNotifications() {
        mInstance.pendingNotifications.clear();
    }

    public static boolean isAppOnForeground() {
        return mInstance.isAppOnForeground;
    }

    @Override
    public void onTerminate() {
        // Android only calls onTerminate in emulated process environments, so on real devices this
        // disposal does not run.
        ActivityTracker.dispose(this);
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
    }

    // #####################################################################################################################################
    // INITIALIZATIONS
    // ####################################################################################################################################

    private void initState() {
        Log.v(TAG, "initState()...");

        // Servers come first so that the server specification is settled before the rest of
        // startup uses it.
        initServers();
        // Reads the stored version before it is overwritten further down, so the log shows the
        // previous and the current version side by side.
        Log.v(TAG, StringUtils.formatSafe("initState(): prefVersionName[%s], currentVersionName[%s]", getString("app_version_name", ""), "26.04.2700"));

        initApiCountry();

        // Notification channels are created on every start.
        PushNotificationsUtils.initChannels(this);

        initOrientation();

        // Written after the comparison log, so the next start sees this version as the previous
        // one.
        commitString("app_version_name", "26.04.2700");

        appCache.logPreferences();
        Log.v(TAG, "initState()... [OK]");
    }

    private void initServers() {
        // Stores the same specification back through setSelectedServer and then passes it to
        // ServerUtils.changeServer with false. resetServer reuses this path after saving a new
        // server.
        final ServerSpecification serverSpecification = appCache.getSelectedServer();
        setSelectedServer(serverSpecification);
        Log.v(TAG, StringUtils.formatSafe("initServers(): serverSpecification: address[%s], name[%s]", serverSpecification.getAddress(), serverSpecification.getName()));

        ServerUtils.changeServer(serverSpecification, false);
    }

    private void setSelectedServer(final ServerSpecification serverSpecification) {
        // A null specification is ignored, so the stored server is never cleared through this
        // path.
        if(serverSpecification == null) {
            return;
        }
        appCache.setSelectedServer(serverSpecification);
    }

    private void initApiCountry() {
        final String apiCountry = getApiCountry();
        Log.v(TAG, StringUtils.formatSafe("initApiCountry(): apiCountry: value[%s]", apiCountry));
        // The country goes to every request, while the Crashlytics key is set only when a value is
        // present.
        Request.setApiCountry(apiCountry);

        if (apiCountry != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("Country", apiCountry);
        }
    }

    private void initOrientation() {
        // Orientation is forced back to portrait on every start, whatever it was before the
        // process ended.
        mOrientation = Configuration.ORIENTATION_PORTRAIT;
        confOrientation();
    }

    private static void confOrientation() {
        // Screen height and width are measured now and handed to the calendar's UiUtils. Calling
        // this again after an orientation change refreshes both values.
        net.quamera.business.calendar.util.UiUtils.setHeight(UiUtils.getScreenHeight(mInstance));
        net.quamera.business.calendar.util.UiUtils.setWidth(UiUtils.getScreenWidth(mInstance));
    }

    private void initBranch() {
        // Test mode must be decided before getAutoInstance creates the Branch instance, so the
        // mode applies to it.
        if (getBoolean("branch_test_mode")) {
            Branch.enableTestMode();
        } else {
            Branch.disableTestMode();
        }

        Branch.getAutoInstance(this);
    }

    private void setAdvertisingId() {
        // Each call starts a new single-thread executor. Failures such as missing Play services
        // are printed and ignored, and nothing is stored or sent unless a non-empty id comes back.
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                final String advertId = adInfo.getId();

                if (!StringJavaUtils.isNullOrEmpty(advertId)) {
                    getAppCache().commitString("advertising_id", advertId);
                    Request.setAdvertisingId(advertId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setAppsflyerDeviceId() {
        AppsFlyerLib proxy = AppsFlyerLib.getInstance();
        // The id is cached only when it is non-empty, so an earlier stored value is not
        // overwritten with an empty one.
        if(proxy != null) {
            String appsflyerId = proxy.getAppsFlyerUID(getApplicationContext());
            if (!StringJavaUtils.isNullOrEmpty(appsflyerId)) {
                getAppCache().commitString("appsflyer_device_id", appsflyerId);
            }
        }
    }

    // #####################################################################################################################################
    // LANGUAGE/LOCALE
    // ####################################################################################################################################

    public static String getApiCountry() {
        // Returns the stored country, with an empty string as the default when the key is missing.
        return getString("api_country", "");
    }

    private void setLanguageFromPreferences() {
        Log.v(TAG, "setLanguageFromPreferences()");

        // There are three cases. A supported stored tag is applied, with the default locale as
        // fallback. A tag that isLocaleOnSupportedList rejects is erased so the check is not
        // repeated on later starts, and the default locale is used. With no stored tag, the
        // default locale is used.
        final String prefLanguage = getString("language", "");
        if (!StringJavaUtils.isNullOrEmpty(prefLanguage)) {
            final Locale prefLocale = LocaleSupported.createLocaleFromCodeTag(prefLanguage);
            final boolean isLocaleOnSupportedList = LocaleSupported.isLocaleOnSupportedList(prefLocale);
            if (isLocaleOnSupportedList) {
                final Locale fallbackLocale = getDefaultLocale();
                setApplicationLocale(LocaleSupported.getSupportedLocaleOrFallback(prefLocale, fallbackLocale));
            } else {
                commitString("language", null);
                setApplicationLocale(LocaleSupported.getSupportedLocaleOrFallback(getDefaultLocale()));
                return;
            }
        } else {
            setApplicationLocale(LocaleSupported.getSupportedLocaleOrFallback(getDefaultLocale()));
        }
    }

    public static String getDefaultLanguageCode() {
        // Reads the JVM's current default, not the default_locale captured on the first run.
        return Locale.getDefault().getLanguage();
    }

    private void setApplicationLocale(final @Nullable Locale locale) {
        Log.v(TAG, StringUtils.formatSafe("setApplicationLocale(): locale[%s]", locale.toString()));

        // Stores the locale under the locale key that getLocale reads, then passes its language
        // and country codes to the shared KMP LocaleUtils.
        commitSerializedObject("locale", locale);
        LocaleUtils.INSTANCE.setCurrentLanguage(locale.getLanguage(), locale.getCountry());
    }

    public static Locale getLocale() {
        final Locale locale = getSerializedObject("locale", Locale.class);
        if (locale == null) {
            // With no locale stored yet, callers get US English.
            return Locale.US;
        }
        return locale;
    }

    public static void changeApplicationLocale(final String prefLanguage) {
        Log.v(TAG, StringUtils.formatSafe("changeApplicationLocale(): locale[%s]", prefLanguage));

        // Sets the in-memory flag that isLanguageChanged reports; setIsLanguageChanged clears it
        // again.
        mIsLanguageChanged = true;
        // The raw tag is stored even when empty, so the next start takes the no-preference branch.
        commitString("language", prefLanguage);

        if(StringJavaUtils.isNullOrEmpty(prefLanguage)) {
            mInstance.setApplicationLocale(LocaleSupported.getSupportedLocaleOrFallback(getDefaultLocale()));
            return;
        }

        // Unlike startup, the tag is not checked against the supported list here. If it is
        // unsupported, setLanguageFromPreferences erases it on the next start.
        mInstance.setApplicationLocale(LocaleSupported.createLocaleFromCodeTag(prefLanguage));
    }

    // #####################################################################################################################################
    // ORIENTATION
    // ####################################################################################################################################

    public static int getOrientation() {
        return mOrientation;
    }

    public static void setOrientation(int orientation) {
        // Recomputes the calendar's cached screen dimensions right after the value changes.
        mOrientation = orientation;
        confOrientation();
    }

    // #####################################################################################################################################
    // APP CACHE
    // ####################################################################################################################################

    public static AppCache getAppCache() {
        // Returns null in a process where onCreate returned before building the cache.
        return mInstance.appCache;
    }

    /**
     * The older preferences controller over the same preferences file as the cache, created on
     * first use.
     */
    public static AppPreferences getAppPreferences() {
        if (mInstance.appPreferences == null) {
            mInstance.appPreferences = new AppPreferences(mInstance);
        }
        return mInstance.appPreferences;
    }

    // #####################################################################################################################################
    // POINT OF SALE APP
    // ####################################################################################################################################

    /**
     * Client of the external Point of Sale app that takes card charges, created on first use.
     */
    public static PosClient getPosClient() {
        if (mInstance.posClient == null) {
            // The application id comes from a string resource and is only read the first time the
            // client is built.
            mInstance.posClient = PosSdk.createClient(mInstance, mInstance.getString(R.string.square_application_id));
        }
        return mInstance.posClient;
    }

    /**
     * Returns the same lazily created client as getPosClient.
     */
    public static PosClient getSquarePosClient() {
        return getPosClient();
    }

    // #####################################################################################################################################
    // CONNECTION
    // ####################################################################################################################################

    public static ConnectionHandlerAsync getConnectionHandlerAsync() {
        // Creates the primary handler on first use, which means the wrappers below can also
        // trigger its creation.
        return mInstance.getConnectionHandler();
    }

    public static Retrofit getRetrofit() {
        // Uses the default RequestType.Quamera; the overload below lets callers pick another
        // request type.
        return getConnectionHandlerAsync().getRetrofit(new RequestType.Quamera());
    }

    public static Retrofit getRetrofit(RequestType requestType) {
        return getConnectionHandlerAsync().getRetrofit(requestType);
    }

    public static void setGenericErrorRequestResultListener(final RequestResultListener listener) {
        getConnectionHandlerAsync().setGenericErrorRequestResultListener(listener);
    }

    public static void setRequestConnectionListener(final RequestConnectionListener listener) {
        getConnectionHandlerAsync().setRequestConnectionListener(listener);
    }

    // #####################################################################################################################################
    // BUSINESS
    // ####################################################################################################################################

    public static QuameraApplication getInstance() {
        return mInstance;
    }

    public static BusinessDetails getBusinessDetails(Context context) {
        // When no details are cached, the splash activity is started with a cleared history, and
        // null is still returned, so callers must handle null.
        BusinessDetails businessDetails = mInstance.appCache.getBusinessDetails();
        if (businessDetails == null) {
            NavigationUtilsOld.RequestSplashActivity.startActivityWithHistoryClear(context, false);
        }

        return businessDetails;
    }

    public static BusinessDetails getBusinessDetailsWithoutCheck() {
        // Same lookup without the splash redirect, for code that has to tolerate a missing value.
        return mInstance.appCache.getBusinessDetails();
    }

    public static InitialStateHelper getInitialStateHelper() {
        final InitialStateHelper initialStateHelper = mInstance.appCache.getSerializedObject("KEY_INITIAL_STATE", InitialStateHelper.class);
        if (initialStateHelper != null) {
            return initialStateHelper;
        }

        // A fresh helper is not stored; changes to it persist only after setInitialStateHelper is
        // called.
        return new InitialStateHelper();
    }

    public static void setInitialStateHelper(InitialStateHelper initialStateHelper) {
        commitSerializedObject("KEY_INITIAL_STATE", initialStateHelper);
    }

    public static void setLoginMethod(LoginMethod loginMethod) {
        // Passing null keeps whatever method was stored before.
        if (loginMethod != null) {
            commitString("login_method", loginMethod.toString());
        }
    }

    public static int getBusinessId() {
        // The stored id wins, and -1 marks it as absent. For example, with no key and cached
        // details of id 42 the result is 42; with neither it stays -1.
        int businessId = getInt("business_id", -1);
        if (businessId == -1) {
            BusinessDetails businessDetails = getBusinessDetailsWithoutCheck();
            if (businessDetails != null) {
                businessId = businessDetails.getId();
            }
        }

        return businessId;
    }

    public static void setBusinessDetails(BusinessDetails businessDetails) {
        if (businessDetails == null) {
            // Clearing with -1 makes getBusinessId fall back to the details, which are cleared a
            // few steps below.
            commitInt("business_id", -1);
        } else {
            commitInt("business_id", businessDetails.getId());

            // The Crashlytics user id is only set when details are present; clearing the details
            // does not reset it.
            FirebaseCrashlytics.getInstance().setUserId(StringJavaUtils.getNotNull(EventUtils.getBusinessId()));
        }

        // The cache is updated after the id key, so both end up describing the same business.
        mInstance.appCache.setBusinessDetails(businessDetails);
    }

    public static Integer getSelectedRegisterId() {
        return mInstance.mSelectedRegisterId;
    }

    public static void setSelectedRegisterId(@Nullable final Integer selectedRegisterId) {
        mInstance.mSelectedRegisterId = selectedRegisterId;
    }

    // #####################################################################################################################################
    // LOGIN
    // ####################################################################################################################################

    public static boolean isLoggedIn() {
        // Both a non-empty token and a stored staff account are required; either one alone does
        // not count as logged in.
        return !StringJavaUtils.isNullOrEmpty(getAccessToken()) && getLoggedInAccount() != null;
    }

    public static String getAccessToken() {
        return getString("access_token", null);
    }

    public static void setAccessToken(String accessToken) {
        // The primary handler is created here if it is missing. A secondary handler made later
        // reads the stored token when it is created, so storing the token first keeps all handlers
        // consistent.
        commitString("access_token", accessToken);
        mInstance.getConnectionHandler().setAccessToken(accessToken);

        ConnectionHandlerAsync secondaryConnectionHandler = mInstance.secondaryConnectionHandlerAsync;
        if (secondaryConnectionHandler != null) {
            secondaryConnectionHandler.setAccessToken(accessToken);
        }
    }

    public static void setupRetrofitForConnectionHandlers() {
        // Both handlers get Retrofit rebuilt with the application cache directory; the secondary
        // one only if it already exists.
        getConnectionHandlerAsync().getConnectionHandler().setupRetrofit(mInstance.getCacheDir());
        ConnectionHandlerAsync secondaryConnectionHandler = mInstance.secondaryConnectionHandlerAsync;
        if (secondaryConnectionHandler != null) {
            secondaryConnectionHandler.getConnectionHandler().setupRetrofit(mInstance.getCacheDir());
        }
    }

    // #####################################################################################################################################
    // LOGIC
    // ####################################################################################################################################

    public static Config getConfig() {
        final Config config = mInstance.appCache.getConfig();
        // Unlike getBusinessDetails, this starts the splash with true and returns null explicitly.
        if (config == null) {
            NavigationUtilsOld.RequestSplashActivity.startActivityWithHistoryClear(mInstance, true);
            return null;
        }

        return config;
    }

    public static Config getConfigWithoutCheck() {
        final Config config = mInstance.appCache.getConfig();
        return config;
    }

    public static void setConfig(Config config) {
        Log.v(TAG, StringUtils.formatSafe("setConfig(): [%s]", config != null ? "OK" : "null"));
        // Caches the config first, then passes it only to a primary handler that has already been
        // created.
        mInstance.appCache.setConfig(config);
        if (mInstance.mConnectionHandlerAsync != null) {
            mInstance.mConnectionHandlerAsync.setConfig(config);
        }
    }

    public static Staff getLoggedInAccount() {
        return getSerializedObject("staff", Staff.class);
    }

    public static void setLoggedInAccount(Staff staff) {
        commitSerializedObject("staff", staff);
    }

    public static void resetServer(final ServerSpecification serverSpecification) {
        // Saves the new server and runs initServers, which reads it back from the cache and
        // applies it, before the cache reset.
        mInstance.appCache.setSelectedServer(serverSpecification);
        mInstance.initServers();

        resetAppPreferences();
    }

    public static void resetAppPreferences() {
        // The reset receives the permission group names from PermissionUtilsOld as its argument.
        mInstance.appCache.reset(PermissionUtilsOld.getAllPermissionGroupsAsStrings());
    }

    public ConnectionHandlerAsync getConnectionHandler() {
        if (mConnectionHandlerAsync == null) {
            // Logging follows the logs_state flag, which defaults to on, with the logger queue
            // capped at 100 entries. The cached token is applied once here; later changes arrive
            // through setAccessToken.
            mConnectionHandlerAsync = ConnectionHandlerAsync.getInstance(mInstance.getCacheDir(), mInstance);
            final ConnectionLogger connectionLogger = mConnectionHandlerAsync.getConnectionLogger();
            connectionLogger.setLogsState(getBoolean("logs_state", true));
            connectionLogger.setQueueMaxSize(100);
            mConnectionHandlerAsync.setAccessToken(getAccessToken());
        }

        return mConnectionHandlerAsync;
    }

    public static ConnectionHandlerAsync getSecondaryConnectionHandler() {
        if (mInstance.secondaryConnectionHandlerAsync == null) {
            // Unlike the primary handler, the secondary one gets no logger settings, only the
            // current token.
            mInstance.secondaryConnectionHandlerAsync = ConnectionHandlerAsync.getInstance(mInstance.getCacheDir(), mInstance);
            mInstance.secondaryConnectionHandlerAsync.setAccessToken(getAccessToken());
        }

        return mInstance.secondaryConnectionHandlerAsync;
    }

    public static AccessLevel getAccessLevel() {
        AccessLevel result = getSerializedObject("access_level", AccessLevel.class);

        // A missing value is treated as full owner access, so anything gated on this level is open
        // until a level is stored.
        if (result == null) {
            Log.d(TAG, "getAccessLevel() is null, returning AccessLevel.OWNER");
            result = AccessLevel.OWNER;
        }

        return result;
    }

    public static PermissionOverrides getPermissionOverrides() {
        return getSerializedObject("permission_overrides", PermissionOverrides.class);
    }

    public static Resource getCurrentStaffer() {
        return getSerializedObject("current_staffer", Resource.class);
    }

    public static void setCurrentStaffer(Resource currentStaffer) {
        commitSerializedObject("current_staffer", currentStaffer);
    }

    public static ServiceColorPaletteType getServiceColorPaletteType() {
        return getSerializedObject("calendar_color_scheme", ServiceColorPaletteType.class);
    }

    public static void setServiceColorPaletteType(final ServiceColorPaletteType type) {
        commitSerializedObject("calendar_color_scheme", type);
    }

    public static Locale getDefaultLocale() {
        return getSerializedObject("default_locale", Locale.class);
    }

    public static boolean isLanguageChanged() {
        return mIsLanguageChanged;
    }

    public static void setIsLanguageChanged(boolean isLanguageChanged) {
        mIsLanguageChanged = isLanguageChanged;
    }

    public static boolean atLeastOnceAskedForPermissionGroup(PermissionUtilsOld.PermissionGroupName permissionGroup) {
        // Both overloads build the same key from the enum constant's name, so constants with equal
        // names in the old and new enums share one flag.
        return getBoolean("at_least_once_asked_for_permission_group_" + permissionGroup.name());
    }

    public static boolean atLeastOnceAskedForPermissionGroup(PermissionUtils.PermissionGroupName permissionGroup) {
        return getBoolean("at_least_once_asked_for_permission_group_" + permissionGroup.name());
    }

    /**
     * Only the new enum has a setter; it marks the group as asked and never clears the flag.
     */
    public static void setAtLeastOnceAskedForPermissionGroup(PermissionUtils.PermissionGroupName permissionGroup) {
        commitBoolean("at_least_once_asked_for_permission_group_" + permissionGroup.name(), true);
    }

    public static Map<PermissionUtilsOld.PermissionGroupName, String> getSavedPermissionGroupsStateMap() {
        final Map<PermissionUtilsOld.PermissionGroupName, String> result = new HashMap<>();
        // Every old group gets an entry, with an empty string when nothing is saved. The keys use
        // toString, matching the setter below.
        for (PermissionUtilsOld.PermissionGroupName permissionGroup : PermissionUtilsOld.getAllPermissionGroupNames()) {
            result.put(permissionGroup, getString("saved_permission_group_" + permissionGroup.toString(), ""));
        }

        return result;
    }

    public static void setSavedPermissionGroupsStateMap(Map<PermissionUtilsOld.PermissionGroupName, String> permissionGroupsStateMap) {
        // Only groups present in the map are written; the others keep their saved values.
        for (Map.Entry<PermissionUtilsOld.PermissionGroupName, String> entry : permissionGroupsStateMap.entrySet()) {
            commitString("saved_permission_group_" + entry.getKey().toString(), entry.getValue());
        }
    }

    /**
     * Set once an account was created with the AppsFlyer id, which is then no longer used as the
     * anonymous analytics id.
     */
    public static boolean wasAppsflyerIdAlreadyUsed() {
        return getFlagFromPreferences("appsflyer_id_already_used", false);
    }

    public static Set<Integer> getPreselectedServicesIds() {
        // Kept as an Integer array because the class-based serializer needs a concrete type.
        // Missing data gives an empty set, and duplicate ids collapse into one.
        Integer[] ids = getSerializedObject("preselected_services_ids", Integer[].class);
        return (ids != null ? new HashSet<>(Arrays.asList(ids)) : new HashSet<>());
    }

    public static void setPreselectedServicesIds(Set<Integer> preselectedServicesIds) {
        // The array follows the set's iteration order, so no order is kept between saves.
        commitSerializedObject("preselected_services_ids", preselectedServicesIds.toArray(new Integer[0]));
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(mInstance);
    }

    /**
     * A handler of its own, apart from the shared queue, signed in with the current token.
     */
    public static ConnectionHandler createNewSecondaryConnectionHandler() {
        final ConnectionHandler connectionHandler = new ConnectionHandler(mInstance.getCacheDir(), mInstance);
        // The token is copied once; later setAccessToken calls do not reach handlers made here.
        connectionHandler.setAccessToken(getAccessToken());
        return connectionHandler;
    }

    public static boolean isInOfflineMode() {
        // Both null and ONLINE count as online.
        return (mInstance.mOfflineMode != null && !OfflineMode.ONLINE.equals(mInstance.mOfflineMode));
    }

    public static OfflineMode getOfflineMode() {
        return mInstance.mOfflineMode;
    }

    public static void setOfflineMode(OfflineMode offlineMode) {
        mInstance.mOfflineMode = offlineMode;
    }

    public static Integer getInvitedByCustomerId() {
        int invitedByCustomerId = getInt("invited_by_customer_id", -1);
        // -1 is the stored sentinel for no inviter, so null and an id of -1 cannot be told apart.
        return (invitedByCustomerId == -1 ? null : invitedByCustomerId);
    }

    public static void setInvitedByCustomerId(Integer invitedByCustomerId) {
        commitInt("invited_by_customer_id", (invitedByCustomerId == null ? -1 : invitedByCustomerId));
    }

    public static ArrayList<Resource> getStaffers() {
        Resource[] staffersArray = getSerializedObject("staffers", Resource[].class);
        // A never-stored list gives null, while an empty stored list gives an empty ArrayList.
        if (staffersArray != null) {
            return new ArrayList<>(Arrays.asList(staffersArray));
        } else {
            return null;
        }
    }

    public static void setStaffers(List<Resource> staffers) {
        // A null list stores null, so the getter returns null again.
        Resource[] staffersArray = (staffers != null ? staffers.toArray(new Resource[staffers.size()]) : null);
        commitSerializedObject("staffers", staffersArray);
    }

    public static ArrayList<Resource> getAppliances() {
        Resource[] appliancesArray = getSerializedObject("appliances", Resource[].class);
        // Follows the same rule as the staffers: null when never stored, a copy of the array
        // otherwise.
        if (appliancesArray != null) {
            return new ArrayList<>(Arrays.asList(appliancesArray));
        } else {
            return null;
        }
    }

    public static void setAppliances(List<Resource> appliances) {
        Resource[] appliancesArray = (appliances != null ? appliances.toArray(new Resource[appliances.size()]) : null);
        commitSerializedObject("appliances", appliancesArray);
    }

    public static ArrayList<ServiceCategory> getServiceCategories(boolean withMyServices) {
        // The anonymous TypeToken subclass captures List<ServiceCategory>, which erasure would
        // otherwise lose. The deserialized list and the withMyServices flag are then handed to
        // ServiceCategoryUtils.
        TypeToken<List<ServiceCategory>> serviceCategoryListType = new TypeToken<List<ServiceCategory>>() {
        };
        return ServiceCategoryUtils.getServiceCategories(getSerializedObject("service_categories", serviceCategoryListType), withMyServices);
    }

    public static void setServiceCategories(ArrayList<ServiceCategory> serviceCategories) {
        commitSerializedObject("service_categories", serviceCategories);
    }

    public static int getNewNotificationsCount() {
        // Zero doubles as the default when nothing has been stored.
        return getInt("new_notifications_count", 0);
    }

    public static void setNewNotificationsCount(int count) {
        commitInt("new_notifications_count", count);
    }

    public static long getNewNotificationsObtainedTimestamp() {
        // Zero means no fetch has been recorded yet.
        return getLong("new_notifications_obtained_timestamp", 0);
    }

    public static void setNewNotificationsObtainedTimestamp(long timestamp) {
        commitLong("new_notifications_obtained_timestamp", timestamp);
    }

    public static void setFlagInPreferences(String key, boolean value) {
        // Takes any key, so callers must keep their key names apart from the fixed keys used in
        // this class.
        mInstance.appCache.commitBoolean(key, value);
    }

    public static boolean getFlagFromPreferences(String key, boolean defaultValue) {
        return mInstance.appCache.getBoolean(key, defaultValue);
    }

    /**
     * The superuser name of the logged-in account, stored from the account response; empty for
     * a regular owner or staffer.
     */
    public static String getSuperuser() {
        return getString("superuser");
    }

    public static String getFirebaseInstanceId() {
        // Reads the value that setupAppInstanceIdFromFirebaseAnalytics stored, which can be absent
        // until that asynchronous task completes.
        return getString("firebase_app_instance_id");
    }

    public static long getLastPushNotificationTimestamp() {
        return getLong("last_push_notification_timestamp", 0L);
    }

    public static boolean wasProductionDialogDismissed() {
        // Stays false until something stores true under this key.
        return getBoolean("production_dialog_dismissed", false);
    }

    public static String getStripeSerialDuringUpdate() {
        // Delegates to the Kotlin object StripeUtils, which keeps this value.
        return StripeUtils.INSTANCE.getStripeSerialDuringUpdate();
    }

    /**
     * Keeps the id of a transaction whose card payment ended while the app was away, so the splash
     * screen reports it when the app starts again.
     */
    public static void setPendingSuccessTransaction(int transactionId) {
        commitInt("pending_success_transaction", transactionId);
    }

    public static void setPendingFailedTransaction(int transactionId) {
        // The failure counterpart of the success id, stored under its own key.
        commitInt("pending_failed_transaction", transactionId);
    }

    public static String getDeepLinkAction() {
        return mInstance.mDeepLinkAction;
    }

    public static void setDeepLinkAction(String deepLinkAction) {
        mInstance.mDeepLinkAction = deepLinkAction;
    }

    public static ArrayList<String> getDeepLinkParams() {
        return mInstance.mDeepLinkParams;
    }

    public static void setDeepLinkParams(ArrayList<String> deepLinkParams) {
        mInstance.mDeepLinkParams = deepLinkParams;
    }

    public static void setupAppInstanceIdFromFirebaseAnalytics() {
        // Completes asynchronously. On success the result is cached even when empty, but the
        // request pseudo id is updated only with a non-empty value; the cache feeds onCreate on
        // the next start.
        FirebaseAnalytics.getInstance(getInstance().getBaseContext()).getAppInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                QuameraApplication.commitString("firebase_app_instance_id", task.getResult());

                if (!StringJavaUtils.isNullOrEmpty(task.getResult())) {
                    Request.setUserPseudoId(task.getResult());
                }
            }
        });
    }

    public static long hoursBetweenNowAndCachedDate(String key) {
        final Calendar now = CalendarUtils.getCalendarInstance();

        Calendar cachedDate = CalendarUtils.getCalendarInstance();
        // A missing key reads as 0, the epoch, which yields a very large hour count rather than
        // zero.
        cachedDate.setTimeInMillis(mInstance.appCache.getLong(key, 0));

        // For example, a timestamp stored three hours ago gives about 3, with rounding and sign
        // set by DateUtilsNew.hoursBetween.
        return DateUtilsNew.hoursBetween(cachedDate.getTime(), now.getTime());
    }

    @NonNull
    @Override
    public ImageLoader newImageLoader() {
        // Coil calls this when it builds its singleton image loader, so the loader settings come
        // from CoilUtils.
        return CoilUtils.createQuameraImageLoader(this);
    }

    // #####################################################################################################################################
    // APP CACHE HELPERS
    // ####################################################################################################################################

    public static void commitString(String key, String value) {
        // Every helper in this group forwards to mInstance.appCache and needs the full onCreate
        // path to have run.
        mInstance.appCache.commitString(key, value);
    }

    public static String getString(String key) {
        return mInstance.appCache.getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return mInstance.appCache.getString(key, defaultValue);
    }

    public static void commitBoolean(String key, boolean value) {
        mInstance.appCache.commitBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return mInstance.appCache.getBoolean(key);
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        return mInstance.appCache.getBoolean(key, defaultValue);
    }

    public static void commitSerializedObject(String key, Object object) {
        mInstance.appCache.commitSerializedObject(key, object);
    }

    /**
     * The Class overload requires a Serializable type; the TypeToken overload below covers generic
     * types such as lists.
     */
    public static <T extends Serializable> T getSerializedObject(String key, Class<T> classOfT) {
        return mInstance.appCache.getSerializedObject(key, classOfT);
    }

    public static <T> T getSerializedObject(String key, TypeToken<T> typeToken) {
        return mInstance.appCache.getSerializedObject(key, typeToken);
    }

    public static void commitInt(String key, int value) {
        mInstance.appCache.commitInt(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return mInstance.appCache.getInt(key, defaultValue);
    }

    public static void commitLong(String key, long value) {
        mInstance.appCache.commitLong(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return mInstance.appCache.getLong(key, defaultValue);
    }

    // #####################################################################################################################################
    // HELPERS
    // ####################################################################################################################################

    @Override
    public void reportException(@NonNull Throwable throwable) {
        // The Lazy is resolved on the first report, and only works after Hilt has injected the
        // field in super.onCreate.
        exceptionLogger.get().reportException(throwable);
    }
}
