/*
 * Lists the SMS plans passed in through the entry object as two-line rows, with at most one row
 * marked selected, and saves the chosen plan's paid limit for the cached business. start stores
 * the plans and builds the rows, and every click rebuilds the whole list through updateItems with
 * the clicked plan. Saving reads the choice back from the posted rows rather than from a separate
 * field. It sends a PUT through SmsManagementRequest and, on success, shows a toast and closes
 * with an OK result.
 */
package net.quamera.business.mvvm.subscription

import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.SmsManagementRequest
import net.quamera.business.lib.data.business.SmsManagementParams
import net.quamera.business.lib.data.business.SmsPlan
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class TextMessagesPlansViewModel : BaseViewModel<TextMessagesPlansViewModel.EntryDataObject>() {

    val listItems = MutableLiveData<List<ListItem>>()

    val saveButtonEnabled = MutableLiveData<Boolean>()

    /**
     * Set in start, which must run before listItemClicked or saveClicked because both index into
     * this list.
     */
    lateinit var plans: List<SmsPlan>

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        this.plans = data.plans
        val selectedPlan = data.selectedPlan

        updateItems(selectedPlan)
    }

    fun listItemClicked(listItem: ListItem) {
        // ListItem.index is the row's position in plans, so a click rebuilds the rows with that
        // plan. Clicking a non-selectable plan leaves no row selected.
        updateItems(plans[listItem.index])
    }

    fun saveClicked() {
        // If no row is selected, or the list is null, this gives -1, and getOrNull(-1) is null, so
        // nothing is sent.
        val selectedPlanIndex = listItems.value?.indexOfFirst { it.selected } ?: -1
        val selectedPlan = plans.getOrNull(selectedPlanIndex)

        if (selectedPlan != null) {
            resolve(
                getRequestEndpoint(SmsManagementRequest::class.java).put(
                    cacheResolver.getBusinessId(),
                    SmsManagementParams(
                        selectedPlan.paidLimit
                    )
                ),
                {
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            )
        }
    }

    private fun updateItems(selectedPlan: SmsPlan?) {
        // Rows are matched to selectedPlan with ==, and a row is selected only if its plan is also
        // selectable. For example, a non-selectable plan passed in as the current plan shows no
        // selected row.
        listItems.postValue(
            plans.mapIndexed { i, plan ->
                ListItem(
                    index = i,
                    firstLine = StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.text_messages_monthly_limit_template_full),
                        plan.paidLimit, plan.costFormatted.orEmpty()
                    ),
                    secondLine = "${resourcesResolver.getString(R.string.text_messages_monthly_free)} ${
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.text_messages_monthly_free_template),
                            plan.freeLimit
                        )
                    }",
                    enabled = plan.selectable,
                    selected = plan.selectable && plan == selectedPlan
                )
            }
        )

        // This follows whether a plan was passed in, not whether a row ended up selected.
        saveButtonEnabled.postValue(selectedPlan != null)
    }

    class EntryDataObject(val plans: List<SmsPlan>, val selectedPlan: SmsPlan?) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TEXT_MESSAGES_PLANS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * index ties a row back to its position in plans; enabled mirrors the plan's selectable flag.
     */
    class ListItem(val index: Int, val firstLine: String, val secondLine: String, val enabled: Boolean, val selected: Boolean)

}
