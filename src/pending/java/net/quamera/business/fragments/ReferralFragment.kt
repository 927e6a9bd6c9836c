/*
 * Shows a referral screen with the business's referral code, three counters and a bottom section
 * that switches between a list of invited entries and a key-points panel, plus a stepwise intro
 * popup sequence. The fragment is a thin view layer. setupView wires clicks to ReferralViewModel,
 * initViewModel hands the view model the three callback objects defined at the end of the class,
 * and observeViewModel renders each LiveData state and consumes one-shot events. onViewCreated
 * runs these steps in a fixed order: views and adapter first, because observers write into them,
 * then init before start, then observation. The rewards pair from the view model is kept in the
 * fragment because the code intro popup text is built from it later.
 */
package net.quamera.business.fragments

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belredor.dealwithit.viewmodels.utils.EventObserver

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.referral.ReferralInvited
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.views.ProximaView
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.IntroPopupsHelper
import net.quamera.business.utils.ReferralUtils
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.viewmodels.ReferralViewModel
import net.quamera.business.views.FreezeLinearLayout
import net.quamera.business.views.ReferralInvitedItemView
import net.quamera.business.views.ReferralKeyPointsView
import net.quamera.business.views.ReferralLoaderListView
import net.quamera.business.views.header.TextHeaderView

import retrofit2.Call

class ReferralFragment : BaseFragment() {

    /**
     * Assigned in initViewModel, which runs after setupView. This is not a problem for the click
     * listeners set in setupView, because they only read the field when a click arrives, after
     * onViewCreated has returned on the main thread.
     */
    private lateinit var viewModel : ReferralViewModel

    /**
     * Created in setupView before any observer is attached, because the referralDetailsResponse
     * observer replaces its items.
     */
    private lateinit var invitedAdapter: InvitedAdapter

    /**
     * Null until viewModel.rewards first emits. The first value is the one formatted into the code
     * intro popup, and both values decide which popup template is used.
     */
    private var rewards : Pair<Double?, Double?>? = null

    /**
     * Reset to null in onViewCreated, so a recreated view gets a helper bound to its own
     * introsLayout instead of the previous view's.
     */
    private var introPopupsHelperCache: IntroPopupsHelper? = null

    /**
     * Built on first use for each created view and then kept until the view is recreated, so it
     * must not be read before the view exists, since requireView() throws when there is no view.
     */
    private val introPopupsHelper: IntroPopupsHelper
        get() = introPopupsHelperCache ?: IntroPopupsHelper(contextActivity,
                         requireView().findViewById(R.id.introsLayout)).also { introPopupsHelperCache = it }

