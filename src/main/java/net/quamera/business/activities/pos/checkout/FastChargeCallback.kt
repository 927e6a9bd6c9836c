/*
 * When a fast charge returns its result string, hides the progress dialog and saves the
 * transaction under the payment type given at construction.
 */
package net.quamera.business.activities.pos.checkout

class FastChargeCallback(
    private val activity: PosCheckoutActivity,
    private val paymentType: String
) : (String) -> Unit {

    override fun invoke(result: String) {
        activity.hideProgressDialog()
        activity.requestSaveFastChargeTransaction(paymentType, result)
    }

}
