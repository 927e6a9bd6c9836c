/*
 * Decides once whether the device counts as mobile and caches that answer under a fixed key, so
 * later calls answer at once through the callback. On a cache miss it launches a coroutine. It
 * first checks a resource flag and the screen's physical diagonal, then looks for a folding
 * feature in the window layout info. It reports the result to Datadog, stores it and then invokes
 * the callback.
 */
package net.quamera.business.utils

import android.os.Build
import android.util.DisplayMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.window.layout.FoldingFeature
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import kotlin.math.hypot

object IsMobileStateUtils {

    //region LOGIC

    @JvmStatic
    fun resolveIsMobileState(
        coroutineScope: CoroutineScope,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        utilsResolver: UtilsResolver,
        externalToolsResolver: ExternalToolsResolver,
        callback: (Boolean) -> Unit,
    ) {
        // Identify quick return state
        if (cacheResolver.containsInCache("is_mobile_v2")) {
            // A cache hit calls back synchronously, before this function returns, while a miss
            // calls back later from the coroutine.
            callback.invoke(cacheResolver.getBoolean("is_mobile_v2", false))
            return
        }

        // Main.immediate runs the coroutine without redispatching when the caller is already on
        // the main thread.
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            // Identify device type (mobile or tablet); foldable check runs only when the screen isn't small
            val isMobile = isSmallScreen(resourcesResolver) || isFoldable(utilsResolver)

            // Report event
            externalToolsResolver.datadogReportRumCustomAction(
                action = DatadogUtils.RumCustomAction.MOBILE_STATE_RESOLVED,
                attributes = mapOf(
                    DatadogUtils.RumCustomAttribute.IS_MOBILE to isMobile,
                    DatadogUtils.RumCustomAttribute.DEVICE_BRAND to Build.MANUFACTURER,
                    DatadogUtils.RumCustomAttribute.DEVICE_MODEL to Build.MODEL,
                ),
            )

            // Save and return
            cacheResolver.commitBoolean("is_mobile_v2", isMobile)

            // The result is committed to the cache before the callback, so a call made from inside
            // the callback takes the cached path.
            callback.invoke(isMobile)
        }
    }

    private fun isSmallScreen(resourcesResolver: ResourcesResolver): Boolean {
        // Small means the resource flag is set and the diagonal is under 8 inches, so a large
        // display with the flag set still goes on to the foldable check.
        return resourcesResolver.getBoolean(R.bool.isMobile) && !isTabletSizedScreen(resourcesResolver)
    }

    private fun isTabletSizedScreen(resourcesResolver: ResourcesResolver): Boolean {
        val displayMetrics: DisplayMetrics = resourcesResolver.getDisplayMetrics()
        // Example: 1080x2400 px at 400 dpi on both axes gives 2.7 and 6.0 inches, a diagonal of
        // about 6.58, which is below 8.0 and so not tablet-sized.
        val dx = displayMetrics.widthPixels.toDouble() / displayMetrics.xdpi
        val dy = displayMetrics.heightPixels.toDouble() / displayMetrics.ydpi
        val screenInches = hypot(dx, dy)

        return screenInches >= TABLET_MIN_DIAGONAL_INCHES
    }

    private suspend fun isFoldable(utilsResolver: UtilsResolver): Boolean {
        // Waits up to 3000 ms for the first layout info, and a timeout, an empty flow or no
        // folding feature all give false.
        return withTimeoutOrNull(timeMillis = LAYOUT_INFO_TIMEOUT) {
            val layoutInfo = utilsResolver.getWindowLayoutInfoFlow().firstOrNull()

            layoutInfo?.displayFeatures?.run {
                isNotEmpty() && any { it is FoldingFeature }
            }
        } ?: false
    }

    //endregion LOGIC

    //region CONFIG

    const val LAYOUT_INFO_TIMEOUT = 3000L
    private const val TABLET_MIN_DIAGONAL_INCHES = 8.0

    //endregion CONFIG
}