    /**
     * Only request code 384 is routed to the view model: result code 3 asks for the terms and
     * result code 2 asks for the counters intro. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 384) {
            if (resultCode == 3) {
                viewModel.onTermsRequested()
            } else if (resultCode == 2) {
                viewModel.onIntroPopupCountersRequested()
            }
        }

        // Runs after every result, whatever the codes, and repeats the hiding done in setupView.
        viewManager.onSetDownMenuVisibility(View.GONE)
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, including the first one after onViewCreated, so the view model
        // is told each time the screen comes back to the foreground.
        viewModel.onBackedToApp()
    }

    override fun onBackRequested(): Boolean {
        // Back is only forwarded to the view model. This method returns false in every case, and
        // any closing happens through closeViewEvent.
        viewModel.onBackClicked()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_referral, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must happen before the observers run, since the introsState observer builds the helper
        // through the getter from the current view.
        introPopupsHelperCache = null
        setupView()
        initViewModel()
        startViewModel()
        observeViewModel()
    }

    private fun setupView() {
        viewManager.onSetDownMenuVisibility(View.GONE)

        requireView().findViewById<TextHeaderView>(R.id.header)
              .setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
                  override fun onLeftObjClicked() {
                      viewModel.onBackClicked()
                  }

                  override fun onRightObjClicked() {
                      viewModel.onHelpClicked()
                  }
              })

        // View elevation exists only from Lollipop on, so older devices get a stroked background
        // instead of a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<ProximaView>(R.id.codeView).setBackgroundResource(R.drawable.referral_copy_background)
            requireView().findViewById<ProximaView>(R.id.codeView).elevation = contextResources.getDimension(R.dimen.offset_medium)
        } else {
            requireView().findViewById<ProximaView>(R.id.codeView).setBackgroundResource(R.drawable.referral_copy_background_stroke)
        }

        requireView().findViewById<ProximaView>(R.id.codeView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                     viewModel.onCodeClicked()
             }
        })

        requireView().findViewById<ProximaView>(R.id.shareButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.onShareClicked()
            }
        })

        // The layout manager is set before the adapter, so the RecyclerView can lay out items as
        // soon as the adapter has some.
        requireView().findViewById<RecyclerView>(R.id.invitedRecyclerView).layoutManager = LinearLayoutManager(contextActivity)
        invitedAdapter = InvitedAdapter()
        requireView().findViewById<RecyclerView>(R.id.invitedRecyclerView).adapter = invitedAdapter

        // Clicks on the overlay container itself, outside the popup, go to the view model. The
        // popup views catch their own clicks.
        requireView().findViewById<FrameLayout>(R.id.introsLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.onOutsideIntroPopupClicked()
            }
        })

        // The key points view gets a plain callback that asks the view model for the terms.
        requireView().findViewById<ReferralKeyPointsView>(R.id.keyPointsView).setGoToTermsListener({
            viewModel.onTermsRequested()
        })
    }

    private fun initViewModel() {
        // NewInstanceFactory creates the view model through its no-argument constructor. The
        // instance is scoped to this fragment, so it can outlive a recreated view.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ReferralViewModel::class.java)
        // Runs on every view creation, so a retained view model receives the resolver, provider
        // and reporter of the current fragment instance before start is called.
        viewModel.init(requestsResolver, cachedValuesProvider, eventsReporter)
    }

    private fun startViewModel() {
        viewModel.start()
    }

    private fun observeViewModel() {
        // Every observer uses the fragment as lifecycle owner and looks its views up through
        // requireView at delivery time.
        viewModel.referralDetailsResponse.observe(this, Observer { response ->
            if (response != null) {

                // The invited count is converted to Double so all three counters share
                // setCounterState. The false flag makes it display as a whole number.
                setCounterState(response.details?.invited?.toDouble(),
                                requireView().findViewById<ProximaView>(R.id.counterInvitedView),
                                requireView().findViewById<ImageView>(R.id.counterInvitedImageView),
                                false)

                // Earned and pending are money values, so they go through the reward formatter.
                setCounterState(response.details?.earned,
                        requireView().findViewById<ProximaView>(R.id.counterEarnedView),
                        requireView().findViewById<ImageView>(R.id.counterEarnedImageView),
                        true)

                setCounterState(response.details?.pending,
                        requireView().findViewById<ProximaView>(R.id.counterPendingView),
                        requireView().findViewById<ImageView>(R.id.counterPendingImageView),
                        true)

                requireView().findViewById<ProximaView>(R.id.codeView).text = response.details?.referralCode

                // Replaces the adapter's whole list with the invited list from this response.
                invitedAdapter.items = response.invitedList
            }


        })

        // Caches the pair for getCodeIntroPopup and pushes it to the key points view at once.
        viewModel.rewards.observe(this, Observer { rewards ->
            this.rewards = rewards

            requireView().findViewById<ReferralKeyPointsView>(R.id.keyPointsView).setReward(this.rewards?.first, this.rewards?.second)
        })

        viewModel.viewState.observe(this, Observer { newState ->
            if (newState != null) {

                // LIST and KEY_POINTS both undo the loader first and then choose which bottom view
                // is visible. LOADING hides the content instead.
                when(newState) {
                    ReferralViewModel.ViewState.LIST -> {
                        hideLoaderState()
                        // The list state shows the info image on the header's right side, while
                        // the key points state clears it with 0.
                        requireView().findViewById<TextHeaderView>(R.id.header).setRightImage(R.drawable.info_big)
                        requireView().findViewById<ProximaView>(R.id.bottomSectionHeader).setText(R.string.new_referral_your_invites)
                        requireView().findViewById<ScrollView>(R.id.keyPointsLayout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.invitedRecyclerView).visibility = View.VISIBLE
                    }
                    ReferralViewModel.ViewState.KEY_POINTS -> {
                        hideLoaderState()
                        requireView().findViewById<TextHeaderView>(R.id.header).setRightImage(0)
                        requireView().findViewById<ProximaView>(R.id.bottomSectionHeader).setText(R.string.new_referral_how_it_works)
                        requireView().findViewById<RecyclerView>(R.id.invitedRecyclerView).visibility = View.GONE
                        requireView().findViewById<ScrollView>(R.id.keyPointsLayout).visibility = View.VISIBLE
                    }
                    ReferralViewModel.ViewState.LOADING -> showLoaderState()
                }
            }
        })

        // Each counter step anchors its popup on a different counter inside countersLayout: the
        // first on invited, the second on pending and the third on earned. The code step anchors
        // on codeView inside topLayout.
        viewModel.introsState.observe(this, Observer { newState ->
            if (newState != null) {

                when(newState) {
                    ReferralViewModel.IntrosState.OFF -> { introPopupsHelper.hideIntroPopup() }
                    ReferralViewModel.IntrosState.COUNTERS_INTRO_FIRST -> {
                        introPopupsHelper.showIntroPopup(requireView().findViewById<FreezeLinearLayout>(R.id.countersLayout),
                                requireView().findViewById<LinearLayout>(R.id.counterInvitedLayout),
                                getCounterIntroPopup(newState))
                    }
                    ReferralViewModel.IntrosState.COUNTERS_INTRO_SECOND -> {
                        introPopupsHelper.showIntroPopup(requireView().findViewById<FreezeLinearLayout>(R.id.countersLayout),
                                requireView().findViewById<LinearLayout>(R.id.counterPendingLayout),
                                getCounterIntroPopup(newState))
                    }
                    ReferralViewModel.IntrosState.COUNTERS_INTRO_THIRD -> {
                        introPopupsHelper.showIntroPopup(requireView().findViewById<FreezeLinearLayout>(R.id.countersLayout),
                                requireView().findViewById<LinearLayout>(R.id.counterEarnedLayout),
                                getCounterIntroPopup(newState))
                    }
                    ReferralViewModel.IntrosState.CODE_INTRO -> {
                        introPopupsHelper.showIntroPopup(requireView().findViewById<FreezeLinearLayout>(R.id.topLayout),
                                                      requireView().findViewById<ProximaView>(R.id.codeView),
                                                      getCodeIntroPopup())
                    }
                }
            }
        })

        viewModel.showErrorToastEvent.observe(this, EventObserver {
            // Shows an error event as a toast through UiUtils.
            UiUtils.showToastFromException(contextActivity, it)
        })

        viewModel.closeViewEvent.observe(this, EventObserver {
            // Closes the screen through the view manager with result 0 and no data.
            viewManager.onCloseWithResult(this, 0, null)
        })

        viewModel.copyTextEvent.observe(this, EventObserver { text ->
            UiUtils.copyToClipboard(contextActivity, text, null, null)
        })

        viewModel.callDelayedEvent.observe(this, EventObserver { delayWithAction ->
            Handler().postDelayed(delayWithAction.second, delayWithAction.first)
        })

        viewModel.openShareDialogEvent.observe(this, EventObserver { subjectWithText ->
            shareListener.subject = subjectWithText.first
            shareListener.text = subjectWithText.second

            ShareUtils.shareOn(contextActivity, this, ShareUtils.AppType.OTHER, shareListener,
                    null, null, null)
        })

        viewModel.openHelpDialogEvent.observe(this, EventObserver {
            // Opens the referral help dialog.
            onReferralHelpDialogRequested()
        })

        viewModel.showTermsEvent.observe(this, EventObserver {
            // Asks the view manager to show the referral terms.
            viewManager.onReferralTermsRequested()
        })
    }

    /**
     * Hides the real values with INVISIBLE rather than GONE, so they keep their space and the
     * layout does not jump when data arrives. The counter images are disabled here and are only
     * enabled again by setCounterState.
     */
    private fun showLoaderState() {
        requireView().findViewById<TextHeaderView>(R.id.header).setRightImage(0)

        requireView().findViewById<ImageView>(R.id.loaderTop).visibility = View.VISIBLE
        requireView().findViewById<ProximaView>(R.id.codeView).visibility = View.INVISIBLE
        requireView().findViewById<ProximaView>(R.id.counterInvitedView).visibility = View.INVISIBLE
        requireView().findViewById<ProximaView>(R.id.counterEarnedView).visibility = View.INVISIBLE
        requireView().findViewById<ProximaView>(R.id.counterPendingView).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.counterInvitedImageView).isEnabled = false
        requireView().findViewById<ImageView>(R.id.counterEarnedImageView).isEnabled = false
        requireView().findViewById<ImageView>(R.id.counterPendingImageView).isEnabled = false

