/*
 * Holds the editable notes, highlight flag and service question answers of one appointment and
 * turns them into adapter rows for a screen. start must run first: it fills data from the
 * appointment and keeps that appointment as the baseline for change detection. Each change handler
 * updates data and calls updateViews, which posts whether saving is allowed and a new row list.
 * Saving finishes with the edited values marked as ok, while going back finishes with an empty
 * result.
 */
package net.quamera.business.mvvm.appointment

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.ServiceQuestion
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.views.ServiceQuestionInputView
import net.quamera.business.views.appointment.AppointmentNotesAndQuestionsHeaderView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams

class AppointmentNotesAndQuestionsViewModel :
    BaseViewModel<AppointmentNotesAndQuestionsViewModel.EntryDataObject>() {

    /**
     * Unedited appointment used as the baseline in isAnythingChanged; lateinit, so any method
     * reading it before start throws.
     */
    private lateinit var appointmentDetails: AppointmentDetails

    val data = Data()

    /**
     * Working state edited by the handlers; customerNote is only displayed and has no change
     * handler.
     */
    data class Data(
        var customerNote: String? = null,
        var internalNote: String? = null,
        var businessNote: String? = null,
        var isHighlighted:Boolean = false,
        var questions: ArrayList<ServiceQuestion> = arrayListOf(),
    )

    val buttonText: MutableLiveData<String> = MutableLiveData()
    val shouldEnableSave: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The Boolean is true after start and the highlight toggle, and false after text edits.
     */
    val viewParams: MutableLiveData<Pair<ArrayList<AdapterItemViewParams>, Boolean>> =
        MutableLiveData()

    class EntryDataObject(
        var appointmentDetails: AppointmentDetails,
        var buttonText: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_NOTES_AND_QUESTIONS)

    class ExitDataObject(
        var internalNote: String? = null,
        var businessNote: String? = null,
        var questions: ArrayList<ServiceQuestion>? = null,
        var isHighlighted:Boolean = false,
    ) : BaseExitDataObject()

    companion object {
        // The header is always the single first row, followed by one TYPE_ITEM row per question.
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    override fun backPressed() {
        // Default fields and no applyResultOk, so nothing edited is returned.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        appointmentDetails = data.appointmentDetails
        this.data.customerNote = appointmentDetails.customerNote
        this.data.internalNote = appointmentDetails.businessSecretNote
        this.data.businessNote = appointmentDetails.businessNote
        this.data.isHighlighted = appointmentDetails.isHighlighted()
        // A null question list becomes empty, so data.questions is never null afterwards.
        this.data.questions = appointmentDetails.questions?.deepCopy() ?: arrayListOf()
        this.buttonText.postValue(data.buttonText)

        updateViews(true)
    }

    fun onSaveClicked() {
        // Null notes are returned as empty strings; questions is passed as the working list
        // itself.
        finishWithResult(
            ExitDataObject(
                internalNote = data.internalNote ?: "",
                businessNote = data.businessNote ?: "",
                questions = data.questions,
                isHighlighted = data.isHighlighted
            ).applyResultOk()
        )
    }

    fun onInternalNoteChanged(internalNote: String) {
        // The guard skips a repost when the reported text equals the stored one.
        if (this.data.internalNote != internalNote) {
            this.data.internalNote = internalNote
            updateViews(false)
        }
    }

    fun onBusinessNoteChanged(businessNote: String) {
        if (this.data.businessNote != businessNote) {
            this.data.businessNote = businessNote
            updateViews(false)
        }
    }

    /**
     * Flips unconditionally and asks for an adapter notify, since the header's star icon changes.
     */
    fun onIsHighlightedChanged() {
        this.data.isHighlighted = !this.data.isHighlighted
        updateViews(true)
    }

    /**
     * position indexes data.questions and must match the row's position, otherwise this throws.
     */
    fun onAnswerChanged(answer: String, position: Int) {
        if (data.questions[position].answer != answer) {
            data.questions[position].answer = answer
            updateViews(false)
        }
    }

    private fun updateViews(shouldNotifyAdapter: Boolean) {
        shouldEnableSave.postValue(isAnythingChanged())
        viewParams.postValue(getParams() to shouldNotifyAdapter)
    }

    private fun getParams(): ArrayList<AdapterItemViewParams> {
        val params = arrayListOf<AdapterItemViewParams>()

        val customerNote = data.customerNote
        val internalNote = data.internalNote
        val businessNote = data.businessNote
        val markAsImportant = if(data.isHighlighted) R.drawable.star_black_fill else R.drawable.star_black_blank
        // Read from the original appointment, not from data.questions.
        val shouldShowQuestionsHint = appointmentDetails.hasAnyQuestion()
        val shouldShowPrivateNote = customerNote.isNullOrBlank().not()

        params.add(
            AppointmentNotesAndQuestionsHeaderView.Params(
                viewType = TYPE_HEADER,
                customerNote = customerNote,
                internalNote = internalNote,
                businessNote = businessNote,
                highlightResource = markAsImportant,
                isQuestionLabelVisible = shouldShowQuestionsHint,
                isCustomerNoteVisible = shouldShowPrivateNote
            )
        )

        data.questions.forEachIndexed { index, serviceQuestion ->
            val question = serviceQuestion.question
            val answer = serviceQuestion.answer
            val questionImeOptions = getQuestionImeOptions(index)

            params.add(
                ServiceQuestionInputView.Params(
                    viewType = TYPE_ITEM,
                    hint = question,
                    text = answer,
                    position = index,
                    imeOptions = questionImeOptions
                )
            )
        }

        return params
    }

    /**
     * Three questions give NEXT for indices 0 and 1 and DONE for index 2.
     */
    private fun getQuestionImeOptions(index: Int): Int = when {
        index == data.questions.lastIndex -> EditorInfo.IME_ACTION_DONE
        else -> EditorInfo.IME_ACTION_NEXT
    }

    private fun isAnythingChanged(): Boolean {
        // Note strings are compared as they are, so a null original note against an edited ""
        // counts as a change.
        return data.internalNote != appointmentDetails.businessSecretNote
            || data.businessNote != appointmentDetails.businessNote
            || data.isHighlighted != appointmentDetails.isHighlighted()
            || wasAnyAnswerChanged()
    }

    private fun wasAnyAnswerChanged(): Boolean {
        // Null answers map to "" and a null original question list counts as empty. Original
        // [null, "a"] against edited ["", "a"] gives equal lists, so there is no change.
        val oldAnswerList = appointmentDetails.questions?.map { it.answer ?: "" } ?: arrayListOf()
        val newAnswerList = data.questions.map { it.answer ?: "" }
        return oldAnswerList != newAnswerList
    }
}
