// Stand-in for Segment's DestinationFilters plugin (not served by the registry). The filter rules come
// from the workspace's settings service, which can't be reached, so there are no rules and every event
// passes unchanged.
package com.segment.analytics.plugins

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.platform.Plugin

class DestinationFilters : Plugin {
    override val type: Plugin.Type = Plugin.Type.Before
    override lateinit var analytics: Analytics

    override fun execute(event: BaseEvent): BaseEvent = event
}
