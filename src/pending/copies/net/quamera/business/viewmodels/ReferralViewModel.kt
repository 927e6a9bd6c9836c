/*
 * Drives a referral screen: it loads referral details, picks a view state from the result and
 * walks the user through intro popups, sending one-shot events for the view to handle. `init` must
 * supply the three dependencies before `start` runs; `start` reads the cached rewards, sets
 * LOADING and OFF, then fetches the details. The network callback uses `postValue`, while click
 * handlers set values directly. `introsState` is shared by the click handlers, and while it is not
 * OFF, back and code taps move the intro forward instead of doing their usual action.
 */
package net.quamera.business.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belredor.dealwithit.viewmodels.utils.Event
import net.quamera.business.lib.connection.request.business.referral.GetReferralDetailsRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.referral.ReferralDetailsResponse
import retrofit2.Call

class ReferralViewModel : ViewModel() {

    // vm logic

    private lateinit var requestsResolver: RequestsResolver
    private lateinit var cachedValuesProvider: CachedValuesProvider
    private lateinit var eventsReporter: EventsReporter

    /**
     * Must run before `start` or any handler, since the lateinit fields throw when read unset.
     */
    fun init(requestsResolver: RequestsResolver, cachedValuesProvider: CachedValuesProvider, eventsReporter: EventsReporter) {
        this.requestsResolver = requestsResolver
        this.cachedValuesProvider = cachedValuesProvider
        this.eventsReporter = eventsReporter
    }

    // ui data

    private var shareDialogRequested = false

    // ui logic

    val referralDetailsResponse = MutableLiveData<ReferralDetailsResponse>()
    /**
     * First is the referrer reward and second the invited reward; either may be null.
     */
    val rewards = MutableLiveData<Pair<Double?, Double?>>()
    val viewState = MutableLiveData<ViewState>()
    val introsState = MutableLiveData<IntrosState>()

    enum class ViewState {
        LOADING,
        KEY_POINTS,
        LIST,
    }

    /**
     * Counters intros advance FIRST, SECOND, THIRD, then OFF, one step per outside tap.
     */
    enum class IntrosState {
        OFF,
        CODE_INTRO,
        COUNTERS_INTRO_FIRST,
        COUNTERS_INTRO_SECOND,
        COUNTERS_INTRO_THIRD,
    }

    // view events

    val showErrorToastEvent = MutableLiveData<Event<BaseResponse>>()
    val closeViewEvent = MutableLiveData<Event<Unit>>()
    val copyTextEvent = MutableLiveData<Event<String>>()
    /**
     * A delay in milliseconds paired with an action the view should run after it, e.g. 300 before
     * opening the counters intro.
     */
    val callDelayedEvent = MutableLiveData<Event<Pair<Long, () -> Unit>>>()
    val openShareDialogEvent = MutableLiveData<Event<Pair<String, String>>>()
    val openHelpDialogEvent = MutableLiveData<Event<Unit>>()
    val showTermsEvent = MutableLiveData<Event<Unit>>()

    // actions

    fun start() {
        rewards.value = Pair(cachedValuesProvider.getReferrerReward(), cachedValuesProvider.getInvitedReward())
        viewState.value = ViewState.LOADING
        introsState.value = IntrosState.OFF
        getReferralDetails()
    }

    // networking

    private fun getReferralDetails() {
        // On success the response is cast to `ReferralDetailsResponse`; when it has an exception a
        // toast event is sent; a null response matches no branch, so `viewState` stays LOADING.
        requestsResolver.resolveRequest(
            requestsResolver.getRequestEndpoint(GetReferralDetailsRequest::class.java).get(cachedValuesProvider.getBusinessId())
        ) { response ->
            when {
                response != null && !response.hasException() -> {
                    response as ReferralDetailsResponse
                    referralDetailsResponse.postValue(response)
                    updateViewState(response)
                    // Missing details count as zero invited, so no counters intro is scheduled.
                    val invitedCount = response.details?.invited ?: 0
                    if (invitedCount > 0 && !cachedValuesProvider.wasCountersIntroSeen()) {
                        callDelayedEvent.postValue(Event(300L to { onIntroPopupCountersRequested() }))
                    }
                }
                response != null && response.hasException() -> {
                    showErrorToastEvent.postValue(Event(response))
                }
            }
        }
    }

