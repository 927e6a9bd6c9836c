/*
 * Deeplink callback run with POS settings: it opens the platform fee settings screen, tagged with
 * the "deeplink" source, only when PosUtils reports the screen as accessible for that POS and
 * cache.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.payments.PlatformFeeSettingsViewModel
import net.quamera.business.utils.pos.PosUtils

internal class DeeplinkOpenPlatformFeeSettings(
    val cacheResolver: CacheResolver,
    val viewModel: BaseViewModel<*>,
) : Function1<PosSettingsResponse, Unit> {
    override fun invoke(posSettingsResponse: PosSettingsResponse) {
        if (PosUtils.isPlatformFeeSettingsAccessible(
                posSettingsResponse.pos,
                cacheResolver
            )
        ) {
            // Even with access granted, a null pos or null platform fee skips navigation silently,
            // because the fee itself is handed to the screen.
            posSettingsResponse.pos?.platformFee?.let { platformFee ->
                viewModel.navigateTo(
                    PlatformFeeSettingsViewModel.EntryDataObject(
                        platformFee,
                        "deeplink",
                    )
                )
            }
        }
    }
}
