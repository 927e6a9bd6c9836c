/*
 * Click callback that passes the banner type from its BannerResponse to
 * SettingsActivity.onBannerClicked.
 */
package net.quamera.business.activities.settings

import net.quamera.business.lib.connection.response.business.banner.BannerResponse

private class BannerClick(
    private val activity: SettingsActivity,
    private val response: BannerResponse
) : () -> Unit {
    override fun invoke() {
        activity.onBannerClicked(type = response.bannerType)
    }
}
