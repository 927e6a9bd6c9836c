/*
 * Shows a paged list of POS registers, 20 per page, in one of two modes chosen by the entry state.
 * In checkout mode only open registers are requested, and picking one finishes with its id. In
 * browse mode all registers are requested, and picking one opens the details screen. Loaded pages
 * build up in `registers`, while `registersCount` holds the server total and an in-progress flag
 * stops overlapping loads. Loading page 1 always replaces the whole list, both at start and after
 * a successful add-amount result.
 */
package net.quamera.business.mvvm.pos.registers

import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest
import net.quamera.business.lib.data.business.pos.PosRegister
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddAmountViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.pos.PosRegisterItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosRegistersViewModel : BaseViewModel<PosRegistersViewModel.EntryDataObject>() {

    enum class State { SELECT_FOR_CHECKOUT, SELECT_FOR_DETAILS, }

    class EntryDataObject(
        val state: State,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_REGISTERS)

    /**
     * `registerId` stays null when the screen is left by back press or by a failed first load.
     */
    class ExitDataObject(
        val registerId: Int? = null
    ) : BaseExitDataObject()

    val headerText = MutableLiveData<String>()
    val headerIcon = MutableLiveData<Int>()
    val hintVisible = MutableLiveData<Boolean>()
    val items = MutableLiveData<MutableList<PosRegisterItemView.Params>>()

    /**
     * Assigned in `start`. `onRegisterSelected` and `requestRegisters` read it, so calling them
     * before `start` throws.
     */
    private lateinit var state: State

    private val registers = arrayListOf<PosRegister>()
    /**
     * Total reported by the server, compared with the loaded size to decide whether another page
     * exists.
     */
    private var registersCount: Int = 0
    private var registersRequestInProgress = false
    private var currency: Currency? = null

    /**
     * A successful add-amount result can change register totals, so the list is reloaded from page
     * 1.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        if (data is PosCheckoutAddAmountViewModel.ExitDataObject && data.isResultOk()) {
            requestRegisters(page = 1)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        state = data.state
        currency = cacheResolver.getCurrency()

        // Checkout mode shows a close icon and no hint. Browse mode shows a back arrow and the
        // hint button.
        if (state == State.SELECT_FOR_CHECKOUT) {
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
        if (state == State.SELECT_FOR_CHECKOUT) {
            finishWithResult(ExitDataObject(registerId).applyResult(true))
        } else {
            navigateTo(PosRegisterDetailsViewModel.EntryDataObject(registerId = registerId))
        }
    }

    fun headerHintClicked() =
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.pos_registers),
                hint = resourcesResolver.getString(R.string.pos_registers_hint)
            )
        )

    /**
     * The next page comes from the loaded size. For example, 40 loaded of 55 gives 40 / 20 + 1 =
     * 3. The flag blocks a second request while one is pending.
     */
    fun endOfRegistersListReached() {
        if (!registersRequestInProgress && registers.size < registersCount) {
            val nextPage = (registers.size / 20) + 1
            requestRegisters(page = nextPage)
        }
    }

    private fun requestRegisters(page: Int) {
        // Set before sending and cleared in both callbacks, so a failed page still allows a later
        // scroll to retry.
        registersRequestInProgress = true
        resolve(
            request = getRequestEndpoint(PosRegistersRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                onlyOpen = if (state == State.SELECT_FOR_CHECKOUT) 1 else 0,
                page = page,
                perPage = 20
            ),
            onSuccess = { response ->
                registersRequestInProgress = false
                registersCount = response.count
                if (page == 1) {
                    // Clearing on page 1 makes a reload replace the list rather than append
                    // duplicates.
                    registers.clear()
                }

                response.registers?.let { registers.addAll(it) }

                items.postValue(
                    registers.map { register ->
                        PosRegisterItemView.Params.createParams(
                            register = register,
                            currency = currency,
                            localizationHelperResolver = localizationHelperResolver,
                        )
                    }.toMutableList()
                )
            },
            showProgress = (page == 1),
            onError = {
                // A failed first page closes the screen.
                registersRequestInProgress = false
                if (page == 1) {
                    // Only a failed first page closes the screen. Failures on later pages keep the
                    // rows already shown.
                    finishWithResult(ExitDataObject())
                }
            },
        )
    }
}
