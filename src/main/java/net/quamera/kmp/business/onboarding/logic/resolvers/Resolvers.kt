/*
 * Bundles the nine resolvers the onboarding logic depends on into one value. The CommonResolvers
 * type arguments tie seven slots to this package's own resolver interfaces, while the legacy
 * result and Firestore slots keep the common types.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver
import net.quamera.kmp.common.logic.resolvers.CommonResolvers

/**
 * As a data class, its equality, hashing and copy all work on the nine resolver references.
 */
data class Resolvers(
    override val requestsResolver: RequestsResolver,
    override val resourcesResolver: ResourcesResolver,
    override val cacheResolver: CacheResolver,
    override val analyticsResolver: AnalyticsResolver,
    override val legacyResultResolver: CommonLegacyResultResolver,
    override val localizationHelperResolver: LocalizationHelperResolver,
    override val utilsResolver: UtilsResolver,
    override val externalToolsResolver: ExternalToolsResolver,
    override val firestoreResolver: CommonFirestoreResolver
) : CommonResolvers<
        RequestsResolver,
        ResourcesResolver,
        CacheResolver,
        AnalyticsResolver,
        CommonLegacyResultResolver,
        LocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        CommonFirestoreResolver
        >
