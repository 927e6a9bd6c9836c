/*
 * Supplies the default resolvers that the shared preview provider uses for onboarding view models,
 * binding its resolver type to Resolvers. Eight of the nine overrides return mock resolvers for
 * requests, cache, analytics, legacy results, localization, utils, external tools and Firestore,
 * so previews need none of the real backends that BaseActivity wires in; only resources uses the
 * real resolver.
 */
package net.quamera.kmp.business.onboarding.android

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockAnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockCacheResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockFirestoreResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockLegacyResultResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockUtilsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealResourcesResolver
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

abstract class BasePreviewProvider<VIEW_MODEL : BaseViewModel<*>> : CommonPreviewProvider<VIEW_MODEL, Resolvers>() {

    override fun getDefaultRequestsResolver(): MockRequestsResolver = MockRequestsResolver()

    @Composable
    override fun getDefaultResourcesResolver(): RealResourcesResolver = RealResourcesResolver()

    override fun getDefaultCacheResolver(): MockCacheResolver = MockCacheResolver()

    override fun getDefaultAnalyticsResolver(): MockAnalyticsResolver = MockAnalyticsResolver()

    /**
     * Returns one shared object rather than a new instance per call; the Firestore default below
     * does the same.
     */
    override fun getDefaultLegacyResultResolver(): MockLegacyResultResolver = MockLegacyResultResolver

    override fun getDefaultLocalizationHelperResolver(): MockLocalizationHelperResolver = MockLocalizationHelperResolver()

    override fun getDefaultUtilsResolver(): MockUtilsResolver = MockUtilsResolver()

    override fun getDefaultExternalToolsResolver(): MockExternalToolsResolver = MockExternalToolsResolver()

    override fun getDefaultFirestoreResolver(): MockFirestoreResolver = MockFirestoreResolver

}
