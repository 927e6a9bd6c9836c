package ai.priledex.chat.api

import ai.priledex.obfs.status.Status2

/**
 * Shape of widgetConfig { status whitelabel }. Neither field is nullable.
 */
data class WidgetConfig(
    val status: Status2,
    val whitelabel: Boolean
)
