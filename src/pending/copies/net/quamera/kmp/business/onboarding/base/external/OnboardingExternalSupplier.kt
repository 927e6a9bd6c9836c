package net.quamera.kmp.business.onboarding.base.external

import android.app.Activity
import net.quamera.kmp.business.onboarding.analytics.AnalyticsSender
import net.quamera.kmp.business.onboarding.api.base.HttpRequestInterface
import net.quamera.kmp.business.onboarding.base.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.base.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.UtilsResolver

/**
 * Object used to suppli external classess (for Android modules) to the onboarding library.
 */
object OnboardingExternalSupplier {
    /**
     * Reading any of these before load throws UninitializedPropertyAccessException. Private
     * setters mean load is the only way to assign them.
     */
    lateinit var httpRequestInterfaceSupplier: () -> HttpRequestInterface
        private set
    lateinit var cacheResolverSupplier: () -> CacheResolver
        private set
    lateinit var analyticsSenderSupplier: () -> AnalyticsSender
        private set
    /**
     * These two take an Activity, so a resolver can only be built once an Activity is at hand.
     * Each call of a supplier may return a new instance.
     */
    lateinit var utilsResolverSupplier: (Activity) -> UtilsResolver
        private set
    lateinit var externalToolsResolverSupplier: (Activity) -> ExternalToolsResolver
        private set

    /**
     * Loading onboarding library dependencies.
     * @param httpRequestInterfaceSupplier resolve dependency for (HttpRequestInterface).
     * @param cacheResolverSupplier resolve dependency for (CacheResolver).
     * @param analyticsSenderSupplier resolve dependency for (AnalyticsSender).
     * @param utilsResolverSupplier resolve dependency for (UtilsResolver).
     * @param externalToolsResolverSupplier resolve dependency for (ExternalToolsResolver).
     */
    fun load(
        httpRequestInterfaceSupplier: () -> HttpRequestInterface,
        cacheResolverSupplier: () -> CacheResolver,
        analyticsSenderSupplier: () -> AnalyticsSender,
        utilsResolverSupplier: (Activity) -> UtilsResolver,
        externalToolsResolverSupplier: (Activity) -> ExternalToolsResolver,
    ) {
        // Every call replaces all five suppliers at once, so a second load overrides the first
        // completely.
        this.httpRequestInterfaceSupplier = httpRequestInterfaceSupplier
        this.cacheResolverSupplier = cacheResolverSupplier
        this.analyticsSenderSupplier = analyticsSenderSupplier
        this.utilsResolverSupplier = utilsResolverSupplier
        this.externalToolsResolverSupplier = externalToolsResolverSupplier
    }

}
