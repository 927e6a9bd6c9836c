/*
 * Describes this layer's set of nine resolver kinds as type parameters. Each parameter is bound to
 * its Basic contract, not the core one, so a resolver set built here can only hold this layer's
 * resolvers. The parameters go on to the core resolver set in the same order. That set takes its
 * arguments by position, so this order must follow the core parameter order, or a type lands in
 * the wrong slot.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreResolvers

interface BasicResolvers<
        REQUESTS_RESOLVER : BasicRequestsResolver,
        RESOURCES_RESOLVER : BasicResourcesResolver,

        CACHE_RESOLVER : BasicCacheResolver,
        ANALYTICS_RESOLVER : BasicAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : BasicLegacyResultResolver,

        LOCALIZATION_HELPER_RESOLVER : BasicLocalizationHelperResolver,
        UTILS_RESOLVER : BasicUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : BasicExternalToolsResolver,
        FIRESTORE_RESOLVER : BasicFirestoreResolver
        > :
    CoreResolvers
    <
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
