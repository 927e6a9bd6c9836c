package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonResolvers

/**
 * Narrows each common resolver slot to its core counterpart, in CommonResolvers parameter order.
 */
interface CoreResolvers<
        REQUESTS_RESOLVER : CoreRequestsResolver,
        RESOURCES_RESOLVER : CoreResourcesResolver,
        CACHE_RESOLVER : CoreCacheResolver,
        ANALYTICS_RESOLVER : CoreAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : CoreLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : CoreLocalizationHelperResolver,
        UTILS_RESOLVER : CoreUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : CoreExternalToolsResolver,
        FIRESTORE_RESOLVER : CoreFirestoreResolver
        > :
    CommonResolvers<
            REQUESTS_RESOLVER,
            RESOURCES_RESOLVER,
            CACHE_RESOLVER,
            ANALYTICS_RESOLVER,
            LEGACY_RESULT_RESOLVER,
            LOCALIZATION_HELPER_RESOLVER,
            UTILS_RESOLVER,
            EXTERNAL_TOOLS_RESOLVER,
            FIRESTORE_RESOLVER
            >