        // The bottom header and share button texts are cleared while loading. The state branches
        // and hideLoaderState restore them.
        requireView().findViewById<ProximaView>(R.id.bottomSectionHeader).text = null
        requireView().findViewById<ReferralLoaderListView>(R.id.loaderListView).showAndStartAnimations()
        requireView().findViewById<RecyclerView>(R.id.invitedRecyclerView).visibility = View.GONE
        requireView().findViewById<ScrollView>(R.id.keyPointsLayout).visibility = View.GONE

        requireView().findViewById<ProximaView>(R.id.shareButton).text = null

        requireView().findViewById<ImageView>(R.id.loaderBottom).visibility = View.VISIBLE

        // The same loaded animation is started on both loader images.
        val anim = AnimationUtils.loadAnimation(contextActivity, R.anim.progess)
        requireView().findViewById<ImageView>(R.id.loaderTop).startAnimation(anim)
        requireView().findViewById<ImageView>(R.id.loaderBottom).startAnimation(anim)
    }

    /**
     * Reverses showLoaderState except for the counter image states and the bottom header text. The
     * LIST and KEY_POINTS branches and setCounterState restore those.
     */
    private fun hideLoaderState() {
        requireView().findViewById<ImageView>(R.id.loaderTop).visibility = View.GONE
        requireView().findViewById<ProximaView>(R.id.codeView).visibility = View.VISIBLE
        requireView().findViewById<ProximaView>(R.id.counterInvitedView).visibility = View.VISIBLE
        requireView().findViewById<ProximaView>(R.id.counterEarnedView).visibility = View.VISIBLE
        requireView().findViewById<ProximaView>(R.id.counterPendingView).visibility = View.VISIBLE

        requireView().findViewById<ReferralLoaderListView>(R.id.loaderListView).hideAndStopAnimations()
        requireView().findViewById<ProximaView>(R.id.shareButton).setText(R.string.new_referral_share)

        requireView().findViewById<ImageView>(R.id.loaderBottom).visibility = View.GONE

        // Clears the animations started in showLoaderState on the now hidden loaders.
        requireView().findViewById<ImageView>(R.id.loaderTop).clearAnimation()
        requireView().findViewById<ImageView>(R.id.loaderBottom).clearAnimation()
    }

    /**
     * Cash counters go through ReferralUtils.formatReward. Other counters turn null into 0 and are
     * truncated with toInt, so 3.0 shows "3" and null shows "0".
     */
    private fun setCounterState(counter: Double?, counterView: TextView, counterImageView: View, setAsCash: Boolean) {
        counterView.text = if (setAsCash) ReferralUtils.formatReward(counter, false) else (counter ?: 0.0).toInt().toString()

        // The active style applies only when the value is non-null and DoubleUtils.isMoreThanZero
        // accepts it. For example, 2.0 gets an enabled image and dark text, while 0.0 or null gets
        // a disabled image and medium grey text.
        if (counter != null && DoubleUtils.isMoreThanZero(counter)) {
            counterImageView.isEnabled = true
            counterView.setTextColor(ContextCompat.getColor(contextActivity, R.color.font_gray_very_dark))
        } else {
            counterImageView.isEnabled = false
            counterView.setTextColor(ContextCompat.getColor(contextActivity, R.color.font_gray_medium))
        }

    }

    /**
     * Inflated with no parent, because IntroPopupsHelper places the returned view itself.
     */
    private fun getCodeIntroPopup() : View {
        val view = LayoutInflater.from(contextActivity).inflate(R.layout.view_referral_popup_code, null)

        // The "both" template is used when areDoublesEqual holds for the two rewards, otherwise
        // the plain template. Either way only the first reward is passed as the format argument,
        // so (10.0, 10.0) picks the both template and (10.0, 5.0) picks the plain one, each
        // formatted with 10.0.
        view.findViewById<TextView>(R.id.descriptionView).text = String.format(
            getContextString(if (DoubleUtils.areDoublesEqual((rewards?.first), (rewards?.second)))
                                 R.string.new_referral_popup_code_description_template_both
                             else
                                 R.string.new_referral_popup_code_description_template),
            ReferralUtils.formatReward(rewards?.first, true))

        view.setOnClickListener {
            // Tapping anywhere on the code popup goes to the view model.
            viewModel.onIntroPopupCodeClicked()
        }

        return view
    }

    /**
     * Builds the popup for one of the three counter steps. It is only called from the introsState
     * observer with a counter state, so the when has no branch for OFF or CODE_INTRO.
     */
    private fun getCounterIntroPopup(introsState: ReferralViewModel.IntrosState) : View {
        val view = LayoutInflater.from(contextActivity).inflate(R.layout.view_referral_popup_counter, null)
        view.isClickable = true // to prevent clicks passing to the view behind the layout

        val headerView = view.findViewById<TextView>(2131299394)
        val descriptionView = view.findViewById<TextView>(2131297194)
        val counterView = view.findViewById<TextView>(R.id.counterView)

        val mainButton = view.findViewById<TextView>(R.id.mainButton)
        with(mainButton) {
            setOnClickListener {
                // Both popup buttons only report to the view model, which decides the next
                // introsState.
                viewModel.onIntroPopupCounterMainButtonClicked()
            }
        }

        val skipButton = view.findViewById<TextView>(R.id.skipButton)
        with(skipButton) {
            setOnClickListener {
                viewModel.onIntroPopupCounterSkipButtonClicked()
            }
        }

        when(introsState) {
            ReferralViewModel.IntrosState.COUNTERS_INTRO_FIRST -> {
                headerView.setText(R.string.new_referral_counter_invited)
                descriptionView.setText(R.string.new_referral_counter_invited_description)
                // Each step shows its position as "n/3" text, one of the three fixed strings.
                counterView.text = "1/3"
                mainButton.setText(R.string.next)
            }
            ReferralViewModel.IntrosState.COUNTERS_INTRO_SECOND -> {
                headerView.setText(R.string.new_referral_counter_pending)
                descriptionView.setText(R.string.new_referral_counter_pending_description)
                counterView.text = "2/3"
                mainButton.setText(R.string.next)
            }
            ReferralViewModel.IntrosState.COUNTERS_INTRO_THIRD -> {
                headerView.setText(R.string.new_referral_counter_earned)
                descriptionView.setText(R.string.new_referral_counter_earned_description)
                counterView.text = "3/3"
                mainButton.setText(R.string.ok_got_it)
                // The last step hides skip with INVISIBLE, which keeps the button's space so the
                // layout of the main button stays put.
                skipButton.visibility = View.INVISIBLE
            }
        }

        return view
    }

    private fun getBottomRightCornerRect(): Rect {
        val rect: Rect = Rect()
        val screenHeight: Int = UiUtils.getScreenHeight(context)
        val screenWidth: Int = UiUtils.getScreenWidth(context)
        rect.set(screenWidth - 1, screenHeight - 1, screenWidth, screenHeight)
        return rect
    }

