/*
 * Checkbox that keeps its own listener reference so it can change state silently. Toggling can be
 * blocked entirely, or only unchecking can be blocked. Params and assign bind adapter items
 * without firing the listener.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import net.quamera.common.base.viewparams.AdapterItemViewParams

class CustomCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {

    /**
     * Kept so setCheckedWithoutNotify can reattach the listener after detaching it.
     */
    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var checkableDisabled: Boolean = false
    private var notUncheckable: Boolean = false

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    override fun toggle() {
        // Refused when checking is disabled, or when unchecking is forbidden and the box is
        // checked; an unchecked box can still be checked. Direct isChecked assignments bypass this
        // check.
        if (!checkableDisabled && !(notUncheckable && this.isChecked)) {
            super.toggle()
        }
    }

    /**
     * The listener is detached around the assignment, so no change callback fires.
     */
    fun setCheckedWithoutNotify(isChecked: Boolean) {
        super.setOnCheckedChangeListener(null)
        this.isChecked = isChecked
        super.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun setCheckableEnabled(checkableEnabled: Boolean) {
        checkableDisabled = !checkableEnabled
    }

    fun setNotUncheckable(notUncheckable: Boolean) {
        this.notUncheckable = notUncheckable
    }

    /**
     * Uses the silent setter, so binding an item never triggers the listener.
     */
    fun assign(item: CustomCheckBox.Params) {
        setCheckedWithoutNotify(item.checked)
        text = item.text
    }

    class Params(val checked: Boolean, val text: String) : AdapterItemViewParams()
}
