/*
 * Turns the callback-based onboarding request into a suspending call. The request is made through
 * the view model's endpoint and resolved by the view model, and the coroutine resumes exactly
 * once: with a built QuameraPayOnboardingData on success, or with null on error. Cancelling the
 * coroutine also cancels the request.
 */
package net.quamera.business.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.business.lib.connection.request.business.booksypay.QuameraPayRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethodsParams
import net.quamera.common.base.utils.safeLet
import kotlin.coroutines.resume

object QuameraPayUtils {

    suspend fun requestQuameraPayOnboarding(
        viewModel: BaseViewModel<*>,
        businessId: Int
    ): QuameraPayOnboardingData? {
        return suspendCancellableCoroutine { cancellableContinuation ->
            val call = viewModel.getRequestEndpoint(QuameraPayRequest::class.java).getQuameraPayOnboarding(businessId)
            // This is registered before resolve starts, so a cancellation while the request is in
            // flight also cancels the network call. The isActive checks in both callbacks stop a
            // resume after the continuation has already been cancelled.
            cancellableContinuation.invokeOnCancellation { call.cancel() }
            viewModel.resolve(
                request = call,
                onSuccess = { response ->
                    if (cancellableContinuation.isActive) {
                        // An empty payment-method list becomes null before it reaches safeLet, so
                        // an empty list and a missing one are handled the same way. line2 is
                        // passed through unchecked.
                        cancellableContinuation.resume(
                            QuameraPayOnboardingData(
                                quameraPayPaymentMethodsParams = safeLet(
                                    response.paymentMethods?.ifEmpty { null },
                                    response.line1
                                ) { availablePaymentMethods, line1 ->
                                    QuameraPayPaymentMethodsParams.create(availablePaymentMethods, line1, response.line2)
                                },
                                helpCenterUrl = response.helpCenterUrl,
                                pricingDetails = response.pricingDetails
                            )
                        )
                    }
                },
                onError = {
                    if (cancellableContinuation.isActive) {
                        // Every failure gives the same null result. No error detail reaches the
                        // caller, and a successful response always produces a non-null object.
                        cancellableContinuation.resume(null)
                    }
                }
            )
        }
    }

    data class QuameraPayOnboardingData(
        val quameraPayPaymentMethodsParams: QuameraPayPaymentMethodsParams?,
        val helpCenterUrl: String?,
        val pricingDetails: String?,
    )

}
