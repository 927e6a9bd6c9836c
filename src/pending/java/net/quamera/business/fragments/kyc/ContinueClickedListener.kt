/*
 * Handles the server reply to a KYC personal-details submission on the UI thread: it hides the
 * progress dialog and then either reports the failure or updates the fragment's account holder and
 * moves on. A connection failure that carries a KycErrors body goes to fragment.parseException
 * together with the submitted params, and other failures show a toast. On success during setup,
 * the submitted individual or business data is stored through deepCopy. Otherwise the account
 * holder returned by the server replaces the fragment's one. A null response does nothing beyond
 * hiding the dialog.
 */
package net.quamera.business.fragments.kyc

import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycBusiness
import net.quamera.business.lib.data.business.kyc.KycIndividual
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.errors.KycErrors
import net.quamera.business.utils.deepCopy
import net.quamera.business.utils.UiUtils

internal class ContinueClickedListener(
    private val fragment: KycPersonalDetailsFragment,
    private val params: MarketPayParams
) : RequestResultListener {
    /**
     * Views and the fragment's state are touched, so all handling is posted to the activity's UI
     * thread.
     */
    override fun onRequestResultReady(response: BaseResponse?) {
        fragment.contextActivity.runOnUiThread(object : Runnable {
            override fun run() {
                fragment.hideProgressDialog()

                response?.let {
                    if (it.hasException()) {
                        // Only a RequestConnectionException can yield a parsed KycErrors model; if
                        // parsing gives null, the generic no-connection toast is shown instead.
                        if (it.exception is RequestConnectionException) {
                            (it.exception as RequestConnectionException).getErrorsAtModel(
                                KycErrors::class.java
                            )?.let { errorsResponse ->
                                fragment.parseException(errorsResponse.errors, params)
                            } ?: run {
                                UiUtils.showErrorToast(
                                    fragment.contextActivity,
                                    fragment.getContextString(R.string.no_connection_title)
                                )
                            }
                        } else {
                            UiUtils.showToastFromException(
                                fragment.contextActivity,
                                it
                            )
                        }
                    } else {
                        (response as MarketPayResponse)?.let { marketPayResponse ->
                            if (fragment.binding.isDuringSetup == true) {
                                when (fragment.clientType) {

                                    ClientType.Individual -> {
                                        // The cast is to the nullable type, so a null individual
                                        // in params leaves the field null rather than throwing.
                                        fragment.accountHolder.individual =
                                            deepCopy(params.individual) as KycIndividual?
                                    }

                                    else -> {
                                        fragment.accountHolder.business =
                                            deepCopy(params.business) as KycBusiness?
                                        fragment.initialShareholders?.let {
                                            // This runs only when both initialShareholders and the
                                            // copied business are non-null; wrapping in a new
                                            // ArrayList keeps the fragment's list and the account
                                            // holder's list as separate objects.
                                            fragment.accountHolder.business?.shareholders = ArrayList(
                                                it
                                            )
                                        }
                                    }
                                }
                            } else {
                                // The !! throws if deepCopy returns null, so a success response is
                                // expected to carry an account holder here.
                                fragment.accountHolder = deepCopy(marketPayResponse.accountHolder)!!
                            }
                        }
                        // Reached for every response without an exception, including after the
                        // setup branch, so navigation happens once the account holder is updated.
                        fragment.selectNextFragment()
                    }
                }
            }
        })
    }
}
