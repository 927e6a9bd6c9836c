/*
 * Sets up the shared Segment client: it picks the sandbox or live key by the current server, then
 * passes the key, every SegmentEvent entry, the AppsFlyer and destination-filter plugins, and
 * lambdas over EventUtils for user id and traits to SegmentCommonUtils.
 */
package net.quamera.business.utils.analytics

import android.content.Context
import com.segment.analytics.kotlin.destinations.appsflyer.AppsFlyerDestination
import com.segment.analytics.plugins.DestinationFilters
import net.quamera.business.R
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.common.base.utils.analytics.SegmentCommonUtils

object SegmentUtils {

    @JvmStatic
    fun init(context: Context){
        // A null server counts as live, so the live key is then used.
        val isDev = Request.server?.isDev ?: false
        val key = context.getString(if (isDev) R.string.segment_new_token_sandbox else R.string.segment_new_token_live)
        SegmentCommonUtils.init(
            key = key,
            context = context,
            events = SegmentEvent.entries,
            destinations = listOf(AppsFlyerDestination(context), DestinationFilters()),
            getUserId = { EventUtils.getUserId() },
            getTraits = { EventUtils.getSegmentUserTraits() },
        )
    }

}
