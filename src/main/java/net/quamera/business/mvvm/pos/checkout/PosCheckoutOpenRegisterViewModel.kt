/*
 * Opens a cash register. It starts with an opening amount of 0.0, then collects the amount and an
 * optional note from the UI. On add, it posts both for the cached business and finishes with the
 * new register's id. Back finishes with an empty result.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData

import net.quamera.business.lib.connection.request.business.pos.PosRegisterRequest
import net.quamera.business.lib.data.business.pos.PosRegisterOpeningParams
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutOpenRegisterViewModel :
        BaseViewModel<PosCheckoutOpenRegisterViewModel.EntryDataObject>() {
    private var note: String? = null

    val opening = MutableLiveData<Double?>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        opening.postValue(0.0)
    }

    /**
     * Unlike the note, the amount is kept in LiveData so the UI can show it.
     */
    fun onOpeningChanged(newOpening: Double?) {
        opening.postValue(newOpening)
    }

    fun onNoteChanged(newNote: String?) {
        note = newNote
    }

    /**
     * A null amount is sent as zero, and only the success case is handled here.
     */
    fun onAddClicked() {
        (getRequestEndpoint<PosRegisterRequest>().post(
                cacheResolver.getBusinessId(),
                PosRegisterOpeningParams(
                        openingCash = DoubleUtils.zeroIfNull(opening.value),
                        openingNote = note
                )
        )).resolve(onSuccess = {
            finishWithResult(ExitDataObject(registerId = it.register.id).applyResultOk())
        })
    }

    class EntryDataObject : BaseEntryDataObject(
            startParams = NavigationUtils.ActivityStartParams.POS_CHECKOUT_OPEN_REGISTER
    )

    class ExitDataObject(
            val registerId: Int? = null
    ) : BaseExitDataObject()
}
