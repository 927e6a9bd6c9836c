/*
 * Backs a screen that edits a service's note to the customer and its ordered list of questions.
 * start copies both from the entry builder, and updateItems rebuilds the header, question and
 * footer rows into viewItems after every change. A row click records an InputMode and posts an
 * input-screen event. The result comes back through legacyBeBackWithData, and handleInputResult
 * applies it according to that mode and then clears the mode. When a Service was passed in, each
 * change is also sent at once as a PUT, and success marks the service as changed; without one,
 * edits stay local until saveClicked writes them into the builder.
 */
package net.quamera.business.mvvm.services

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import java.util.Collections
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.InputViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.business.views.service.ServiceQuestionsHeaderItemView
import net.quamera.business.views.service.ServiceQuestionsItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener
import net.quamera.common.base.viewparams.LayoutItemViewParams

class ServiceNoteAndQuestionsViewModel : BaseViewModel<ServiceNoteAndQuestionsViewModel.EntryDataObject>() {

    /**
     * Holds the header first, then one row per question in indexedQuestions order, then the
     * footer. It is set with postValue, so it may be updated from any thread.
     */
    val viewItems = MutableLiveData<List<AdapterItemViewParams>>()

    /**
     * Tells the shared result callback what the returned text means. EditQuestion holds the stable
     * id from indexedQuestions, not a list position.
     */
    sealed class InputMode {
        object Note : InputMode()
        object AddQuestion : InputMode()
        data class EditQuestion(val editedQuestionIndex: Int) : InputMode()
    }

