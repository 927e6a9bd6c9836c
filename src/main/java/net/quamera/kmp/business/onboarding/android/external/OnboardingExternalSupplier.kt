/*
 * Holds process-wide factories for the networking, cache, analytics and per-activity resolver
 * dependencies that the onboarding code gets from its host. load must run before any supplier is
 * read: each one is lateinit, and reading it earlier throws UninitializedPropertyAccessException.
 * Calling load again replaces all five.
 */
package net.quamera.kmp.business.onboarding.android.external

import android.app.Activity

import net.quamera.kmp.business.onboarding.logic.networking.base.HttpRequestInterface
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsSender

object OnboardingExternalSupplier {
    /**
     * Private setters leave load as the only way to assign these, so all five are always set
     * together.
     */
    lateinit var httpRequestInterfaceSupplier: () -> HttpRequestInterface
        private set
    lateinit var cacheResolverSupplier: () -> CacheResolver
        private set
    lateinit var analyticsSenderSupplier: () -> AnalyticsSender
        private set
    /**
     * Takes an Activity, so a separate resolver can be built for each activity that asks.
     */
    lateinit var utilsResolverSupplier: (activity: Activity) -> UtilsResolver
        private set
    lateinit var externalToolsResolverSupplier: (activity: Activity) -> ExternalToolsResolver
        private set

    fun load(
        httpRequestInterfaceSupplier: () -> HttpRequestInterface,
        cacheResolverSupplier: () -> CacheResolver,
        analyticsSenderSupplier: () -> AnalyticsSender,
        utilsResolverSupplier: (activity: Activity) -> UtilsResolver,
        externalToolsResolverSupplier: (activity: Activity) -> ExternalToolsResolver,
    ) {
        this.httpRequestInterfaceSupplier = httpRequestInterfaceSupplier
        this.cacheResolverSupplier = cacheResolverSupplier
        this.analyticsSenderSupplier = analyticsSenderSupplier
        this.utilsResolverSupplier = utilsResolverSupplier
        this.externalToolsResolverSupplier = externalToolsResolverSupplier
    }
}
