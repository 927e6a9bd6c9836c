/*
 * Shows a header row with a note and two labels, and passes taps on the note, the note label and
 * the questions label to callbacks carried in Params. The row stays empty and has no listeners
 * until assign is called.
 */
package net.quamera.business.views.service

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewServiceQuestionsHeaderItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class ServiceQuestionsHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated once, at construction, so the child views already exist when assign
     * runs.
     */
    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_service_questions_header_item) as ViewServiceQuestionsHeaderItemBinding

    /**
     * Each call replaces all three listeners, so a reused view answers only to the callbacks from
     * the latest Params.
     */
    fun assign(params: Params) {
        with(binding) {
            note.setText(params.message)
            noteLabel.setOnClickListener { params.onNoteLabelClick() }
            note.setOnClickListener { params.onNoteClick() }
            questionsLabel.setOnClickListener { params.onQuestionsLabelClick() }
        }
    }

    /**
     * viewType defaults to 0, while the question row's Params defaults to 1, so the two row kinds
     * differ unless set otherwise.
     */
    data class Params(
        override val viewType: Int = 0,
        val message: String? = null,
        val onNoteLabelClick: ItemViewParamsOnClickListener,
        val onNoteClick: ItemViewParamsOnClickListener,
        val onQuestionsLabelClick: ItemViewParamsOnClickListener
    ) : AdapterItemViewParams()
}
