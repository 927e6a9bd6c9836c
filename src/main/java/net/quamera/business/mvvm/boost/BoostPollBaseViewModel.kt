/*
 * Shared base for poll screens that load a named poll and track one selected choice. A subclass
 * calls requestAndSetPoll to fill pollChoices for the cached business. The view reports checks
 * through pollChoiceChecked, which updates selectedPollChoice and enables the button. If loading
 * fails, the screen finishes with the subclass's getExitDataObject.
 */
package net.quamera.business.mvvm.boost

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.GetPollChoicesRequest
import net.quamera.business.lib.connection.response.business.PollChoicesResponse
import net.quamera.business.lib.data.business.PollChoice
import net.quamera.business.lib.data.business.PollName
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

abstract class BoostPollBaseViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    val buttonEnabled = MutableLiveData<Boolean>()
    val pollChoices = MutableLiveData<List<PollChoice>>()
    val selectedPollChoice = MutableLiveData<PollChoice?>()

    /**
     * Only a check of a different choice changes state. Unchecking does nothing, so the previous
     * selection and the enabled button stay as they are.
     */
    fun pollChoiceChecked(pollChoice: PollChoice, isChecked: Boolean) {
        if (isChecked && pollChoice != selectedPollChoice.value) {
            buttonEnabled.postValue(true)
            selectedPollChoice.postValue(pollChoice)
        }
    }

    protected abstract fun getExitDataObject(): BaseExitDataObject

    abstract fun confirmClicked()

    /**
     * Uses the business id from cacheResolver, so the cache must hold a business before this runs.
     */
    protected fun requestAndSetPoll(pollName: PollName) {
        val call = getRequestEndpoint(GetPollChoicesRequest::class.java).get(
            cacheResolver.getBusinessId(),
            pollName)

        resolve<PollChoicesResponse>(
            call,
            onSuccess = { response ->
                pollChoices.postValue(response.choices)
            },
            onError = {
                finishWithResult(getExitDataObject())
            }
        )
    }
}
