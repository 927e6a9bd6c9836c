/*
 * Holds the inputs for the deposit toggle row and the fixed set of payment methods. Each method
 * ties together a title, a description and an optional icon resource.
 */
package net.quamera.business.views.compose.payments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.quamera.business.R

data class DepositRequiredParams(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean,
    val method: Method,
) {
    /**
     * iconRes defaults to null, so a method declared without a drawable gets no start icon in the
     * row.
     */
    enum class Method(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int, @DrawableRes val iconRes: Int? = null) {
        KEYED_IN_PAYMENT(
            R.string.collect_deposit_with_keyed_in_payment,
            R.string.collect_deposit_required_desc
        ),
        BLIK(
            R.string.collect_deposit_with_blik,
            R.string.collect_deposit_blik_desc,
            R.drawable.payments_blik
        )
    }
}
