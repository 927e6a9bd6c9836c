/*
 * Wraps one ApolloDependencies instance as a widget config holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ApolloDependencies

internal class WidgetConfigHolder(
    val widgetConfigRepository: ApolloDependencies
)
