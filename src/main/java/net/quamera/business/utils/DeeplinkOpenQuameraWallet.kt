/*
 * Deeplink callback that opens the wallet screen from POS settings, passing the POS, whether the
 * wallet mode is for staffers, and the deeplink entrance path for analytics.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.booksywallet.QuameraWalletViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants

internal class DeeplinkOpenQuameraWallet(
    val cacheResolver: CacheResolver,
    val viewModel: BaseViewModel<*>,
) : Function1<PosSettingsResponse, Unit> {
    override fun invoke(posSettingsResponse: PosSettingsResponse) {
        val pos = posSettingsResponse.pos
        // A null pos ends here silently, since the screen needs it.
        if (pos != null) {
            // The mode comes from the cache, not the response; when it is not available nothing is
            // opened.
            val quameraWalletMode = QuameraWalletUtils.getQuameraWalletMode(cacheResolver)
            if (quameraWalletMode.isAvailable) {
                viewModel.navigateTo(
                    QuameraWalletViewModel.EntryDataObject(
                        quameraWalletMode.isForStaffers,
                        pos,
                        entrancePath = AnalyticsConstants.QuameraWalletEntrancePath.DEEPLINK,
                    )
                )
            }
        }
    }
}
