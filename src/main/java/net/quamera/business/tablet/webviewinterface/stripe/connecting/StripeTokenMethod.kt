package net.quamera.business.tablet.webviewinterface.stripe.connecting

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class StripeTokenMethod : WebViewInterfaceMethod<StripeTokenInputData, Unit>() {

    override fun process(inputData: StripeTokenInputData?) {
        // Hands the token to the helper's token provider. A missing token, helper or provider
        // means the token is dropped without any result.
        inputData?.token?.let { token ->
            stripeHelper?.stripeTokenProvider?.postCallback(token)
        }
    }
}
