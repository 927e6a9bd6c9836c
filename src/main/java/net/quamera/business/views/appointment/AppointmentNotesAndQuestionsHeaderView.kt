/*
 * Shows an appointment's customer note, editable internal and business notes, a questions label
 * and a highlight star, and passes edits and star clicks on to callers. Callers fill it either
 * from ready-made Params through assign or from AppointmentDetails through assignAppointment,
 * which works out visibility itself. Events go both to the Listener given to setListener and to
 * three optional lambdas; while these are null, events are dropped. The star icon changes only
 * through setHighlight or a fill call, so whoever handles a click must set the new state back.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentNotesAndQuestionsHeaderBinding
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class AppointmentNotesAndQuestionsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Set through setListener; it gets the combined notes-changed and star-click events.
     */
    private var listener: Listener? = null
    var onInternalNoteChanged: ((String) -> Unit)? = null
    var onBusinessNoteChanged: ((String) -> Unit)? = null
    var onIsHighlightedChanged: (() -> Unit)? = null

    private val binding: ViewAppointmentNotesAndQuestionsHeaderBinding = DataBindingUtils.inflateView(this, R.layout.view_appointment_notes_and_questions_header)

    /**
     * One watcher is shared by both note fields, so an edit to either one gives the same
     * onNotesChanged call, with no hint of which field changed.
     */
    private val textWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable) {
            listener?.onNotesChanged()
        }
    }

    init {
        binding.internalNote.addTextChangedListener(textWatcher)
        binding.businessNote.addTextChangedListener(textWatcher)

        // Per-field watchers pass the new text to the lambdas, running alongside the shared
        // watcher added above.
        binding.internalNote.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                onInternalNoteChanged?.invoke(s.toString())
            }
        })
        binding.businessNote.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable?) {
                onBusinessNoteChanged?.invoke(s.toString())
            }
        })
        // Notifies the listener first, then the lambda; the icon itself is not toggled here.
        binding.isHighlighted.setOnClickListener {
            listener?.onIsHighlightedClick()
            onIsHighlightedChanged?.invoke()
        }
    }

    fun assign(params: Params) {
        // Uses the visibility flags and star drawable exactly as given, with no checks of its own.
        binding.customerNote.isVisible = params.isCustomerNoteVisible
        binding.customerNote.text = params.customerNote
        binding.internalNote.text = params.internalNote
        binding.businessNote.text = params.businessNote
        binding.questionsLabel.isVisible = params.isQuestionLabelVisible
        binding.isHighlighted.setImageResource(params.highlightResource)
    }

    fun setHighlight(isHighlighted: Boolean) {
        binding.isHighlighted.setImageResource(if(isHighlighted) R.drawable.star_black_fill else R.drawable.star_black_blank)
    }

    fun assignAppointment(
        appointmentDetails: AppointmentDetails,
        internalNote: String?,
        businessNote: String?,
        isHighlighted: Boolean,
    ) {
        // Blank counts as empty, so a note of only spaces hides the view; in that case the
        // previous text is left in place but hidden.
        if (appointmentDetails.customerNote.isNullOrBlank()) {
            binding.customerNote.visibility = View.GONE
        } else {
            binding.customerNote.text = appointmentDetails.customerNote
            binding.customerNote.visibility = View.VISIBLE
        }

        // These fields carry the watchers added in init, so filling them here may fire the same
        // change callbacks as a user edit.
        binding.internalNote.setText(internalNote)
        binding.businessNote.setText(businessNote)
        if (appointmentDetails.hasAnyQuestion()) {
            binding.questionsLabel.visibility = View.VISIBLE
        } else {
            binding.questionsLabel.visibility = View.GONE
        }
        setHighlight(isHighlighted)
    }

    fun getInternalNote() = binding.internalNote.text

    fun getBusinessNote() = binding.businessNote.text

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onIsHighlightedClick()
        fun onNotesChanged()
    }

    /**
     * Ready-made state for assign when the view is used as an adapter item; viewType is required
     * by AdapterItemViewParams.
     */
    class Params(
        override val viewType: Int,
        val customerNote: String?,
        val internalNote: String?,
        val businessNote: String?,
        val highlightResource: Int,
        val isQuestionLabelVisible: Boolean,
        val isCustomerNoteVisible: Boolean
    ) : AdapterItemViewParams()
}
