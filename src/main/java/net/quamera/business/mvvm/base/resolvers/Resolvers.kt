/*
 * Bundles one instance of each resolver into a single value. It binds the nine type parameters of
 * BasicResolvers to these concrete interfaces, so consumers see their richer members. Being a data
 * class, it gets equality and copy from all nine properties, and copy can swap out one resolver
 * while keeping the rest.
 */
package net.quamera.business.mvvm.base.resolvers

import net.quamera.business.basic.logic.resolvers.BasicResolvers
import net.quamera.business.utils.analytics.AnalyticsResolver

data class Resolvers(
    override val requestsResolver: RequestsResolver,
    override val resourcesResolver: ResourcesResolver,
    override val cacheResolver: CacheResolver,
    override val analyticsResolver: AnalyticsResolver,
    override val legacyResultResolver: LegacyResultResolver,
    override val localizationHelperResolver: LocalizationHelperResolver,
    override val utilsResolver: UtilsResolver,
    override val externalToolsResolver: ExternalToolsResolver,
    override val firestoreResolver: FirestoreResolver
) : BasicResolvers<RequestsResolver,
        ResourcesResolver,
        CacheResolver,
        AnalyticsResolver,
        LegacyResultResolver,
        LocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        FirestoreResolver>
