/*
 * Copies the decimal input's price into the activity's custom amount after each text change,
 * unless a one-shot flag asks that this change clear it instead.
 */
package net.quamera.business.activities.pos

import android.text.Editable

import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.views.DecimalInputView

class CustomAmountWatcher(
    private val activity: PosCheckoutActivity,
    private val view: DecimalInputView
) : AfterTextChangedWatcher() {

    override fun afterTextChanged(s: Editable?) {
        activity.customAmount = view.price
        if (activity.clearCustomAmountAfterChange) {
            activity.customAmount = null
        }
        // Reset here so only the one change after the flag is set gets cleared.
        activity.clearCustomAmountAfterChange = false
    }

}
