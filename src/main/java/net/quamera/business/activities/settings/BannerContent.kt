/*
 * Composable callback that draws an InfoBanner from the given params, with 16dp horizontal and
 * 12dp vertical padding.
 */
package net.quamera.business.activities.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.banners.InfoBanner
import net.quamera.common.ui.banners.InfoBannerParams

private class BannerContent(
    private val params: InfoBannerParams
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoBanner(
            params = params,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}
