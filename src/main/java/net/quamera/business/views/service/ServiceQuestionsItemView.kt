/*
 * Shows one question row. assign writes the question text, keeps the row's list position and sends
 * taps on the question to an optional callback in Params.
 */
package net.quamera.business.views.service

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewServiceQuestionsItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class ServiceQuestionsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_service_questions_item) as ViewServiceQuestionsItemBinding
    /**
     * Null until the first assign, and set only there from Params.position.
     */
    private var positionInList: Int? = null

    fun assign(params: Params) {
        with(binding) {
            question.setText(params.question)
            positionInList = params.position
            // The listener is set even when onClick is null; in that case a tap does nothing.
            question.setOnClickListener { params.onClick?.invoke() }
        }
    }

    /**
     * position is a var, so it can change after the Params is built, but the view only reads it
     * when assign runs.
     */
    data class Params(
        override val id: Int? = null,
        override val viewType: Int = 1,
        val question: String,
        var position: Int = 0,
        override val onClick: ItemViewParamsOnClickListener?
    ) : AdapterItemViewParams()

}
