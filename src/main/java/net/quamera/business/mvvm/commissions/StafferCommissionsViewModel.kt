/*
 * Shows a staffer's commission entries as either a weekly or a monthly list, switched by the user.
 * Each period is fetched through CommissionsRequest the first time it is selected and kept in a
 * private list. Later switches reuse that list and only republish the LiveData. start selects
 * weeks, so the weekly request always goes out first. update derives the empty-state, weeks and
 * months visibility from the current state and its list.
 */
package net.quamera.business.mvvm.commissions

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.CommissionsRequest
import net.quamera.business.lib.connection.response.business.CommissionResponse
import net.quamera.business.lib.data.business.commissions.CommissionEntry
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StafferCommissionsViewModel :
    BaseViewModel<StafferCommissionsViewModel.EntryDataObject>() {

    val weeksVisibility = MutableLiveData<Boolean>()
    val monthsVisibility = MutableLiveData<Boolean>()
    /**
     * Null means this period has not been fetched yet. An empty list means it was fetched with no
     * entries, so switching back to it does not request again.
     */
    private var weekEntries: ArrayList<CommissionEntry>? = null
    private var monthEntries: ArrayList<CommissionEntry>? = null
    val weeks = MutableLiveData<ArrayList<CommissionEntry>>()
    val months = MutableLiveData<ArrayList<CommissionEntry>>()
    val emptyStateVisibility = MutableLiveData(false)

    /**
     * Selects which cached list update reads and which time span a new request asks for.
     */
    private var state = State.WEEKS

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        onWeekClicked()
    }

    fun onWeekClicked() {
        state = State.WEEKS
        requestOrUpdate()
    }

    fun onMonthClicked() {
        state = State.MONTHS
        requestOrUpdate()
    }

    private fun requestOrUpdate() {
        if (shouldRequestEntries()) {
            requestCommissions()
        } else {
            update()
        }
    }

    /**
     * Only a null list triggers a request, so an empty result is never fetched a second time.
     */
    private fun shouldRequestEntries() = when (state) {
        State.WEEKS -> weekEntries == null
        State.MONTHS -> monthEntries == null
    }

    private fun update() {
        val entries = if (state == State.WEEKS) weekEntries else monthEntries

        // Both an unfetched and an empty list show the empty state, and the weeks and months
        // visibility keep their last values.
        if (entries.isNullOrEmpty()) {
            emptyStateVisibility.postValue(true)

        } else {
            emptyStateVisibility.postValue(false)
            // postValue delivers these asynchronously, so a UI observer sees them after this call
            // returns.
            weeksVisibility.postValue(state == State.WEEKS)
            monthsVisibility.postValue(state == State.MONTHS)

            when (state) {
                State.WEEKS -> this.weekEntries?.let { weeks.postValue(it) }
                State.MONTHS -> this.monthEntries?.let { months.postValue(it) }
            }
        }
    }

    private fun requestCommissions() {
        val request = getRequestEndpoint(CommissionsRequest::class.java)
        // Captured so the response is stored under the period it was requested for. If the user
        // clicks weeks and then months before the weekly reply arrives, the reply still fills
        // weekEntries, and update then renders the months state.
        val requestedState = state
        resolve(
            request.get(
                cacheResolver.getBusinessId(),
                if (requestedState == State.WEEKS) StatisticsTimeSpan.WEEK else StatisticsTimeSpan.MONTH
            ),
            { response: CommissionResponse ->
                when (requestedState) {
                    // A missing entries field is stored as an empty list, so the period counts as
                    // loaded and shows the empty state.
                    State.WEEKS -> weekEntries = response.entries ?: ArrayList()
                    State.MONTHS -> monthEntries = response.entries ?: ArrayList()
                }
                update()
            }
        )
    }

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STAFFER_COMMISSION)

    class ExitDataObject : BaseExitDataObject()

    enum class State {
        WEEKS, MONTHS
    }
}
