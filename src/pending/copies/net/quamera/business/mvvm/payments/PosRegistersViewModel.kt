/*
 * Shows the business's POS registers as a paged list and, depending on the State given at start,
 * either returns a chosen register to the caller or opens its details. start sets the header for
 * the mode and loads page 1, and endOfRegistersListReached loads later pages into the same
 * registers list. Each response rebuilds items from the whole accumulated list.
 * registersRequestInProgress and registersCount together keep paging to one request at a time and
 * stop it once every register is loaded.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest
import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse
import net.quamera.business.lib.data.business.pos.PosRegister
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.pos.PosCheckoutAddAmountViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.pos.PosRegisterItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosRegistersViewModel : BaseViewModel<PosRegistersViewModel.EntryDataObject>() {

    private lateinit var state: PosRegistersViewModel.State
    private val headerText: MutableLiveData<String> = MutableLiveData()
    private val headerIcon: MutableLiveData<Int> = MutableLiveData()
    private val hintVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val items: MutableLiveData<List<PosRegisterItemView.Params>> = MutableLiveData()
    private var currency: Currency? = null
    private val registers: MutableList<PosRegister> = mutableListOf()
    /**
     * Total reported by the server; paging stops once registers.size reaches it.
     */
    private var registersCount: Int = 0
    /**
     * Set before each request and cleared on both success and error, so scroll events during a
     * load start no second request.
     */
    private var registersRequestInProgress: Boolean = false

    fun getHeaderText() = headerText
    fun getHeaderIcon() = headerIcon
    fun getHintVisible() = hintVisible
    fun getItems() = items

    override fun beBackWithData(data: BaseExitDataObject) {
        super.beBackWithData(data)
        // A successful return from the add-amount screen reloads from page 1, which clears and
        // refills the list.
        if (data is PosCheckoutAddAmountViewModel.ExitDataObject && data.isResultOk())
            requestRegisters(page = 1)
    }

    override fun backPressed() = finishWithResult(ExitDataObject())

    override fun start(data: EntryDataObject) {
        state = data.state
        currency = cacheResolver.currency

        // Checkout mode shows a close icon and hides the hint; details mode shows a back arrow and
        // the hint.
        if (state == PosRegistersViewModel.State.SELECT_FOR_CHECKOUT) {
            headerText.postValue(resourcesResolver.getString(R.string.pos_transaction_select_register))
            headerIcon.postValue(R.drawable.x_big_black)
            hintVisible.postValue(false)
        } else {
            headerText.postValue(resourcesResolver.getString(R.string.pos_cash_registers))
            headerIcon.postValue(R.drawable.arrow_left_black)
            hintVisible.postValue(true)
        }

        requestRegisters(page = 1)
    }

    fun onRegisterSelected(registerId: Int) {
        // In checkout mode the chosen id goes back to the caller as an OK result; otherwise the
        // details screen opens and this screen stays.
        if (state == PosRegistersViewModel.State.SELECT_FOR_CHECKOUT)
            finishWithResult(ExitDataObject(registerId).applyResult(true))
        else
            navigateTo(PosRegisterDetailsViewModel.EntryDataObject(registerId))
    }

    fun headerHintClicked() {
        navigateTo(HintDialogViewModel.EntryDataObject(
            resourcesResolver.getString(R.string.pos_registers),
            resourcesResolver.getString(R.string.pos_registers_hint),
        ))
    }

    fun endOfRegistersListReached() {
        if (!registersRequestInProgress && registers.size < registersCount) {
            // pages hold 20 registers each
            requestRegisters(page = (registers.size / 20) + 1)
        }
    }

    private fun requestRegisters(page: Int) {
        this.registersRequestInProgress = true
        // Fetches 20 registers per page, and the second argument is 1 in checkout mode and 0
        // otherwise. The loading indicator shows only for page 1. A failed page 1 closes the
        // screen with an empty result, while a failed later page leaves the list as it is.
        getRequestEndpoint(PosRegistersRequest::class.java).get(
            cacheResolver.getBusinessId(),
            (if (state == PosRegistersViewModel.State.SELECT_FOR_CHECKOUT) 1 else 0),
            page,
            20
        ).resolve({ response: PosRegistersResponse ->
            registersRequestInProgress = false
            registersCount = response.count
            // Page 1 replaces the list, so a reload does not duplicate entries; later pages
            // append.
            if (page == 1)
                registers.clear()
            response.registers?.let { registers.addAll(it) }
            // The whole accumulated list is mapped each time, so the view always receives every
            // loaded register.
            items.postValue(registers.map {
                PosRegisterItemView.Params.createParams(it, currency, localizationHelperResolver)
            })
        }, showLoading = page == 1, errorResult = {
            registersRequestInProgress = false
            if (page == 1)
                finishWithResult(ExitDataObject())
        })
    }

    class EntryDataObject(
            val state: PosRegistersViewModel.State
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_REGISTERS)

    /**
     * registerId stays null when the screen is left by back press or by a failed first load.
     */
    class ExitDataObject (
            val registerId: Int?= null
    ) : BaseExitDataObject()
    
    enum class State {
        SELECT_FOR_CHECKOUT, SELECT_FOR_DETAILS
    }

}
