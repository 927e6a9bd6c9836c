/*
 * Connects the app's Android implementations to the shared onboarding module. It turns on logging,
 * registers the navigation maps, creates one RealCacheResolver, then hands
 * OnboardingExternalSupplier five supplier lambdas. Each lambda builds an adapter object that
 * turns app data and calls into the module's interfaces. The networking adapter reads global
 * Request state when a member is accessed, and the cache adapter copies cached app models into the
 * module's response classes. The analytics adapter forwards to Segment and EventHelper, and the
 * utils and external-tools adapters wrap per-activity app implementations that also implement the
 * module interfaces.
 */
package net.quamera.business.utils

import android.content.Context
import java.util.UUID
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.navigation.ExternalNavigationMapLoader
import net.quamera.business.navigation.OnboardingNavigationMapLoader
import net.quamera.business.utils.analytics.EventHelper
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.mvvm.RealCacheResolver
import net.quamera.business.utils.mvvm.RealExternalToolsResolver
import net.quamera.business.utils.mvvm.RealUtilsResolver
import net.quamera.common.base.utils.BuildUtils
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.kmp.business.onboarding.android.external.OnboardingExternalSupplier
import net.quamera.kmp.business.onboarding.logic.networking.base.HttpRequestHeader
import net.quamera.kmp.business.onboarding.logic.networking.base.HttpRequestInterface
import net.quamera.kmp.business.onboarding.logic.networking.services.response.Account
import net.quamera.kmp.business.onboarding.logic.networking.services.response.Config
import net.quamera.kmp.business.onboarding.logic.networking.services.response.Currency
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.BusinessDetails
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.Traveling
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.business.onboarding.logic.utils.LogUtils
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsSender
import net.quamera.kmp.common.logic.CommonViewModelContainer
import net.quamera.kmp.common.logic.navigation.Navigation

object QuameraApplicationUtils {

