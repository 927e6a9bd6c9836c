/*
 * Copies the decimal input's price into the checkout activity's custom amount after each text
 * change.
 */
package net.quamera.business.activities.pos.checkout

import android.text.Editable
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.views.DecimalInputView

class CustomAmountWatcher(
    private val activity: PosCheckoutActivity,
    private val view: DecimalInputView
) : AfterTextChangedWatcher() {

    override fun afterTextChanged(s: Editable) {
        activity.apply {
            customAmount = view.price
            // a change flagged by clearCustomAmountAfterChange keeps no custom amount
            if (clearCustomAmountAfterChange) {
                customAmount = null
            }
            // The flag resets on every change, so setting it clears only the next change, and
            // later edits are kept again.
            clearCustomAmountAfterChange = false
        }
    }

}
