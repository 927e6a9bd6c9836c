/*
 * Runs a consent screen. start copies a Consent's texts, allowed actions and field definitions
 * into Compose state, then builds one editable entry in fields for each API field, so fields and
 * fieldsFromApi stay matched by index. User edits replace entries in fields, and
 * agreeButtonEnabled re-checks every entry against its field's required flag. Each action button
 * sends a PUT through ConsentsRequest. A successful agree opens a confirm dialog and other actions
 * finish at once, while field-value errors from the server are shown on the matching text fields
 * and the screen stays open.
 */
package net.quamera.business.mvvm.consents

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest
import net.quamera.business.lib.data.business.consents.AllowedConsentAction
import net.quamera.business.lib.data.business.consents.Consent
import net.quamera.business.lib.data.business.consents.ConsentField
import net.quamera.business.lib.data.business.consents.ConsentFieldType
import net.quamera.business.lib.data.business.consents.ConsentParams
import net.quamera.business.lib.data.business.consents.ConsentSuccessIcon
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.ConsentUtils
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ConsentViewModel : BaseViewModel<ConsentViewModel.EntryDataObject>() {

    private var consentCode: String? = null
    private var fieldsFromApi: List<ConsentField> = listOf()
    private var successText: String = ""
    private var successTitle: String = ""
    internal var successIcon: ConsentSuccessIcon? = null

    var headerText by mutableStateOf("")
    var consentText by mutableStateOf("")
    var footerText by mutableStateOf("")
    val fields = mutableStateListOf<ConsentFieldParams>()
    /**
     * zip pairs entries by index and all() is true on an empty list, so a consent with no fields
     * enables the button. With two fields, both must pass isValid.
     */
    val agreeButtonEnabled by derivedStateOf {
        fields.zip(fieldsFromApi).all { (fieldParams, fieldFromApi) ->
            fieldParams.isValid(fieldFromApi.required)
        }
    }
    var showAgreeButton: Boolean by mutableStateOf(false)
    var showDisagreeButton: Boolean by mutableStateOf(false)
    /**
     * Defaults to true, so if allowedActions is null this button stays visible and the other two
     * stay hidden.
     */
    var showAskMeLaterButton: Boolean by mutableStateOf(true)

    /**
     * A new Event is set once, after a delay following start, to ask the UI to scroll down.
     */
    var scrollToBottom: Event<Unit>? by mutableStateOf(null)

    override fun start(data: EntryDataObject) {
        consentCode = data.consent.consentCode
        headerText = data.consent.title.orEmpty()
        consentText = data.consent.infoText.orEmpty()
        fieldsFromApi = data.consent.fields.orEmpty()
        footerText = data.consent.disclaimer.orEmpty()
        successText = data.consent.successText.orEmpty()
        successTitle = data.consent.successTitle.orEmpty()
        successIcon = data.consent.successIcon

        // When allowedActions is null, apply is skipped and the defaults above remain.
        data.consent.allowedActions?.apply {
            showAgreeButton = contains(AllowedConsentAction.AGREE)
            showDisagreeButton = contains(AllowedConsentAction.DISAGREE)
            showAskMeLaterButton = contains(AllowedConsentAction.ASK_ME_LATER)
        }

        // Must run after fieldsFromApi is assigned, because getProperValidationState reads each
        // field's required flag from it by index.
        prepareInputs(fieldsFromApi)
        postDelayedAction {
            scrollToBottom = Event(Unit)
        }
    }

    override fun backPressed() {
        // Back is ignored here unless ask-me-later is allowed, in which case it sends that action.
        if (showAskMeLaterButton) onAskMeLaterClicked()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a DISMISS result from the success dialog closes the screen; any other result leaves
        // it open.
        if (data is ConfirmDialogViewModel.ExitDataObject &&
            data.result == ConfirmDialogViewModel.Result.DISMISS
        ) {
            finishWithResult(ExitDataObject())
        }
    }

    fun onAgreeClicked() {
        requestConsentAction(AllowedConsentAction.AGREE)
    }

    fun onAskMeLaterClicked() {
        requestConsentAction(AllowedConsentAction.ASK_ME_LATER)
    }

    fun onDisagreeClicked() {
        requestConsentAction(AllowedConsentAction.DISAGREE)
    }

    fun onUrlClicked(tag: String) {
        // The check is case-sensitive, so "terms.pdf" is downloaded while "terms.PDF" opens in
        // WebViewActivity.
        val isPdfFileUrl = tag.endsWith(".pdf")
        isPdfFileUrl.takeIf { it }?.also {
            utilsResolver.downloadWebViewFile(tag, null, FileUtils.MimeType.PDF.value)
        } ?: run {
            navigateTo(WebViewActivity.EntryDataObject.createForUrl(tag))
        }
    }

    fun onTextChange(index: Int, newText: String) {
        updateFieldParams<ConsentFieldParams.StringField>(index) {
            it.copy(text = newText)
        }
    }

    fun onTextFieldErrorCleared(index: Int) {
        updateFieldParams<ConsentFieldParams.StringField>(index) {
            // Replaces any server error with the Normal state, which carries the mandatory hint
            // for required fields.
            it.copy(validationState = getProperValidationState(index))
        }
    }

    fun onCheckboxChange(index: Int) {
        updateFieldParams<ConsentFieldParams.BooleanField>(index) {
            it.copy(checked = !it.checked)
        }
    }

    private fun getProperValidationState(
        fieldIndex: Int,
        error: String? = null
    ) : FormLayoutParams.ValidationState {
        // When an error text yields a state through letNotEmpty, that error state is returned at
        // once.
        error?.let { errorText ->
            StringUtils.letNotEmpty(errorText) {
                FormLayoutParams.ValidationState.forError(error = it)
            }
        }?.let { return it }

        // Otherwise the Normal state shows the mandatory hint only when the field at this index is
        // required. An index beyond fieldsFromApi gives no hint.
        val errorMsg = resourcesResolver.getString(R.string.field_mandatory_message)
        return FormLayoutParams.ValidationState.Normal(
            bottomMessage = errorMsg.takeIf { fieldsFromApi.getOrNull(fieldIndex)?.required == true }
        )
    }

    /**
     * Boolean and String are both Serializable, so values go straight into the request payload.
     */
    private fun getConsentFieldValue(consentFieldParams: ConsentFieldParams): Serializable =
        when (consentFieldParams) {
            is ConsentFieldParams.BooleanField -> consentFieldParams.checked
            is ConsentFieldParams.StringField -> consentFieldParams.text
        }

    private fun prepareInputs(consentFields: List<ConsentField>) {
        fields.addAll(consentFields.mapIndexed { index, it ->
            when (it.type == ConsentFieldType.STRING) {
                true -> ConsentFieldParams.StringField(
                    label = it.text.orEmpty(),
                    text = "",
                    validationState = getProperValidationState(fieldIndex = index),
                )
                false -> ConsentFieldParams.BooleanField(
                    label = it.text.orEmpty(),
                    checked = false
                )
            }
        })
    }

    private inline fun <reified T : ConsentFieldParams> updateFieldParams(
        index: Int,
        newParams: (T) -> T
    ) {
        // An index outside fields is ignored without error.
        val oldParams = fields.getOrNull(index) ?: return
        // The caller must name the entry's actual subtype. Otherwise the reified cast throws.
        fields[index] = newParams(
            oldParams as T
        )
    }

    private fun requestConsentAction(
        action: AllowedConsentAction
    ) {
        val merchantAgreed = action == AllowedConsentAction.AGREE

        // Each entry is keyed by the code of the API field at the same index, and entries whose
        // field has no code are dropped. toMap keeps the last value for a repeated code, so two
        // fields coded "x" send only the second value.
        val consentFields = fields.mapIndexed { index, consentFieldParams ->
            fieldsFromApi.getOrNull(index)?.code?.let {
                it to getConsentFieldValue(consentFieldParams)
            }
        }.filterNotNull().toMap(mutableMapOf())

        resolve(
            getRequestEndpoint(ConsentsRequest::class.java)
                .put(
                    id = cacheResolver.getBusinessId(),
                    consentParams = ConsentParams(
                        consentCode = consentCode,
                        action = action,
                        payload = consentFields
                            .takeIf { merchantAgreed }
                    )
                ),
            {
                // After agreeing, the screen stays open behind the success dialog until its button
                // is pressed or the dialog is dismissed, which beBackWithData handles.
                if (merchantAgreed) {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = ConsentUtils.getCircleModalIconParams(successIcon),
                            header = successTitle,
                            paragraph = successText,
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = resourcesResolver.getString(R.string.got_it),
                                onClick = { finishWithResult(ExitDataObject()) },
                            )
                        )
                    )
                } else {
                    finishWithResult(ExitDataObject())
                }
            },
            onFailure = {
                val errors = (it.exception as? RequestConnectionException)?.errors?.filter { error ->
                    error.code == "invalid_field_value"
                }
                if (errors?.isNotEmpty() == true) {
                    // The screen stays open so the user can correct the flagged fields and try
                    // again.
                    showFieldsError(errors)
                } else {
                    // The default error toast is turned off through showErrorToast = false, so the
                    // toast is shown here and the screen then finishes.
                    showToastFromException(it)
                    finishWithResult(ExitDataObject())
                }
            },
            showErrorToast = false
        )
    }

    private fun showFieldsError(errors: List<Error>) {
        errors.forEach { error ->
            fieldsFromApi.indexOfFirst { it.code == error.field }.takeIf { it >= 0 && fields.getOrNull(it) is ConsentFieldParams.StringField }?.let { index ->
                updateFieldParams<ConsentFieldParams.StringField>(index) {
                    it.copy(validationState = getProperValidationState(index, error.getDescription()))
                }
            }
        }
    }

    sealed interface ConsentFieldParams {

        val label: String

        data class StringField(
            override val label: String,
            val text: String,
            val validationState: FormLayoutParams.ValidationState =
                FormLayoutParams.ValidationState.Normal()
        ) : ConsentFieldParams

        data class BooleanField(
            override val label: String,
            val checked: Boolean
        ) : ConsentFieldParams

        /**
         * A required text field needs non-empty text, and any text field in the Error state fails
         * even if optional. A required checkbox must be checked, while an optional one always
         * passes.
         */
        fun isValid(fieldRequired: Boolean): Boolean = when (this) {
            is StringField -> {
                when (fieldRequired) {
                    true -> text.isNotEmpty()
                    false -> true
                }
                        && validationState !is FormLayoutParams.ValidationState.Error
            }
            is ConsentFieldParams.BooleanField -> when (fieldRequired) {
                true -> checked
                false -> true
            }
        }
    }

    /**
     * Carries the Consent that start reads all screen content from.
     */
    class EntryDataObject(val consent: Consent) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.CONSENT
    )

    class ExitDataObject() : BaseExitDataObject()
}
