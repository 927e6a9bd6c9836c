/*
 * Shows the referral reward amounts on the help screen and turns each user action into an exit
 * result. On start it reads the cached business details and posts the rewards as a pair. The back,
 * terms and explain-more actions each call finishWithResult with a different Result, and the
 * caller acts on that value.
 */
package net.quamera.business.mvvm.referral

import androidx.lifecycle.MutableLiveData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ReferralHelpViewModel : BaseViewModel<ReferralHelpViewModel.EntryDataObject>() {

    /**
     * The first value is the referrer reward and the second is the invited reward. Either can be
     * null, and nothing is posted when no business details are cached.
     */
    val rewards: MutableLiveData<Pair<Double?, Double?>> = MutableLiveData()

    override fun backPressed() {
        finishWithResult(ExitDataObject(result = Result.CANCELED))
    }

    override fun start(data: EntryDataObject) {
        cacheResolver.getBusinessDetails()?.let {
            rewards.postValue(
                Pair(
                    it.referrerReward,
                    it.invitedReward,
                )
            )
        }
    }

    fun termsClicked() {
        finishWithResult(exitDataObject = ExitDataObject(result = Result.TERMS))
    }

    fun explainMoreClicked() {
        finishWithResult(exitDataObject = ExitDataObject(result = Result.COUNTERS_TUTORIAL))
    }

    // --------------------------------------------------------------------------------------------

    class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.REFERRAL_HELP)

    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject()

    // --------------------------------------------------------------------------------------------

    enum class Result {
        /**
         * A back press gives CANCELED, termsClicked gives TERMS and explainMoreClicked gives
         * COUNTERS_TUTORIAL.
         */
        CANCELED,
        COUNTERS_TUTORIAL,
        TERMS,
        ;
    }
}
