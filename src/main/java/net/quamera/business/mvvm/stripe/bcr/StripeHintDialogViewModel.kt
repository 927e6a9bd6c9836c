/*
 * Fills a hint dialog with a single list of rows chosen by StartFor: a title row, an optional
 * subtitle row, then the hint rows built by StripeHintDialogUtils. For DASHBOARD_AFTER_SETUP_HINTS
 * it first asks the server for POS plan info and puts the returned rates into the hints; if that
 * request fails, the dialog closes. The tutorial button is shown for the six WISEPOS_* values and
 * hidden for both dashboard values. Each row carries a view type from the companion object so the
 * adapter can tell titles, subtitles and hints apart.
 */
package net.quamera.business.mvvm.stripe.bcr

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.response.business.pos.PosPlanInfoResponse
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.StripeHintDialogUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class StripeHintDialogViewModel : BaseViewModel<StripeHintDialogViewModel.EntryDataObject>() {

    val title = MutableLiveData<String>()
    /**
     * The whole list is replaced in one post by createLayoutParamsList.
     */
    val hints = MutableLiveData<List<AdapterItemViewParams>>()
    val openTutorialVisibility = MutableLiveData<Boolean>()

    override fun backPressed() =
        finishWithResult(ExitDataObject())

    /**
     * Only the after-setup case waits on the network; in that case hints gets no value until the
     * plan response arrives.
     */
    override fun start(data: EntryDataObject) {
        openTutorialVisibility.postValue(
            data.startFor != StartFor.DASHBOARD_BEFORE_SETUP_HINTS && data.startFor != StartFor.DASHBOARD_AFTER_SETUP_HINTS
        )

        if (data.startFor == StartFor.DASHBOARD_AFTER_SETUP_HINTS) {
            requestPosPlan(data)
        } else {
            createLayoutParamsList(data)
        }
    }

    /**
     * Opens a fixed tutorial video in an external browser, outside the app.
     */
    fun onOpenTutorialClicked() {
        utilsResolver.openUrlInExternalBrowser("https://www.youtube.com/watch?v=yy2nWFMIHWA")
    }

    /**
     * Rows always come in this order: title, then subtitle if present, then hints. For example,
     * WISEPOS_BATTERY gives the "how it works" title, the battery subtitle and the battery hints,
     * while DASHBOARD_BEFORE_SETUP_HINTS gives the header title and its hints with no subtitle
     * row.
     */
    private fun createLayoutParamsList(data: EntryDataObject, rates: String? = null) {
        with(hints) {
            val result = mutableListOf<AdapterItemViewParams>()

            result.add(
                TextItemViewParams(
                    viewType = VIEW_TYPE_TITLE,
                    text = getTitle(data.startFor)
                )
            )


            getSubtitle(data.startFor)?.let {
                result.add(
                    TextItemViewParams(
                        viewType = VIEW_TYPE_SUBTITLE,
                        text = it
                    )
                )
            }


            result.addAll(getHints(data.startFor, rates))

            postValue(result)
        }
    }

    /**
     * The when has no else branch, so a new StartFor constant will not compile until it is mapped
     * here, in getSubtitle and in getHints.
     */
    private fun getTitle(startFor: StartFor) = when (startFor) {
        StartFor.DASHBOARD_BEFORE_SETUP_HINTS -> R.string.stripe_hint_header
        StartFor.DASHBOARD_AFTER_SETUP_HINTS,
        StartFor.WISEPOS_BATTERY,
        StartFor.WISEPOS_POWER_ON,
        StartFor.WISEPOS_CONNECT,
        StartFor.WISEPOS_NAMING,
        StartFor.WISEPOS_ADMIN_PIN,
        StartFor.WISEPOS_PAIRING_CODE -> R.string.stripe_how_it_works
    }.let(resourcesResolver::getString)

    /**
     * Both dashboard values return null, so the safe call skips the string lookup and no subtitle
     * row is added.
     */
    private fun getSubtitle(startFor: StartFor) = when (startFor) {
        StartFor.DASHBOARD_BEFORE_SETUP_HINTS -> null
        StartFor.DASHBOARD_AFTER_SETUP_HINTS -> null
        StartFor.WISEPOS_BATTERY -> R.string.stripe_wisepos_how_it_works_battery_title
        StartFor.WISEPOS_POWER_ON -> R.string.stripe_wisepos_how_it_works_power_on_title
        StartFor.WISEPOS_CONNECT -> R.string.stripe_wisepos_how_it_works_connect_title
        StartFor.WISEPOS_NAMING -> R.string.stripe_wisepos_how_it_works_naming_reader_title
        StartFor.WISEPOS_ADMIN_PIN -> R.string.stripe_wisepos_how_it_works_admin_pin_title
        StartFor.WISEPOS_PAIRING_CODE -> R.string.stripe_wisepos_how_it_works_pairing_code_title
    }?.let(resourcesResolver::getString)

    /**
     * rates is used only by the after-setup builder, where a null value becomes an empty string
     * through orEmpty; the other builders never receive it.
     */
    private fun getHints(startFor: StartFor, rates: String? = null) = when (startFor) {
        StartFor.DASHBOARD_BEFORE_SETUP_HINTS -> StripeHintDialogUtils.createListForBeforeSetupDashboardHint(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.WISEPOS_BATTERY -> StripeHintDialogUtils.createListForWisePosBattery(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.WISEPOS_POWER_ON -> StripeHintDialogUtils.createListForWisePosPowerOn(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.WISEPOS_CONNECT -> StripeHintDialogUtils.createListForWisePosConnect(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.WISEPOS_NAMING -> StripeHintDialogUtils.createListForWisePosNaming(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.WISEPOS_ADMIN_PIN -> StripeHintDialogUtils.createListFroWisePosAdminPin(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.WISEPOS_PAIRING_CODE -> StripeHintDialogUtils.createListForWisePosGenerateParingCode(
            resourcesResolver = resourcesResolver,
            viewType = VIEW_TYPE_HINT
        )
        StartFor.DASHBOARD_AFTER_SETUP_HINTS -> StripeHintDialogUtils.createListForAfterSetupDashboardHint(
            resourcesResolver = resourcesResolver,
            rates = rates.orEmpty(),
            viewType = VIEW_TYPE_HINT
        )
    }

    /**
     * The request is for the cached business id and the STRIPE_TERMINAL plan type. On success the
     * list is built with response.rates; any error closes the dialog through backPressed without
     * showing any hints.
     */
    private fun requestPosPlan(data: EntryDataObject) {
        resolve(
            request = getRequestEndpoint(PosPlanInfoRequest::class.java)
                .get(
                    cacheResolver.getBusinessId(),
                    PosPlanType.STRIPE_TERMINAL
                ),
            onSuccess = { response: PosPlanInfoResponse ->
                createLayoutParamsList(
                    data = data,
                    rates = response.rates
                )
            },
            onError = {
                backPressed()
            }
        )
    }

    /**
     * startFor decides the title, subtitle, hint rows, tutorial visibility and whether plan info
     * is fetched.
     */
    class EntryDataObject(
        val startFor: StartFor
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_HINT_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    enum class StartFor {
        DASHBOARD_BEFORE_SETUP_HINTS,
        DASHBOARD_AFTER_SETUP_HINTS,
        WISEPOS_BATTERY,
        WISEPOS_POWER_ON,
        WISEPOS_CONNECT,
        WISEPOS_NAMING,
        WISEPOS_ADMIN_PIN,
        WISEPOS_PAIRING_CODE
    }

    /**
     * These view type ids tag the rows: the title row, the optional subtitle row, and every hint
     * row.
     */
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_SUBTITLE = 1
        const val VIEW_TYPE_HINT = 2
    }
}
