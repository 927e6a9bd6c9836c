/*
 * Collects an opening cash balance and an optional note for a POS register, posts them to the
 * register endpoint for the current business, and returns the new register's id to the caller.
 * start seeds the balance at 0.0. The two change handlers keep the latest input, and onAddClicked
 * reads both values at the moment it is called.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.pos.PosRegisterRequest
import net.quamera.business.lib.data.business.pos.PosRegisterOpeningParams
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutOpenRegisterViewModel : BaseViewModel<PosCheckoutOpenRegisterViewModel.EntryDataObject>() {

    /**
     * Nullable so a cleared field can be held; a null balance is sent as zero when the register is
     * added.
     */
    val opening = MutableLiveData<Double?>()

    private var note: String? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        opening.postValue(0.0)
    }

    fun onOpeningChanged(newOpening: Double?) {
        opening.postValue(newOpening)
    }

    fun onNoteChanged(newNote: String?) {
        note = newNote
    }

    fun onAddClicked() {
        // The request is built from opening.value and note at click time, with a null balance
        // turned into 0.0 by DoubleUtils.zeroIfNull. The screen closes with an ok result carrying
        // the register id only on success; backing out returns an ExitDataObject with a null id
        // and no ok flag.
        resolve(
            requestEndpoint = getRequestEndpoint(PosRegisterRequest::class.java)
                .post(
                    cacheResolver.getBusinessId(),
                    PosRegisterOpeningParams(
                        openingBalance = DoubleUtils.zeroIfNull(opening.value),
                        note = note
                    )
                ),
            onSuccess = {
                finishWithResult(ExitDataObject(it.register.id).applyResultOk())
            }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_OPEN_REGISTER)

    class ExitDataObject(
        val registerId: Int? = null
    ) : BaseExitDataObject()
}