    /**
     * Callable as a static method from Java. Every call loads the navigation maps again and calls
     * load again with a new RealCacheResolver. The supplier lambdas capture the given context and
     * that resolver, so both stay reachable for as long as the module keeps the lambdas.
     */
    @JvmStatic
    fun initializeAndConnectToKmpModules(context: Context) {
        // Logs
        LogUtils.initializeLogs(isDebug = BuildUtils.isDebug())

        // Navigation
        run {
            // Two different objects named OnboardingNavigationMapLoader are listed, one imported
            // and one fully qualified from the module's android package, so the names don't clash.
            // They are passed to Navigation.loadNavigationMap one by one, in list order.
            val navigationMapLoaders = listOf(
                OnboardingNavigationMapLoader,
                net.quamera.kmp.business.onboarding.android.navigation.OnboardingNavigationMapLoader,
                ExternalNavigationMapLoader,
            )

            navigationMapLoaders.forEach(Navigation::loadNavigationMap)
        }

        // Cache
        val cacheResolver = RealCacheResolver(context)

        // Only lambdas are passed here. The adapter objects are built when the module calls each
        // supplier, so this call creates none of them.
        OnboardingExternalSupplier.load(
            // Networking
            httpRequestInterfaceSupplier = {
                object : HttpRequestInterface {
                    /**
                     * A custom getter runs again on every access, so a change to
                     * Request.requestUrl shows up in the next request's base URL with no reload.
                     */
                    override val baseUrl: String
                        get() = MicroserviceType.CORE.getFormattedUrl(
                            serverType = Request.requestUrl
                        )

                    /**
                     * This when has no else branch and is used as an expression, so it must cover
                     * every HttpRequestHeader value, and a new header value won't compile until it
                     * gets a branch here. Timestamp and request id are made fresh on each call, so
                     * two reads of the same key can differ. A missing API key or access token
                     * becomes an empty string.
                     */
                    override fun getHeader(key: HttpRequestHeader) = when (key) {
                        HttpRequestHeader.X_API_KEY -> Request.server?.apiKey.orEmpty()
                        HttpRequestHeader.X_VERSION -> Request.appVersion
                        HttpRequestHeader.USER_AGENT -> Request.userAgent
                        HttpRequestHeader.X_FINGERPRINT -> Request.deviceId
                        HttpRequestHeader.X_USER_PSEUDO_ID -> Request.userPseudoId
                        HttpRequestHeader.X_ANALYTICS_TOKENS -> Request.analyticsTokens
                        HttpRequestHeader.X_REQUEST_TIMESTAMP -> System.currentTimeMillis().toString()
                        HttpRequestHeader.BKS_REQ_ID -> UUID.randomUUID().toString()
                        HttpRequestHeader.ACCEPT_LANGUAGE -> Request.acceptedLanguage
                        HttpRequestHeader.X_ACCESS_TOKEN -> QuameraApplication.getAccessToken().orEmpty()
                    }

                    /**
                     * False when Request.server is null, and otherwise the server's isDev flag.
                     */
                    override val isEnvironmentDev: Boolean
                        get() = Request.server.let {
                            it != null && it.isDev
                        }

                    /**
                     * Read from the cache's selected server, not from Request.server as the
                     * other members do.
                     */
                    override val environmentName: String
                        get() = cacheResolver.getSelectedServer()?.name.orEmpty()
                }
            },

            // Cache Resolver
            cacheResolverSupplier = {
                object : CacheResolver {
                    /**
                     * The string getter and commit pass through unchanged to the shared
                     * RealCacheResolver.
                     */
                    override fun getString(key: String): String? = cacheResolver.getString(key)

                    override fun commitString(key: String, value: String?) = cacheResolver.commitString(key, value)

                    /**
                     * Returns null when nothing is cached. Otherwise it builds a new
                     * BusinessDetails on every access: categoriesIds fills categories, and for
                     * traveling only the isTravelingOnly flag is carried over, with null kept as
                     * null.
                     */
                    override val businessDetails: BusinessDetails?
                        get() {
                        val businessDetails = cacheResolver.getBusinessDetails() ?: return null

                        return BusinessDetails(
                            name = businessDetails.name,
                            activeStaffersCount = businessDetails.activeStaffersCount,
                            activeAppliancesCount = businessDetails.activeAppliancesCount,
                            primaryCategoryId = businessDetails.primaryCategoryId,
                            coverPhoto = businessDetails.coverPhoto,
                            categories = businessDetails.categoriesIds,
                            primaryCategoryInternalName = businessDetails.primaryCategoryInternalName,
                            ownerEmail = businessDetails.ownerEmail,
                            ownerFullName = businessDetails.ownerFullName,
                            ownerId = businessDetails.ownerId,
                            traveling = businessDetails.traveling?.let { Traveling(travelingOnly = it.isTravelingOnly) },
                        )
                    }

                    /**
                     * Only id and staffUserExists are copied, so any other fields of the cached
                     * staffer don't reach the module.
                     */
                    override val currentStaffer: Resource?
                        get() {
                        val staffer = cacheResolver.getCurrentStaffer() ?: return null
                        return Resource(
                            id = staffer.id,
                            staffUserExists = staffer.staffUserExists,
                        )
                    }

                    /**
                     * Only id and facebookId are copied from the cached account.
                     */
                    override val loggedInAccount: Account?
                        get() {
                        val account = cacheResolver.getLoggedInAccount() ?: return null
                        return Account(
                            id = account.id,
                            facebookId = account.facebookId,
                        )
                    }

                    /**
                     * Asks the cache with withoutCheck = true and returns its Int as is.
                     */
                    override val businessId: Int
                        get() = cacheResolver.getBusinessId(withoutCheck = true)

                    /**
                     * A null country from the cache becomes an empty string, so callers never get
                     * null.
                     */
                    override val apiCountry: String
                        get() = cacheResolver.getApiCountry().orEmpty()

                    override val config: Config?
                        get() {
                        val config = cacheResolver.getConfig(withoutCheck = true) ?: return null

                        // Keeps the map keys and turns each cached currency into the module's
                        // Currency field by field. A null currencies map stays null.
                        val currencies = config.currencies?.mapValues { (_, currency) ->
                            Currency(
                                negativeSign = currency.negativeSign,
                                decimalSeparator = currency.decimalSeparator,
                                groupSeparator = currency.groupSeparator,
                                symbol = currency.symbol,
                                decimalLength = currency.decimalLength,
                                precedes = currency.precedes,
                                space = currency.space,
                            )
                        }

                        // The cache field mDefaultCurrency fills defaultCurrency. No other config
                        // fields are passed on.
                        return Config(
                            currencies = currencies,
                            defaultCurrency = config.mDefaultCurrency,
                            serviceTypeFeatureEnabled = config.serviceTypeFeatureEnabled,
                        )
                    }
                }
            },

            // Analytics
            analyticsSenderSupplier = {
                object : AnalyticsSender {
                    /**
                     * Only the screen name goes to Segment, and the rest of AnalyticsScreen is
                     * dropped.
                     */
                    override fun screenOpen(analyticsScreen: net.quamera.kmp.common.logic.analytics.AnalyticsScreen) {
                        SegmentCommonUtils.screenOpen(analyticsScreen.screenName)
                    }

                    override fun oldSegmentIdentify(eventName: String) {
                        RealAnalyticsResolver.oldSegmentIdentify(eventName)
                    }

                    /**
                     * Each destination is turned into the app's EventDestinationType through
                     * mapEventDestination. The event is then sent with the context captured at
                     * setup, and options is always null.
                     */
                    override fun sendEvent(analyticsEventData: net.quamera.kmp.common.logic.analytics.AnalyticsEventData) {
                        val eventDestinationTypes = analyticsEventData.eventTypes.map { eventDestinationType ->
                            eventDestinationType.mapEventDestination()
                        }

                        EventHelper.sendEvent(
                            eventName = analyticsEventData.eventName,
                            context = context,
                            properties = analyticsEventData.properties,
                            options = null,
                            eventTypes = eventDestinationTypes,
                        )
                    }
                }
            },

            // Utils Resolver
            utilsResolverSupplier = { activity ->
                object : RealUtilsResolver(activity), UtilsResolver {
                    // Moves on only when the activity implements CommonViewModelContainer and has
                    // a non-null viewModel, and otherwise does nothing. It uses the same
                    // cacheResolver made at setup.
                    override fun goToNextOnboardingStepAfterServices() {
                        (activity as? CommonViewModelContainer)?.viewModel?.let { viewModel ->
                            OnBoardingUtils.goToNextOnBoardingStepAfterServices(
                                viewModel = viewModel,
                                cacheResolver = cacheResolver,
                            )
                        }
                    }
                }
            },

            // External Tools Resolver
            externalToolsResolverSupplier = { activity ->
                object : RealExternalToolsResolver(activity), ExternalToolsResolver {}
            },
        )
    }

    /**
     * A one-to-one match by enum name from the module's destination type to the unqualified type
     * that EventHelper takes. With no else branch, a new module destination won't compile until it
     * is mapped here.
     */
    private fun net.quamera.kmp.common.logic.analytics.EventDestinationType.mapEventDestination(): EventDestinationType = when (this) {
        net.quamera.kmp.common.logic.analytics.EventDestinationType.SEGMENT -> EventDestinationType.SEGMENT
        net.quamera.kmp.common.logic.analytics.EventDestinationType.FIREBASE -> EventDestinationType.FIREBASE
        net.quamera.kmp.common.logic.analytics.EventDestinationType.APPSFLYER -> EventDestinationType.APPSFLYER
        net.quamera.kmp.common.logic.analytics.EventDestinationType.BRANCH -> EventDestinationType.BRANCH
        net.quamera.kmp.common.logic.analytics.EventDestinationType.FACEBOOK -> EventDestinationType.FACEBOOK
    }

}
