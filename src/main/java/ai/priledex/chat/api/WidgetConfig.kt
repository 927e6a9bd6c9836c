/*
 * Widget settings: a status value and a whitelabel flag.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.status.ApiWidgetStatus

data class WidgetConfig(
    val status: ApiWidgetStatus,
    val whitelabel: Boolean
)
