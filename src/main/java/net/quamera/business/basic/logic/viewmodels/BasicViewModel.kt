/*
 * Declares an abstract view model base that fixes the ten type parameters of CoreViewModel and
 * forwards its constructor arguments to CoreViewModel unchanged. The entry type is bounded by
 * CommonEntryDataObject, and each of the nine resolver slots is bounded by its matching Basic
 * resolver type. It declares no members of its own, so a subclass gets all of its behavior from
 * CoreViewModel.
 */
package net.quamera.business.basic.logic.viewmodels

import net.quamera.business.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.business.basic.logic.resolvers.BasicCacheResolver
import net.quamera.business.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.business.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.business.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.business.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.business.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.business.basic.logic.resolvers.BasicResolvers
import net.quamera.business.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.business.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Both resolvers and extraData default to null, so a subclass may call this constructor with no
 * arguments. Any BasicResolvers passed in must carry the same nine resolver type arguments.
 */
abstract class BasicViewModel<ENTRY_DATA_OBJECT: CommonEntryDataObject, REQUESTS_RESOLVER : BasicRequestsResolver, RESOURCES_RESOLVER : BasicResourcesResolver, CACHE_RESOLVER : BasicCacheResolver, ANALYTICS_RESOLVER : BasicAnalyticsResolver, LEGACY_RESULT_RESOLVER : BasicLegacyResultResolver, LOCALIZATION_HELPER_RESOLVER : BasicLocalizationHelperResolver, UTILS_RESOLVER : BasicUtilsResolver, EXTERNAL_TOOLS_RESOLVER: BasicExternalToolsResolver, FIRESTORE_RESOLVER : BasicFirestoreResolver>(
    resolvers: BasicResolvers<REQUESTS_RESOLVER, RESOURCES_RESOLVER, CACHE_RESOLVER, ANALYTICS_RESOLVER, LEGACY_RESULT_RESOLVER, LOCALIZATION_HELPER_RESOLVER, UTILS_RESOLVER, EXTERNAL_TOOLS_RESOLVER, FIRESTORE_RESOLVER>? = null,
    extraData: Any? = null
) : CoreViewModel<ENTRY_DATA_OBJECT, REQUESTS_RESOLVER, RESOURCES_RESOLVER, CACHE_RESOLVER, ANALYTICS_RESOLVER, LEGACY_RESULT_RESOLVER, LOCALIZATION_HELPER_RESOLVER, UTILS_RESOLVER, EXTERNAL_TOOLS_RESOLVER, FIRESTORE_RESOLVER>(
    resolvers = resolvers,
    extraData = extraData
)
