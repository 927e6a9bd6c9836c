/*
 * Receives the labels reply on the UI thread. It hides the progress dialog and shows a toast for
 * an error response. Otherwise it stores the label tree and its business bank-account subset, then
 * configures the fragment's views.
 */
package net.quamera.business.fragments.kyc

import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.utils.UiUtils

internal class KycBankAccountMarketPayLabelsListener(
    private val fragment: KycBankAccountFragment
) : RequestResultListener {
    override fun onRequestResultReady(response: BaseResponse?) {
        fragment.contextActivity.runOnUiThread {
            fragment.hideProgressDialog()

            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(fragment.contextActivity, response)

                    return@runOnUiThread
                }

                fragment.labelsTree = (response as MarketPayResponse).labels
                fragment.bankLabels = fragment.labelsTree?.business?.bankAccount

                // confViews runs only after both label fields are assigned, so it sees the newly
                // loaded labels rather than any earlier ones.
                fragment.confViews()
            }
        }
    }
}
