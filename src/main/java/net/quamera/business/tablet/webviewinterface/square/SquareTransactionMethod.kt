/*
 * Charges an amount through the Square point-of-sale app for the web view and reports the outcome
 * back. The process method registers a result callback, builds a charge request from the input,
 * and launches Square's charge intent. When the matching activity result returns, onActivityResult
 * turns it into a status with either a transaction id or an error description and posts it.
 */
package net.quamera.business.tablet.webviewinterface.square

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

import com.squareup.sdk.pos.ChargeRequest
import com.squareup.sdk.pos.CurrencyCode

import net.quamera.business.QuameraApplication
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class SquareTransactionMethod : WebViewInterfaceMethod<SquareTransactionInputData, SquareTransactionOutputData>() {

    override fun process(inputData: SquareTransactionInputData?) {
        // Registered before the charge activity launches so its result reaches onActivityResult.
        // It is set even when inputData is null, and then nothing is launched or posted.
        setOnActivityResultCallback { onActivityResult(it) }

        inputData?.let {
            try {
                // A currency code that names no CurrencyCode constant makes valueOf throw
                // IllegalArgumentException, which posts a failed status instead of launching.
                val request = ChargeRequest.Builder(
                        it.squareTotal,
                        CurrencyCode.valueOf(it.currencyCode ?: "")
                ).build()
                val intent = QuameraApplication.getSquarePosClient().createChargeIntent(request)
                activity.startActivityForResult(intent, CHECKOUT_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
            } catch (e: IllegalArgumentException) {
                postResultToWebView(SquareTransactionOutputData(SquareTransactionOutputData.STATUS_FAILED))
            }
        }
    }

    private fun onActivityResult(result: Triple<Int, Int, Intent?>) {
        val (requestCode, resultCode, data) = result

        // Results for other request codes are ignored and post nothing.
        if (requestCode == CHECKOUT_REQUEST_CODE) {
            val outputData = when {
                // A null data intent counts as a failure whatever the result code, since there is
                // nothing to parse.
                data == null -> {
                    SquareTransactionOutputData(
                        SquareTransactionOutputData.STATUS_FAILED
                    )
                }

                resultCode == Activity.RESULT_OK -> {
                    val success = QuameraApplication.getSquarePosClient().parseChargeSuccess(data)
                    SquareTransactionOutputData(
                        SquareTransactionOutputData.STATUS_SUCCESS,
                        success.clientTransactionId
                    )
                }

                else -> {
                    val error = QuameraApplication.getSquarePosClient().parseChargeError(data)

                    SquareTransactionOutputData(
                        SquareTransactionOutputData.STATUS_FAILED,
                        errorDescription = error.debugDescription
                    )
                }
            }

            postResultToWebView(outputData)
        }
    }

    companion object {
        private const val CHECKOUT_REQUEST_CODE = 2
    }

}
