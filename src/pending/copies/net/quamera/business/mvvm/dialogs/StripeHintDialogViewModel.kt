/*
 * Backs a hint dialog whose content depends on the StartFor value it is started with. start
 * decides whether the tutorial button shows. It then either builds the row list at once or, for
 * DASHBOARD_AFTER_SETUP_HINTS, first fetches the Stripe terminal plan so its rates can go into the
 * hints. createLayoutParamsList assembles a title row, an optional subtitle row and the hint rows,
 * tagged with the companion view-type constants, and posts them to hints. Back and a failed plan
 * request both finish with an empty exit result.
 */
package net.quamera.business.mvvm.dialogs

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.StripeHintDialogUtils
import net.quamera.business.views.stripe.StripeHintDialogLineView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class StripeHintDialogViewModel() : BaseViewModel<StripeHintDialogViewModel.EntryDataObject>() {
    val title = MutableLiveData<String>()
    val hints = MutableLiveData<List<AdapterItemViewParams>>()
    val openTutorialVisibility = MutableLiveData<Boolean>()

    override fun start(data: EntryDataObject) {
        // True only for the WISEPOS_ entries; both dashboard entries hide the tutorial button.
        // postValue lets this and the list post run from any thread.
        openTutorialVisibility.postValue(data.startFor != StartFor.DASHBOARD_BEFORE_SETUP_HINTS
                && data.startFor != StartFor.DASHBOARD_AFTER_SETUP_HINTS)
        // Only the after-setup dashboard needs server data first; every other entry builds its
        // rows right away with rates left null.
        if( data.startFor == StartFor.DASHBOARD_AFTER_SETUP_HINTS) {
            requestPosPlan(data)
        } else {
            createLayoutParamsList(data = data)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * rates is passed on only to getHints, where only the after-setup dashboard branch uses it.
     * For example, WISEPOS_BATTERY yields the how-it-works title, the battery subtitle and then
     * the battery hints, while DASHBOARD_BEFORE_SETUP_HINTS yields the header title and no
     * subtitle row.
     */
    private fun createLayoutParamsList(data: EntryDataObject, rates: String? = null) {
        val list = ArrayList<AdapterItemViewParams>()
        val titleViewParams = TextItemViewParams(
            id = VIEW_TYPE_TITLE,
            text = getTitle(startFor = data.startFor),
        )
        list.add(titleViewParams)
        val subtitle = getSubtitle(startFor = data.startFor)
        // getSubtitle returns null for both dashboard entries, so in those lists the hints follow
        // the title directly.
        if (subtitle != null) {
            val subtitleViewParams = TextItemViewParams(
                id = VIEW_TYPE_SUBTITLE,
                text = subtitle,
            )
            list.add(subtitleViewParams)
        }
        list.addAll(getHints(data.startFor, rates))
        // The whole list is replaced in a single post rather than updated item by item.
        hints.postValue(list)
    }

    fun onOpenTutorialClicked() {
        utilsResolver.linkUtilsOpenLink("https://www.youtube.com/watch?v=yy2nWFMIHWA")
    }

    /**
     * Only DASHBOARD_BEFORE_SETUP_HINTS gets the header text; every other entry, including the
     * after-setup dashboard, shares the how-it-works title.
     */
    private fun getTitle(startFor: StartFor): String {
        return when (startFor) {
            StartFor.DASHBOARD_BEFORE_SETUP_HINTS -> {
                resourcesResolver.getString(R.string.stripe_hint_header)
            }
            else -> {
                resourcesResolver.getString(R.string.stripe_how_it_works)
            }
        }
    }

    /**
     * Only the six WISEPOS_ entries have a subtitle; the else branch covers the two dashboard
     * entries.
     */
    private fun getSubtitle(startFor: StartFor): String? {
        return when (startFor) {
            StartFor.WISEPOS_BATTERY -> {
                resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_battery_title)
            }
            StartFor.WISEPOS_POWER_ON -> {
                resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_power_on_title)
            }
            StartFor.WISEPOS_CONNECT -> {
                resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_connect_title)
            }
            StartFor.WISEPOS_NAMING -> {
                resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_naming_reader_title)
            }
            StartFor.WISEPOS_ADMIN_PIN -> {
                resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_admin_pin_title)
            }
            StartFor.WISEPOS_PAIRING_CODE -> {
                resourcesResolver.getString(R.string.stripe_wisepos_how_it_works_pairing_code_title)
            }
            else -> null
        }
    }

    private fun getHints(
        startFor: StartFor,
        rates: String? = null,
    ): List<StripeHintDialogLineView.Params> {
        // This when has no else branch, so the compiler demands a branch for every StartFor entry
        // and a new entry must be handled here. getTitle and getSubtitle instead fall back
        // silently through their else branches.
        return when (startFor) {
            StartFor.DASHBOARD_BEFORE_SETUP_HINTS -> StripeHintDialogUtils.createListForBeforeSetupDashboardHint(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            StartFor.WISEPOS_BATTERY -> StripeHintDialogUtils.createListForWisePosBattery(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            StartFor.WISEPOS_POWER_ON -> StripeHintDialogUtils.createListForWisePosPowerOn(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            StartFor.WISEPOS_CONNECT -> StripeHintDialogUtils.createListForWisePosConnect(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            StartFor.WISEPOS_NAMING -> StripeHintDialogUtils.createListForWisePosNaming(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            StartFor.WISEPOS_ADMIN_PIN -> StripeHintDialogUtils.createListFroWisePosAdminPin(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            StartFor.WISEPOS_PAIRING_CODE -> StripeHintDialogUtils.createListForWisePosGenerateParingCode(
                resourcesResolver = resourcesResolver,
                viewType = VIEW_TYPE_HINT,
            )

            // The only branch that receives rates, which here come from the plan response fetched
            // in requestPosPlan.
            StartFor.DASHBOARD_AFTER_SETUP_HINTS -> StripeHintDialogUtils.createListForAfterSetupDashboardHint(
                resourcesResolver = resourcesResolver,
                rates = rates,
                viewType = VIEW_TYPE_HINT,
            )
        }
    }

    private fun requestPosPlan(data: EntryDataObject){
        val businessId = cacheResolver.getBusinessId()
        val type = PosPlanType.STRIPE_TERMINAL
        // On success the rows are built with the plan's rates. On any error the dialog closes
        // through backPressed, so no rows are ever posted.
        resolve(
            request = getRequestEndpoint(PosPlanInfoRequest::class.java).get(businessId, type),
            resolveFunction = { dataObject ->
                createLayoutParamsList(data = data, rates = dataObject.rates)
            },
            handleError = {
                backPressed()
            }
        )
    }

    companion object {
        /**
         * These values serve as the id of the title and subtitle items and as the view type of the
         * hint rows, which keeps the three row kinds distinguishable in the list.
         */
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_SUBTITLE = 1
        const val VIEW_TYPE_HINT = 2
    }

    class EntryDataObject(val startFor: StartFor) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_HINT_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Records where the dialog was opened from. It selects the title, subtitle, hints, tutorial
     * visibility and whether a plan request is made.
     */
    enum class StartFor {
        DASHBOARD_BEFORE_SETUP_HINTS,
        DASHBOARD_AFTER_SETUP_HINTS,
        WISEPOS_BATTERY,
        WISEPOS_POWER_ON,
        WISEPOS_CONNECT,
        WISEPOS_NAMING,
        WISEPOS_ADMIN_PIN,
        WISEPOS_PAIRING_CODE,
    }
}
