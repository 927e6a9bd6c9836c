package ai.priledex.chat.api

import com.apollographql.apollo.api.Query

/**
 * Root data of the WidgetConfig query; widgetConfig is null when the instance has none.
 */
data class WidgetConfigData(
    val widgetConfig: WidgetConfig?
) : Query.Data {

    override fun toString(): String = "Data(widgetConfig=$widgetConfig)"
}
