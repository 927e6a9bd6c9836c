/*
 * Runs a screen for suspending a boost. `start` turns the entry data into one of two `Suspend`
 * states and posts it to `viewState`. `suspendClicked` sends the suspend request. The response
 * either closes the screen or moves it to `Submitted`. Each click handler first checks the current
 * `viewState` subtype, so `start` must post a state before any click does anything. `forTrial` is
 * stored at start because the request callback needs it later.
 */
package net.quamera.business.mvvm.boost

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.boost.BoostSuspendRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfLessOrNull

class BoostSuspendViewModel : BaseViewModel<BoostSuspendViewModel.EntryDataObject>() {

    /**
     * Single source of truth for the screen. Click handlers do nothing unless the current value is
     * the subtype they expect.
     */
    val viewState: MutableLiveData<ViewState> = MutableLiveData()

    /**
     * Copied from the entry data so the later suspend response can tell a trial suspension from a
     * normal one.
     */
    private var forTrial: Boolean = false

    class EntryDataObject(
        val forTrial: Boolean,
        val revenue: Double?,
        val appointmentsCount: Int?,
        val clientsCount: Int?,
        val futureAppointmentsCount: Int?,
        val boostAutoSuspension: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_SUSPEND)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        /**
         * The result is OK only once the screen has reached `Submitted`. Leaving from any
         * `Suspend` state reports not-OK.
         */
        closeView(resultOk = viewState.value is ViewState.Submitted)
    }

    override fun start(data: EntryDataObject) {
        this.forTrial = data.forTrial

        // `postValue` sets the value asynchronously on the main thread, so `viewState.value` may
        // not show the new state right after this call.
        viewState.postValue(
            when {
                // Checked first, so a trial always gets the trial texts with no stats, whatever
                // the counts are.
                data.forTrial -> {
                    ViewState.Suspend.SuspendWithNoStats(
                        titleText = resourcesResolver.getString(id = R.string.boost_suspend_trial_title),
                        descriptionText = resourcesResolver.getString(id = R.string.boost_suspend_trial_description),
                        buttonText = getButtonLabel(boostAutoSuspension = data.boostAutoSuspension)
                    )
                }

                // For example, a `clientsCount` of 5 shows no stats, while 6 falls through to the
                // stats state below.
                data.clientsCount.zeroIfLessOrNull() <= 5 -> {
                    ViewState.Suspend.SuspendWithNoStats(
                        titleText = resourcesResolver.getString(id = R.string.boost_suspend_title),
                        descriptionText = resourcesResolver.getString(id = R.string.boost_suspend_description),
                        buttonText = getButtonLabel(boostAutoSuspension = data.boostAutoSuspension)
                    )
                }

                else -> {
                    // The description joins the base text and the achievements text with a blank
                    // line between them.
                    ViewState.Suspend.SuspendWithStats(
                        titleText = resourcesResolver.getString(id = R.string.boost_suspend_title),
                        descriptionText = resourcesResolver.getString(id = R.string.boost_suspend_description) +
                                "\n\n" + resourcesResolver.getString(id = R.string.boost_suspend_description_achievements),
                        buttonText = getButtonLabel(boostAutoSuspension = data.boostAutoSuspension),
                        revenue = BoostUtils.formatRevenue(revenue = data.revenue, cacheResolver = cacheResolver),
                        appointmentsCount = data.appointmentsCount.zeroIfLessOrNull(),
                        clientsCount = data.clientsCount.zeroIfLessOrNull(),
                        futureAppointmentsCount = data.futureAppointmentsCount.zeroIfLessOrNull()
                    )
                }
            }
        )
    }

    fun suspendClicked() {
        (viewState.value as? ViewState.Suspend)
            ?.also {
                // A null `suspensionPending` skips both branches, so the screen stays on its
                // `Suspend` state.
                requestBoostSuspend { suspensionPending: Boolean? ->
                    suspensionPending
                        ?.also {
                            if (forTrial) {
                                // No `Submitted` state is posted here, so `backPressed` never sees
                                // one for a trial.
                                closeView(resultOk = true) // A trial suspension closes the view without showing the submitted state.
                            } else {
                                // `true` shows the pending text and `false` shows the success
                                // text.
                                val descriptionTextId = if (it) {
                                    R.string.boost_suspension_pending_description
                                } else {
                                    R.string.boost_suspension_success
                                }

                                viewState.postValue(
                                    ViewState.Submitted(descriptionText = resourcesResolver.getString(id = descriptionTextId))
                                )
                            }
                        }
                }
            }
    }

    /**
     * Acts only in the `Submitted` state and closes the screen with an OK result.
     */
    fun submittedButtonClicked() {
        (viewState.value as? ViewState.Submitted)
            ?.also {
                closeView(resultOk = true)
            }
    }

    /**
     * Acts only in the `Submitted` state and opens support without closing the screen.
     */
    fun submittedCustomerSupportButtonClicked() {
        (viewState.value as? ViewState.Submitted)
            ?.also {
                utilsResolver.openSupport()
            }
    }

    /**
     * Posts the suspend request for the cached business id. `callback` is called only from
     * `resolve`'s response handler and receives the response's `suspensionPending` flag.
     */
    private fun requestBoostSuspend(callback: (suspensionPending: Boolean?) -> Unit) {
        resolve(
            (getRequestEndpoint(BoostSuspendRequest::class.java) as BoostSuspendRequest)
                .post(businessId = cacheResolver.getBusinessId()),
            { response ->
                callback(response.suspensionPending)
            }
        )
    }

    /**
     * Automatic suspension gets the direct deactivate label. Otherwise the label asks to request
     * deactivation.
     */
    private fun getButtonLabel(boostAutoSuspension: Boolean): String {
        return resourcesResolver.getString(
            id = if (boostAutoSuspension) {
                R.string.deactivate
            } else {
                R.string.request_deactivation
            }
        )
    }

    /**
     * Builds an empty exit object, sets its result flag, and finishes the screen with it.
     */
    private fun closeView(resultOk: Boolean) {
        ExitDataObject()
            .applyResult(resultOk = resultOk)
            .also { finishWithResult(it) }
    }

    /**
     * `Submitted` holds only the outcome text. `Suspend` subtypes share title, description and
     * button text.
     */
    sealed class ViewState {
        class Submitted(
            val descriptionText: String
        ) : ViewState()

        sealed class Suspend(
            val titleText: String,
            val descriptionText: String,
            val buttonText: String
        ) : ViewState() {

            class SuspendWithNoStats(
                titleText: String,
                descriptionText: String,
                buttonText: String
            ) : Suspend(titleText = titleText, descriptionText = descriptionText, buttonText = buttonText)

            /**
             * The stats arrive here already prepared by `start`: revenue as formatted text and the
             * counts passed through `zeroIfLessOrNull`.
             */
            class SuspendWithStats(
                titleText: String,
                descriptionText: String,
                buttonText: String,
                val revenue: String,
                val appointmentsCount: Int,
                val clientsCount: Int,
                val futureAppointmentsCount: Int,
            ) : Suspend(titleText = titleText, descriptionText = descriptionText, buttonText = buttonText)

        }
    }

}
