package net.quamera.business.tablet.webviewinterface.stripe.connecting

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeTokenMethod : WebViewInterfaceMethod<StripeTokenInputData, Unit>() {

    override fun process(inputData: StripeTokenInputData?) {
        // Hands the token to the helper's token provider, which fails the pending request when the
        // token is missing. A missing helper means the answer is dropped without any result.
        stripeHelper?.stripeTokenProvider?.postCallback(inputData?.token)
    }
}
