/*
 * Handles the reply to the footer request on the UI thread. It always hides the progress dialog.
 * An error goes to the fragment's exception parser along with the original params. Otherwise it
 * stores a deep copy of the returned account holder and moves on to the next fragment.
 */
package net.quamera.business.fragments.kyc

import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.utils.deepCopy

internal class KycBankAccountFooterResultListener(
    private val fragment: KycBankAccountFragment,
    private val params: MarketPayParams,
) : RequestResultListener {
    override fun onRequestResultReady(response: BaseResponse?) {
        fragment.contextActivity.runOnUiThread {
            fragment.hideProgressDialog()

            // A null response only dismisses the progress dialog, with no navigation and no error
            // shown.
            if (response != null) {
                if (response.hasException()) {
                    fragment.parseException(response.exception, params)

                    return@runOnUiThread
                }

                fragment.accountHolder = (response as MarketPayResponse).accountHolder.deepCopy()!!

                fragment.selectNextFragment(params)
            }
        }
    }
}
