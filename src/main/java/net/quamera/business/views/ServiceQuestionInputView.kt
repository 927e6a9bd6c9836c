/*
 * An input with a label, filled from an adapter item's Params: assign copies the hint, text and
 * IME options and stores the item's position in the view's tag.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ServiceQuestionInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : InputWithLabelView(context, attrs) {

    fun assign(params: Params) {
        setHintAndLabel(params.hint)
        setText(params.text)
        setImeOptions(params.imeOptions)
        tag = params.position
    }

    class Params(
            override val viewType: Int,
            val hint: String?,
            val text: String?,
            val position: Int,
            val imeOptions: Int
    ) : AdapterItemViewParams()
}
