/*
 * Loads a business's policy and safety rules from the backend when the view model is created,
 * shows them as a flat list of category headers, text inputs and checkboxes, and on save sends
 * back only what the user changed. The load callback stores categories and calls updateState,
 * which builds listItems. The first build also copies the initial checkbox and text values into
 * the original collections, which the save path compares against. Checkbox clicks change
 * selectedCheckboxes and rebuild the whole list, while text edits write textFieldStates directly.
 * A successful save opens a confirmation dialog that can lead to digital flyers, and returning
 * from flyers closes this screen.
 */
package net.quamera.business.mvvm.details

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.policiesandsafety.PoliciesAndSafetyRequest
import net.quamera.business.lib.connection.response.business.policiesandsafety.PoliciesAndSafetyResponse
import net.quamera.business.lib.data.business.policiesandsafety.PoliciesAndSafetyCategory
import net.quamera.business.lib.data.business.policiesandsafety.PoliciesAndSafetyInputType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds the edit state for one business's rules; the business is taken from getBusinessId, not
 * from the entry data.
 */
class PoliciesAndSafetyViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<PoliciesAndSafetyViewModel.EntryDataObject>(resolvers) {

    /**
     * Stays false until the first updateState finishes, so later rebuilds after checkbox clicks do
     * not overwrite user edits or seed the original collections again.
     */
    private var stateInitialized = false

    /**
     * Ids of BOOL rules whose loaded value was "1"; selectedCheckboxes starts as a copy and is
     * toggled by clicks.
     */
    private val originalSelectedCheckboxes: MutableSet<Int> = mutableSetOf()
    private val selectedCheckboxes: MutableSet<Int> = mutableSetOf()
    /**
     * Loaded text per ruleKey, the baseline the save path compares textFieldStates against.
     */
    private val originalTextFieldStates: MutableMap<String, String> = mutableMapOf()
    private var categories: List<PoliciesAndSafetyCategory> = emptyList()

    /**
     * A snapshot state map, so Compose can observe edits to it; text changes are stored here
     * without rebuilding listItems.
     */
    val textFieldStates: SnapshotStateMap<String, String> = mutableStateMapOf()

    val listItems = MutableStateFlow(emptyList<ListItem>())

