/*
 * Queries the widget configuration over the authenticated client and maps it to WidgetConfig. The
 * whitelabel value passes through unchanged and the API status is translated to WidgetStatus.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.WidgetConfigData
import ai.priledex.chat.api.WidgetConfigQuery
import ai.priledex.obfs.status.ApiWidgetStatus
import ai.priledex.obfs.chat.WidgetConfig
import ai.priledex.obfs.chat.WidgetStatus

internal class WidgetConfigFetcher(
    private val deps: ApolloDependencies,
) {

    suspend fun fetch(): WidgetConfig {
        val request = WidgetConfigQuery()
        val data = deps.authenticatedApolloClientProvider.getClient().let {
            ApolloExecutor.executeQuery(client = it, query = request) as WidgetConfigData
        }

        // A null widgetConfig throws IllegalStateException instead of falling back to defaults.
        val widgetConfig = data.widgetConfig
            ?: error("widget config not present in WidgetConfigQuery.Data")
        val whitelabel = widgetConfig.whitelabel
        // This when has no else branch, so it must list every ApiWidgetStatus constant. A new
        // constant fails compilation until it is mapped. For example, OUT_OF_ORDER stays
        // OUT_OF_ORDER.
        val status = when (widgetConfig.status) {
            ApiWidgetStatus.ACTIVE -> WidgetStatus.ACTIVE
            ApiWidgetStatus.OUT_OF_ORDER -> WidgetStatus.OUT_OF_ORDER
            // Statuses unknown to this client are treated as active.
            ApiWidgetStatus.UNKNOWN__ -> WidgetStatus.ACTIVE
        }
        return WidgetConfig(whitelabel, status)
    }
}
