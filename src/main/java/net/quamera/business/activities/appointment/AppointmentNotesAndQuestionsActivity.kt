/*
 * Shows an appointment's notes and service questions as one list and sends every edit back to
 * AppointmentNotesAndQuestionsViewModel. confViews attaches the inner adapter and wires the header
 * and save button to the view model. observeViewModel pushes the button text, its enabled state
 * and the list items from LiveData into the views. The adapter builds a header for view type 0 and
 * a question input for any other type, and both forward their changes to the view model.
 */
package net.quamera.business.activities.appointment

import android.text.Editable
import android.text.InputType
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityAppointmentNotesAndQuestionsBinding
import net.quamera.business.mvvm.appointment.AppointmentNotesAndQuestionsViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.ServiceQuestionInputView
import net.quamera.business.views.appointment.AppointmentNotesAndQuestionsHeaderView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class AppointmentNotesAndQuestionsActivity : BaseBindingViewModelActivity<AppointmentNotesAndQuestionsViewModel, ActivityAppointmentNotesAndQuestionsBinding>() {

    override fun layoutRes(): Int = R.layout.activity_appointment_notes_and_questions
    /**
     * Created with the activity and kept for its lifetime, so items observed later replace the
     * data of this one instance.
     */
    private val adapter = QuestionsAdapter()

    override fun observeViewModel() {
        with(viewModel) {
            buttonText.observe(this@AppointmentNotesAndQuestionsActivity) {
                binding.save.text = it
            }
            shouldEnableSave.observe(this@AppointmentNotesAndQuestionsActivity) {
                binding.save.isEnabled = it
            }
            // Each emission carries the new items and whether to redraw. With false, the adapter's
            // data is replaced silently, so views already on screen, including an input being
            // typed into, are not rebound.
            viewParams.observe(this@AppointmentNotesAndQuestionsActivity) { (newItems, withNotify) ->
                adapter.setItems(items = newItems, withNotify = withNotify)
            }
        }
    }

    override fun confViews() {
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = WideLinearLayoutManager(this@AppointmentNotesAndQuestionsActivity)
            header.setListener {
                viewModel.backPressed()
            }
            save.setOnClickListener {
                viewModel.onSaveClicked()
            }
        }
    }

    inner class QuestionsAdapter : RecyclerView.Adapter<ViewHolder>() {

        private val data = arrayListOf<AdapterItemViewParams>()

        /**
         * Copies the given items into its own list, so later changes to the caller's list do not
         * reach the adapter until setItems runs again.
         */
        fun setItems(items: ArrayList<AdapterItemViewParams>, withNotify: Boolean) {
            data.clear()
            data.addAll(items)

            if (withNotify) {
                notifyDataSetChanged()
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The item's viewType is narrowed to Int, and a value of 0 selects the header holder
            // below.
            return data[position].viewType.toInt()
        }

        override fun getItemCount(): Int = data.size

        // View type 0 is the notes header, every other type is a question
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
            if (viewType != 0) {
                // Question inputs take plain text with sentence capitalisation, and each gets a
                // top margin of offset_12dp.
                val view = ServiceQuestionInputView(this@AppointmentNotesAndQuestionsActivity).apply {
                    setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT)
                    layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.offset_12dp)
                    }
                    addTextChangedListener(
                        object : AfterTextChangedWatcher() {
                            override fun afterTextChanged(answear: Editable?) {
                                // The watcher is attached once when the view is created, so the
                                // position comes from the view's tag at the time of typing. If the
                                // tag is not an Int, the change is dropped.
                                val tagValue = tag as? Int
                                if (tagValue != null) {
                                    viewModel.onAnswerChanged(answer = answear.toString(), position = tagValue)
                                }
                            }
                        }
                    )
                }
                QuestionViewHolder(view = view)
            } else {
                val view = AppointmentNotesAndQuestionsHeaderView(this@AppointmentNotesAndQuestionsActivity).apply {
                    // Header callbacks forward both notes and the highlight toggle straight to the
                    // view model.
                    onInternalNoteChanged = { internalNote ->
                        viewModel.onInternalNoteChanged(internalNote = internalNote)
                    }
                    onBusinessNoteChanged = { businessNote ->
                        viewModel.onBusinessNoteChanged(businessNote = businessNote)
                    }
                    onIsHighlightedChanged = {
                        viewModel.onIsHighlightedChanged()
                    }
                }
                HeaderViewHolder(view = view)
            }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            if (viewHolder is QuestionViewHolder) {
                // Items must match their view type: type 0 needs header Params and any other type
                // needs question Params, or the cast throws.
                viewHolder.view.assign(data[position] as ServiceQuestionInputView.Params)
            } else if (viewHolder is HeaderViewHolder) {
                viewHolder.view.assign(data[position] as AppointmentNotesAndQuestionsHeaderView.Params)
            }
        }

        inner class HeaderViewHolder(
            val view: AppointmentNotesAndQuestionsHeaderView
        ) : ViewHolder(view)

        inner class QuestionViewHolder(
            val view: ServiceQuestionInputView
        ) : ViewHolder(view)
    }
}