// ========== Adapters ==========

    private inner class InvitedAdapter : SimpleRecyclerAdapter<ReferralInvited, ReferralInvitedItemView, ReferralInvitedItemView?>(contextActivity, false, false) {

        /**
         * A new item view is created each time the adapter needs a row.
         */
        override fun createItem() = ReferralInvitedItemView(contextActivity)

        override fun onBindItem(item: ReferralInvitedItemView?, position: Int, referralInvited: ReferralInvited?) {
            // Both the row view and the data item may be null, and the safe call skips binding
            // when there is no row view.
            item?.assign(referralInvited)
        }

    }

// ========== Dialogs ==========

    private val shareListener =  object : ShareUtils.ShareListener {

        // Filled by the openShareDialogEvent observer just before each share, so they hold the
        // latest subject and text.
        var subject : String? = null
        var text : String? = null

        override fun getShareOnOtherTexts(): ShareUtils.ShareOnOtherTexts {
            // Returns the text, the subject and the chooser title string, in the order the
            // ShareOnOtherTexts constructor takes them.
            return ShareUtils.ShareOnOtherTexts(text, subject, getContextString(R.string.share_with_friend))
        }

        // These share outcome callbacks are empty, so no share result reaches the view model.
        override fun onShareOnOtherMediumChosen(chosenApplicationPackage: String?) { }

        override fun onShareProcessSuccess(appType: ShareUtils.AppType?) { }

        override fun onForwardedToStore() { }

        override fun onShareFailed() { }

        override fun onAppNotInstalledConfirmDialogShown() { }

    }

