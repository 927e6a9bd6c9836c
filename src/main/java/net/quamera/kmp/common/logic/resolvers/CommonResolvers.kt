/*
 * The type parameters let each module narrow every resolver to its own subtype. CommonViewModel's
 * constructor reads all nine fields and passes them to init in this order.
 */
package net.quamera.kmp.common.logic.resolvers

/**
 * One resolver of each kind, handed to a view model's init together.
 */
interface CommonResolvers<
        REQUESTS_RESOLVER,
        RESOURCES_RESOLVER : CommonResourcesResolver,
        CACHE_RESOLVER : CommonCacheResolver,
        ANALYTICS_RESOLVER : CommonAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : CommonLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : CommonLocalizationHelperResolver,
        UTILS_RESOLVER : CommonUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : CommonExternalToolsResolver,
        FIRESTORE_RESOLVER : CommonFirestoreResolver,
        > {
    /**
     * Has no bound, unlike the eight fields below it, so any type the module picks can serve here.
     */
    val requestsResolver: REQUESTS_RESOLVER
    val resourcesResolver: RESOURCES_RESOLVER
    val cacheResolver: CACHE_RESOLVER
    val analyticsResolver: ANALYTICS_RESOLVER
    val legacyResultResolver: LEGACY_RESULT_RESOLVER
    val localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER
    val utilsResolver: UTILS_RESOLVER
    val externalToolsResolver: EXTERNAL_TOOLS_RESOLVER
    val firestoreResolver: FIRESTORE_RESOLVER
}