    override fun beBackToActivity() {
        super.beBackToActivity()
        // Reports VIEW_OPENED each time this screen is returned to.
        reportEvent(BizSettingsEventAction.VIEW_OPENED)
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a return from digital flyers closes this screen; other exit data is ignored.
        if (data is DigitalFlyersViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject())
        }
    }

    // ---------- primary functions

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onTextChanged(textFieldId: String, text: String) {
        textFieldStates[textFieldId] = text
    }

    fun onSaveClicked() {
        reportSaveClickedEvent()
        // toMap copies the snapshot map into a plain map for comparison. A box checked and then
        // unchecked again leaves the sets equal, so nothing is sent and the screen just closes.
        if (selectedCheckboxes == originalSelectedCheckboxes && textFieldStates.toMap() == originalTextFieldStates) {
            finishWithResult(ExitDataObject())
        } else {
            requestSavingPoliciesAndSafety()
        }
    }

    private fun reportSaveClickedEvent() {
        reportEvent(
            action = BizSettingsEventAction.PROCEED_CLICKED_SAVE,
            parameters = mapOf(
                "health_and_safety_rules" to getRuleIdsFromCategory(
                    CATEGORY_TYPE_HEALTH_AND_SAFETY
                ),
                "quamera_policies_rules" to getRuleIdsFromCategory(
                    CATEGORY_TYPE_BOOKING_POLICIES
                ),
                "custom_booking_policies" to getTextValueFromCategory(
                    CATEGORY_TYPE_BOOKING_POLICIES
                ),
                "additional_details" to getTextValueFromCategory(
                    CATEGORY_TYPE_HEALTH_AND_SAFETY
                )
            )
        )
    }

    /**
     * Keeps the selected ids that belong to a rule of the given category and joins them with the
     * default ", " separator. For example, with {3, 7, 9} selected and that category holding rules
     * 3 and 9, the result is "3, 9".
     */
    private fun getRuleIdsFromCategory(categoryType: String): String =
        selectedCheckboxes.filter { id ->
            categories.find { it.categoryType == categoryType }?.rules?.any { it.id == id } ?: false
        }.joinToString()

    /**
     * Returns the current text of the first TEXT rule in the category, or "" when the category,
     * its rules, such a rule or its ruleKey is missing.
     */
    private fun getTextValueFromCategory(categoryType: String): String {
        val category =
            categories.find { it.categoryType == categoryType } ?: return ""
        val rules = category.rules ?: return ""
        val rule =
            rules.find { it.inputType == PoliciesAndSafetyInputType.TEXT } ?: return ""
        val ruleKey = rule.ruleKey ?: return ""
        return textFieldStates[ruleKey] ?: ""
    }

    /**
     * A null categories list counts as empty. Any load error closes the screen instead of showing
     * a partial list.
     */
    private fun requestPoliciesAndSafety() {
        resolve(
            request = getRequestEndpoint(PoliciesAndSafetyRequest::class.java).get(getBusinessId()),
            onSuccess = { response: PoliciesAndSafetyResponse ->
                categories = response.categories ?: emptyList()
                updateState()
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun requestSavingPoliciesAndSafety() {
        // Builds a payload holding only the changed parts; a changed checkbox set is sent in full
        // under SELECTED_CHECKBOX_IDS, not as a diff.
        val requestData = mutableMapOf<String, Any>()

        if (originalSelectedCheckboxes != selectedCheckboxes) {
            requestData[SELECTED_CHECKBOX_IDS] = selectedCheckboxes
        }

        // Each text field is sent under its ruleKey only if it differs from the loaded value; for
        // example, loaded "a" and now "b" is sent, while "a" left as "a" is not.
        textFieldStates.forEach { (ruleKey, textFieldState) ->
            if (originalTextFieldStates[ruleKey] != textFieldState) {
                requestData[ruleKey] = textFieldState
            }
        }

        // Only a success handler is passed here. On success, a toast is shown, then a dialog whose
        // primary button opens digital flyers and whose secondary button or dismissal closes the
        // screen.
        resolve(
            request = getRequestEndpoint(PoliciesAndSafetyRequest::class.java).put(getBusinessId(), requestData),
            onSuccess = { _: PoliciesAndSafetyResponse ->
                showSuccessToast(R.string.saved)
                navigateTo(
                    ConfirmDialogViewModel.EntryDataObject(
                        image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                            CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(
                                    iconId = R.drawable.control_tick_large
                                ),
                                type = CircleModalIconParams.Type.Positive
                            )
                        ),
                        header = getString(R.string.policies_and_safety_rules_modal_title),
                        paragraph = getString(R.string.policies_and_safety_rules_modal_description),
                        firstButton = ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.policies_and_safety_rules_modal_primary_button),
                            onClick = {
                                navigateTo(
                                    DigitalFlyersViewModel.EntryDataObject(
                                        source = AnalyticsConstants.DigitalFlyerShareSource.SafetyRules,
                                    )
                                )
                            }
                        ),
                        secondButton = ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.not_now),
                            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            onClick = {
                                finishWithResult(ExitDataObject())
                            }
                        ),
                        onDismiss = {
                            finishWithResult(ExitDataObject())
                        }
                    )
                )
            }
        )
    }

    /**
     * Rebuilds the whole list from categories on every call, once after loading and again after
     * each checkbox click.
     */
    private fun updateState() {
        val listItems = mutableListOf<ListItem>()
        categories.forEach { category ->
            listItems.add(ListItem.Category(title = category.textLabel ?: ""))
            category.rules?.forEach { rules ->
                val inputType = rules.inputType ?: return@forEach
                when (inputType) {
                    PoliciesAndSafetyInputType.TEXT -> {
                        // A text rule with no ruleKey is skipped, because the key identifies both
                        // the field and its payload entry.
                        val ruleKey = rules.ruleKey ?: return@forEach
                        if (!stateInitialized) {
                            val value = rules.value ?: ""
                            originalTextFieldStates[ruleKey] = value
                            textFieldStates[ruleKey] = value
                        }
                        // The Input item carries only the key; the field's text is read from
                        // textFieldStates, not stored in the item.
                        listItems.add(
                            ListItem.Input(
                                id = ruleKey,
                                description = rules.textLabel ?: "",
                                label = rules.textPlaceholder ?: ""
                            )
                        )
                    }

                    PoliciesAndSafetyInputType.BOOL -> {
                        // This uses the private toBoolean extension defined in this class, which
                        // treats only "1" as true, so null, "0" or "true" leave the box unchecked.
                        if (!stateInitialized && rules.value.toBoolean()) {
                            selectedCheckboxes.add(rules.id)
                            originalSelectedCheckboxes.add(rules.id)
                        }
                        listItems.add(
                            ListItem.Checkbox(
                                ListingBasicCheckboxParams.createBasic(
                                    line1 = rules.text ?: "",
                                    checkBoxParams = CheckboxParams(
                                        checked = selectedCheckboxes.contains(rules.id),
                                        onClick = {
                                            reportEvent(
                                                action = BizSettingsEventAction.ITEM_CLICKED,
                                                parameters = mapOf(
                                                    "rule_category" to category.categoryType,
                                                    "rule_id" to rules.id,
                                                    "rule_text" to rules.text
                                                )
                                            )
                                            if (!selectedCheckboxes.add(rules.id)) {
                                                // Reached only when add found the id already
                                                // present, so together with add the click toggles
                                                // membership.
                                                selectedCheckboxes.remove(rules.id)
                                            }
                                            updateState()
                                        }
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
        // Set after the loop, so every rule in the first build seeds the original collections
        // before later rebuilds stop doing so.
        stateInitialized = true
        // Publishes a new list only after the whole build is done, so collectors never see a
        // half-built list.
        this.listItems.value = listItems
    }

    // ---------- utils

    private fun String?.toBoolean() = this == "1"

    // ---------- analytics

    private fun reportEvent(
        action: BizSettingsEventAction,
        parameters: Map<String, Any?> = emptyMap()
    ) {
        // Every event from this screen is tagged with the same screen name.
        analyticsResolver.reportBizSettingsAction(
            screenName = BizSettingsScreenName.BUSINESS_SETTINGS_POLICIES_AND_SAFETY,
            eventAction = action,
            parameters = parameters
        )
    }

    // ---------- initialization

    init {
        // Placed after all property declarations, so the collections and flows already exist when
        // the load starts.
        requestPoliciesAndSafety()
    }

    // ---------- companion

    companion object {
        /**
         * Payload key for the selected checkbox ids in the save request.
         */
        const val SELECTED_CHECKBOX_IDS = "assigned_rule_ids"
        /**
         * Category type strings matched against categoryType when building analytics parameters.
         */
        const val CATEGORY_TYPE_BOOKING_POLICIES = "booking_policies"
        const val CATEGORY_TYPE_HEALTH_AND_SAFETY = "health_and_safety"
    }

    // ---------- inner classes

    class EntryDataObject(
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.POLICIES_AND_SAFETY)

    /**
     * Carries no data, since the caller receives only a signal that the screen closed.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * The three row kinds the screen renders, in the order updateState emits them.
     */
    sealed interface ListItem {
        data class Category(val title: String) : ListItem
        data class Input(val id: String, val description: String, val label: String) : ListItem
        data class Checkbox(val params: ListingBasicCheckboxParams) : ListItem
    }
}