// ========== Resolvers ==========

    val requestsResolver = object : ReferralViewModel.RequestsResolver {
        // Retrofit builds an implementation of the requested endpoint interface from the
        // application's shared Retrofit instance.
        override fun <T : Any> getRequestEndpoint(requestEndpointClass: Class<T>): T {
            return QuameraApplication.getRetrofit().create(requestEndpointClass)
        }

        override fun resolveRequest(request: Call<out BaseResponse>,
                                    callback: (result: BaseResponse?) -> Unit) {
            // Queues the call on the application's async connection handler. The view model's
            // callback runs when that handler reports the result.
            QuameraApplication.getConnectionHandlerAsync().addRequest(request,
                    object : RequestResultListener {

                        override fun onRequestResultReady(result: BaseResponse) {
                            callback.invoke(result)
                        }

                    })
        }

    }

    /**
     * The intro flags are stored through QuameraApplication, so they outlive this fragment. Both
     * rewards are null when business details are not loaded.
     */
    val cachedValuesProvider = object : ReferralViewModel.CachedValuesProvider {

        //Intro
        override fun wasCodeFirstClicked(): Boolean {
            return QuameraApplication.wasReferralCodeFirstClicked()
        }

        override fun setCodeFirstClicked() {
            QuameraApplication.setReferralCodeFirstClicked()
        }

        override fun wasCountersIntroSeen(): Boolean {
            return QuameraApplication.wasReferralCountersIntroSeen()
        }

        override fun setCountersIntroSeen() {
            QuameraApplication.setReferralCountersIntroSeen()
        }

        //Cached data
        override fun getBusinessId(): Int {
            // Returns the business id held by QuameraApplication.
            return QuameraApplication.getBusinessId()
        }

        override fun getReferrerReward(): Double? {
            // Both rewards are read from the same business details object, one field each.
            return QuameraApplication.getBusinessDetailsWithoutCheck()?.referrerReward
        }

        override fun getInvitedReward(): Double? {
            return QuameraApplication.getBusinessDetailsWithoutCheck()?.invitedReward
        }

    }

    val eventsReporter = object: ReferralViewModel.EventsReporter {

        override fun reportCodeClicked() {
            // Both reporter methods only forward to FirebaseUtils and return nothing to the view
            // model.
            FirebaseUtils.reportReferralCodeClicked()
        }

        override fun reportShareClicked() {
            FirebaseUtils.reportReferralShareClicked()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): ReferralFragment {
            // The fragment is created with an empty arguments bundle.
            val args = Bundle()

            val fragment = ReferralFragment()
            fragment.setTargetFragment(null, 383)
            fragment.setArguments(args)
            return fragment
        }
    }
}
