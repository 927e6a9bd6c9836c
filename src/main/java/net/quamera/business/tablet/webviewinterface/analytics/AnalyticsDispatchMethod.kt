package net.quamera.business.tablet.webviewinterface.analytics

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.RealAnalyticsResolver

/**
 * [WebViewInterfaceMethod] for reporting given [AnalyticsDispatchInputData.eventName] through [AnalyticsResolver].
 * Passes [AnalyticsDispatchInputData.properties] as params for the given tracking event.
 */
class AnalyticsDispatchMethod(private val analyticsResolver: AnalyticsResolver = RealAnalyticsResolver)
    : WebViewInterfaceMethod<AnalyticsDispatchInputData, Unit>() {

    /**
     * Null input is forwarded as is, unlike AuthLoginMethod, which skips it; handling a missing
     * event is left to the resolver.
     */
    override fun process(inputData: AnalyticsDispatchInputData?) {
        analyticsResolver.reportEventFromWebView(inputData)
    }
}
