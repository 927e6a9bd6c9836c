/*
 * Forwards a no-argument failure as an error with null code and message.
 */
package net.quamera.business.utils.subscription

private class DefaultErrorCallback(
    private val mErrorCallback: (Int?, String?) -> Unit
) : () -> Unit {

    override fun invoke() {
        mErrorCallback(null, null)
    }

}
