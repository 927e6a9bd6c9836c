/*
 * Drops the error response code and calls the no-argument error callback.
 */
package net.quamera.business.utils.subscription

private class NonceFailureCallback(
    private val mErrorCallback: () -> Unit
) : (Int?) -> Unit {

    override fun invoke(errorResponseCode: Int?) = mErrorCallback.invoke()

}