    /**
     * A null or empty invited list gives KEY_POINTS, otherwise LIST; `postValue` lets the network
     * callback call this.
     */
    internal fun updateViewState(response: ReferralDetailsResponse) {
        viewState.postValue(
            if (response.getInvitedList().isNullOrEmpty()) {
                ViewState.KEY_POINTS
            } else {
                ViewState.LIST
            }
        )
    }

    // view events

    fun onBackClicked() {
        // While an intro is showing, back moves the intro on instead of closing the screen.
        if (introsState.value == IntrosState.OFF) {
            closeViewEvent.value = Event(Unit)
        } else {
            onOutsideIntroPopupClicked()
        }
    }

    fun onHelpClicked() {
        // Help opens only in LIST; taps in LOADING or KEY_POINTS are ignored.
        if (viewState.value == ViewState.LIST) {
            openHelpDialogEvent.value = Event(Unit)
        }
    }

    fun onCodeClicked() {
        when {
            // During the code intro a tap closes it; `onOutsideIntroPopupClicked` sets OFF and
            // calls back here, and since the first-click flag is already stored, the code is then
            // copied.
            introsState.value == IntrosState.CODE_INTRO ->
                onOutsideIntroPopupClicked()
            referralDetailsResponse.value?.details?.referralCode != null -> {
                // The very first tap on a present code shows the intro instead of copying; later
                // taps report the click and copy the code.
                if (!cachedValuesProvider.wasCodeFirstClicked()) {
                    cachedValuesProvider.setCodeFirstClicked()
                    introsState.value = IntrosState.CODE_INTRO
                } else {
                    eventsReporter.reportCodeClicked()
                    copyTextEvent.value = Event(referralDetailsResponse.value!!.details!!.referralCode!!)
                }
            }
        }
    }

    fun onShareClicked() {
        // Repeated share taps are ignored until `onBackedToApp` clears the flag; the flag is set
        // even when details are null.
        if (!shareDialogRequested) {
            shareDialogRequested = true
            eventsReporter.reportShareClicked()
            val details = referralDetailsResponse.value?.details
            if (details != null) {
                openShareDialogEvent.value = Event(details.shareSubject to details.shareText)
            }
        }
    }

    fun onBackedToApp() {
        shareDialogRequested = false
    }

    /**
     * With OFF or null the state is left unchanged.
     */
    fun onOutsideIntroPopupClicked() {
        when (introsState.value) {
            IntrosState.CODE_INTRO -> {
                introsState.value = IntrosState.OFF
                onCodeClicked()
            }
            IntrosState.COUNTERS_INTRO_FIRST -> {
                introsState.value = IntrosState.COUNTERS_INTRO_SECOND
            }
            IntrosState.COUNTERS_INTRO_SECOND -> {
                introsState.value = IntrosState.COUNTERS_INTRO_THIRD
            }
            IntrosState.COUNTERS_INTRO_THIRD -> {
                introsState.value = IntrosState.OFF
            }
            else -> {
            }
        }
    }

    fun onIntroPopupCodeClicked() {
        onOutsideIntroPopupClicked()
    }

    /**
     * Skip goes straight to OFF from any counters step.
     */
    fun onIntroPopupCounterSkipButtonClicked() {
        introsState.value = IntrosState.OFF
    }

    fun onIntroPopupCounterMainButtonClicked() {
        onOutsideIntroPopupClicked()
    }

    fun onTermsRequested() {
        showTermsEvent.value = Event(Unit)
    }

    fun onIntroPopupCountersRequested() {
        // Stored as seen before the intro shows, so a later load does not schedule it again.
        cachedValuesProvider.setCountersIntroSeen()
        introsState.value = IntrosState.COUNTERS_INTRO_FIRST
    }

    // helpers

    interface RequestsResolver {
        fun resolveRequest(request: Call<out BaseResponse?>, callback: (result: BaseResponse?) -> Unit)
        fun <T> getRequestEndpoint(requestEndpointClass: Class<T>): T
    }

    interface CachedValuesProvider {
        fun getReferrerReward(): Double?
        fun getInvitedReward(): Double?
        fun getBusinessId(): Int

        fun wasCodeFirstClicked(): Boolean
        fun setCodeFirstClicked()

        fun wasCountersIntroSeen(): Boolean
        fun setCountersIntroSeen()
    }

    interface EventsReporter {
        fun reportCodeClicked()
        fun reportShareClicked()
    }
}
