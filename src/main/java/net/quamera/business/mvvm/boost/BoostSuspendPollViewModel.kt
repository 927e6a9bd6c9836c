/*
 * Loads the "boost_churn" poll for the current business, lets the user check one choice and posts
 * that choice back. start triggers the fetch, and its reply fills pollChoices. Checking a choice
 * records it and enables the button. Confirm posts the choice, shows a thanks toast and closes. A
 * failure of either request closes with an empty result.
 */
package net.quamera.business.mvvm.boost

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.lib.connection.request.business.polls.PollsRequest
import net.quamera.business.lib.data.polls.PollParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostSuspendPollViewModel : BaseViewModel<BoostSuspendPollViewModel.EntryDataObject>() {

    /**
     * Has no initial value and is only ever set to true, once a choice is checked.
     */
    val buttonEnabled = MutableLiveData<Boolean>()
    val pollChoices = MutableLiveData<List<PollChoice>>()

    val selectedPollChoice = MutableLiveData<PollChoice?>()

    fun confirmClicked() {
        // Does nothing while no choice has been checked.
        selectedPollChoice.value?.let { pollChoice ->
            requestPostPollChoice(pollChoice) {
                val title = resourcesResolver.getString(R.string.boost_suspend_poll_thanks)
                showSuccessToast(title)
                finishWithResult(ExitDataObject())
            }
        }
    }

    fun pollChoiceChecked(pollChoice: PollChoice, isChecked: Boolean) {
        // Unchecking is ignored, so a selection stays once made. Checking the already selected
        // choice posts nothing.
        if (isChecked) {
            if (pollChoice != selectedPollChoice.value) {
                buttonEnabled.postValue(true)
                selectedPollChoice.postValue(pollChoice)
            }
        }
    }

    override fun start(data: EntryDataObject) {
        requestAndSetPoll()
    }

    override fun backPressed() {

    }

    private fun requestAndSetPoll() {
        resolve(
            getRequestEndpoint(PollsRequest::class.java).get(
                cacheResolver.getBusinessId(),
                "boost_churn"
            ),
            { pollResponse ->
                pollChoices.postValue(pollResponse.choices.orEmpty())
            },
            onError = { _ ->
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * Sends the single pick as a one-element choiceIds list. callWhenSucceed runs only on success.
     */
    private fun requestPostPollChoice(pollChoice: PollChoice, callWhenSucceed: () -> Unit) {
        resolve(
            getRequestEndpoint(PollsRequest::class.java).postAnswer(
                cacheResolver.getBusinessId(),
                PollParams(
                    pollName = "boost_churn",
                    choiceIds = listOf(pollChoice.id)
                )
            ),
            { _ ->
                callWhenSucceed()
            },
            onError = { _ ->
                finishWithResult(ExitDataObject())
            }
        )
    }

    class ExitDataObject : BaseExitDataObject()
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_SUSPEND_POLL)

}