    /**
     * Set just before each navigation to the input screen and reset to null after every handled
     * result, so a result that arrives with no mode set is ignored.
     */
    private var inputMode: InputMode? = null
    private lateinit var serviceParamsBuilder: ServiceParams.Builder
    /**
     * Null means no server updates: the save step skips the request, and the input screen gets no
     * Save button text.
     */
    private var service: Service? = null
    /**
     * Set only after a successful PUT; backPressed passes it to applyResult.
     */
    private var serviceChanged: Boolean = false
    /**
     * Each pair is (stable id, question text). The id is the item's position when it was loaded, or
     * one more than the largest id in use when it was added. It does not change when questions are
     * reordered, so it serves as the adapter item id
     * and as the key EditQuestion looks up.
     */
    private val indexedQuestions: MutableList<Pair<Int, String>> = mutableListOf()
    /**
     * Holds the question left at fromPosition by the previous move of the current drag. It is
     * cleared when the drag ends; see onQuestionMove.
     */
    private var lastMovedQuestion: Pair<Int, String>? = null
    private var noteToCustomer: String? = null

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Results with this request code go to handleInputResult, which relies on the inputMode
        // set before navigating.
        if (requestCode == 127) {
            handleInputResult(resultCode, result, legacyResultResolver)
        }
    }

    /**
     * Hands back the builder as it stands. It holds note and question changes only from successful
     * saves, and the result depends on serviceChanged.
     */
    override fun backPressed() {
        finishWithResult(
            ExitDataObject(serviceParamsBuilder).applyResult(serviceChanged),
        )
    }

    override fun start(data: EntryDataObject) {
        service = data.service
        serviceParamsBuilder = data.serviceParamsBuilder
        // Loaded questions get ids equal to their positions, so [A, B] becomes [(0, A), (1, B)]. A
        // null question list gives no question rows.
        indexedQuestions.addAll(
            serviceParamsBuilder.questions?.mapIndexed { index, question ->
                index to question
            } ?: emptyList()
        )
        noteToCustomer = data.serviceParamsBuilder.noteToCustomer
        updateItems()
    }

    fun onQuestionMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return

        // Nothing may be moved onto the footer position, which comes right after the last question
        // (the activity has already taken the header off the positions)
        val footerPosition = indexedQuestions.size
        if (toPosition == footerPosition) return

        // This stops a repeated callback with the same positions from undoing a swap. For example,
        // dragging A in [A, B, C] with (0, 1) swaps to [B, A, C] and records B. A repeat of (0, 1)
        // finds B at 0 and skips the swap. The next step, (1, 2), finds A there, swaps to [B, C,
        // A] and records C.
        if (indexedQuestions[fromPosition] != lastMovedQuestion) {
            Collections.swap(indexedQuestions, fromPosition, toPosition)
        }
        lastMovedQuestion = indexedQuestions[fromPosition]
        // Rows are rebuilt after each step, but saving waits for onQuestionMoveEnd, so a whole
        // drag sends one request.
        updateItems()
    }

    fun onQuestionMoveEnd() {
        lastMovedQuestion = null
        requestSaveServiceIfNeededAndUpdateItems(
            successToastText = resourcesResolver.getString(R.string.saved)
        )
    }

    /**
     * Unlike the per-change saves, this writes the current note and question texts into the
     * builder whether or not a server save happened, then finishes with an OK result.
     */
    fun saveClicked() {
        serviceParamsBuilder.noteToCustomer(noteToCustomer)
            .questions(indexedQuestions.map { it.second })

        finishWithResult(
            ExitDataObject(serviceParamsBuilder).applyResultOk(),
        )
    }

    /**
     * Rebuilds every row from noteToCustomer and indexedQuestions. Each click listener captures
     * the question id and text that its row was built with.
     */
    private fun updateItems() {
        val items: MutableList<AdapterItemViewParams> = mutableListOf()
        val note = noteToCustomer
        // A null or empty note shows the placeholder text instead.
        val hint = if (note.isNullOrEmpty()) {
            resourcesResolver.getString(R.string.your_message)
        } else {
            note
        }
        items += ServiceQuestionsHeaderItemView.Params(
            viewType = VIEW_TYPE_HEADER,
            message = hint,
            onNoteLabelClick = ItemViewParamsOnClickListener {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        title = resourcesResolver.getString(R.string.message_blast_message_to_customer),
                        hint = resourcesResolver.getString(R.string.service_message_to_customer_hint)
                    )
                )
            },
            onNoteClick = ItemViewParamsOnClickListener {
                inputMode = InputMode.Note
                navigateToInput(
                    title = R.string.message_blast_message_to_customer,
                    label = R.string.message,
                    canBeEmpty = true,
                    text = noteToCustomer
                )
            },
            onQuestionsLabelClick = ItemViewParamsOnClickListener {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        title = resourcesResolver.getString(R.string.questions_to_client_title),
                        hint = resourcesResolver.getString(R.string.service_question_hint)
                    )
                )
            }
        )
        items += indexedQuestions.map { (questionIndex, question) ->
            ServiceQuestionsItemView.Params(
                id = questionIndex,
                viewType = VIEW_TYPE_QUESTION,
                question = question,
                onClick = ItemViewParamsOnClickListener {
                    // The id is stored rather than the position; handleInputResult finds the row
                    // by it.
                    inputMode = InputMode.EditQuestion(questionIndex)
                    navigateToInput(
                        title = R.string.service_edit_question,
                        label = R.string.service_question_copy_label,
                        canBeEmpty = false,
                        text = question,
                        showDeleteButton = true,
                        deleteConfirmation = resourcesResolver.getString(R.string.service_question_delete),
                        maxLength = resourcesResolver.getInteger(R.integer.description_max_length)
                    )
                }
            )
        }
        items += LayoutItemViewParams(
            viewType = VIEW_TYPE_FOOTER,
            onClick = ItemViewParamsOnClickListener {
                inputMode = InputMode.AddQuestion
                navigateToInput(
                    title = R.string.service_add_question,
                    label = R.string.service_question_copy_label,
                    canBeEmpty = false,
                    text = null,
                    showDeleteButton = false,
                    deleteConfirmation = null,
                    maxLength = resourcesResolver.getInteger(R.integer.description_max_length)
                )
            }
        )

        viewItems.postValue(items)
    }

    /**
     * Title and label come from resource ids. The Save button text is given only when a service is
     * present; otherwise it is null.
     */
    private fun navigateToInput(
        title: Int,
        label: Int,
        canBeEmpty: Boolean = false,
        text: String?,
        showDeleteButton: Boolean = false,
        deleteConfirmation: String? = null,
        maxLength: Int? = null
    ) {
        goToInputViewEvent.postValue(
            Event(
                InputViewParams(
                    title = resourcesResolver.getString(title),
                    label = resourcesResolver.getString(label),
                    minLines = 2,
                    canBeEmpty = canBeEmpty,
                    text = text,
                    buttonText = if (service != null) resourcesResolver.getString(R.string.save) else null,
                    showDelete = showDeleteButton,
                    deleteConfirmation = deleteConfirmation,
                    maxLength = maxLength,
                )
            )
        )
    }

    private fun requestSaveServiceIfNeededAndUpdateItems(successToastText: String) {
        // A request is sent only when a service exists. Its body is built from the loaded service
        // with the current note and question texts, not from serviceParamsBuilder. On success, the
        // same values are copied into serviceParamsBuilder and serviceChanged is set, so a back
        // press hands them on.
        service?.let { service ->
            val updateServiceEndpoint = getRequestEndpoint(ServiceRequest::class.java)
            val businessId = cacheResolver.getBusinessId()
            resolve(
                updateServiceEndpoint.put(
                    businessId,
                    serviceId = service.id,
                    skipExtraValidation = BooleanUtils.toInt(true),
                    skipComboValidation = BooleanUtils.toInt(true),
                    useVariantsStaffers = BooleanUtils.toInt(false),
                    useServiceType = BooleanUtils.toInt( false),
                    serviceParams = ServiceParams.Builder(service)
                        .noteToCustomer(noteToCustomer)
                        .questions(indexedQuestions.map { it.second })
                        .build()
                ),
                onSuccess = {
                    serviceChanged = true
                    serviceParamsBuilder
                        .noteToCustomer(noteToCustomer)
                        .questions(indexedQuestions.map { it.second })
                    showSuccessToast(successToastText)
                }
            )
        }
        // Runs at once, without waiting for the request, so the rows show the local edit whether
        // or not the save succeeds.
        updateItems()
    }

    /**
     * Result codes not matched below leave the data unchanged; inputMode is cleared in every case.
     */
    private fun handleInputResult(resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (val inputType = inputMode) {
            InputMode.Note -> {
                if (resultCode == Activity.RESULT_OK) {
                    noteToCustomer = getInputResult(legacyResultResolver, result)
                    requestSaveServiceIfNeededAndUpdateItems(resourcesResolver.getString(R.string.saved))
                }
            }
            InputMode.AddQuestion -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The new question goes to the end. Existing ids [0, 2, 1] give it id 3, and
                    // an empty list gives 0.
                    val question = getInputResult(legacyResultResolver, result)
                    // The new question's id is one more than the largest id in use.
                    indexedQuestions.add(((indexedQuestions.maxOfOrNull { it.first } ?: -1) + 1) to question)
                    requestSaveServiceIfNeededAndUpdateItems(resourcesResolver.getString(R.string.saved))
                }
            }
            is InputMode.EditQuestion -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Found by stable id. If no row has that id, nothing is edited, but the
                        // save still runs.
                        val questionToEditIndex = indexedQuestions.indexOfFirst { it.first == inputType.editedQuestionIndex }
                        if (questionToEditIndex != -1) {
                            indexedQuestions[questionToEditIndex] = indexedQuestions[questionToEditIndex].copy(
                                second = getInputResult(legacyResultResolver, result)
                            )
                        }
                        requestSaveServiceIfNeededAndUpdateItems(resourcesResolver.getString(R.string.saved))
                    }
                    // Delete result of the input screen
                    1 -> {
                        // Ids are not renumbered. Deleting the row with the largest id lets the
                        // next added question reuse that id.
                        val questionToRemoveIndex = indexedQuestions.indexOfFirst { it.first == inputType.editedQuestionIndex }
                        if (questionToRemoveIndex != -1) {
                            indexedQuestions.removeAt(questionToRemoveIndex)
                        }
                        requestSaveServiceIfNeededAndUpdateItems(resourcesResolver.getString(R.string.deleted))
                    }
                }
            }
            null -> {}
        }
        inputMode = null
    }

    private fun getInputResult(legacyResultResolver: LegacyResultResolver, result: Any?): String {
        // Reads the "text" entry of the result; a missing value becomes an empty string.
        return legacyResultResolver.getString(result, "text") ?: ""
    }

    /**
     * The builder given here is the same instance that is kept, updated and handed back in
     * ExitDataObject.
     */
    class EntryDataObject(
        val service: Service?,
        val serviceParamsBuilder: ServiceParams.Builder,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_NOTE_AND_QUESTIONS)

    class ExitDataObject(
        val serviceParams: ServiceParams.Builder?
    ) : BaseExitDataObject()

    /**
     * View types of the three row kinds built in updateItems.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_QUESTION = 1
        const val VIEW_TYPE_FOOTER = 2
    }
}
