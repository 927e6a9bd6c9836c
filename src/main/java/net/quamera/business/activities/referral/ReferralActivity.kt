/*
 * Runs the referral program screen. confViews wires header, code, share and terms clicks to the
 * view model and attaches the invited-people adapter, and observeViewModel renders the view
 * model's live data. A details response fills three counters, the referral code and the invited
 * list. The rewards pair is cached for the key-points view and for later popup text, the view
 * state switches between key points and the invited list, and popup events show either one
 * highlight popup or a three-step intro. invitedAdapter is lateinit and set only in confViews, so
 * a details response handled before confViews would throw.
 */
package net.quamera.business.activities.referral

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityReferralBinding
import net.quamera.business.lib.data.business.referral.ReferralInvited
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.utils.PopupHelper
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.ReferralInvitedItemView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.EventObserver

class ReferralActivity : BaseBindingViewModelActivity<ReferralViewModel, ActivityReferralBinding>() {

    /**
     * first is passed on as reward and second as invitedReward; it stays null until rewards emits,
     * and the code popup reads whatever value is cached when its event arrives.
     */
    private var rewards: Pair<Double?, Double?>? = null

    lateinit var invitedAdapter: Adapter

    override fun layoutRes() = R.layout.activity_referral

    override fun confViews() {
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() = viewModel.backPressed()

            override fun onHintClicked() = viewModel.helpClicked()
        })
        binding.codeLayout.setOnClickListener { viewModel.codeClicked() }
        binding.shareButton.setOnClickListener { viewModel.shareClicked() }

        binding.invitedRecyclerView.layoutManager = LinearLayoutManager(this)
        invitedAdapter = Adapter()
        binding.invitedRecyclerView.adapter = invitedAdapter

        binding.keyPointsView.goToTermsListener = { viewModel.termsClicked() }
    }

    override fun observeViewModel() {
        viewModel.referralDetailsResponse.observe(this) { response ->
            response?.let {
                binding.containerLayout.visibility = View.VISIBLE

                // The invited count is converted to Double so one helper serves all three
                // counters; setAsCash false shows it as a plain whole number.
                setCounterState(
                    counter = it.details?.invited?.toDouble(),
                    counterView = binding.counterInvitedView,
                    counterImageView = binding.counterInvitedImageView,
                    setAsCash = false
                )
                setCounterState(
                    counter = it.details?.earned,
                    counterView = binding.counterEarnedView,
                    counterImageView = binding.counterEarnedImageView,
                    setAsCash = true
                )
                setCounterState(
                    counter = it.details?.pending,
                    counterView = binding.counterPendingView,
                    counterImageView = binding.counterPendingImageView,
                    setAsCash = true
                )

                binding.codeView.text = it.details?.referralCode

                invitedAdapter.setItems(it.invitedList)
            }
        }
        // The pair is stored before use so later popup events reuse the same values.
        viewModel.rewards.observe(this) {
            rewards = it
            binding.keyPointsView.setReward(
                reward = rewards?.first,
                invitedReward = rewards?.second
            )
        }
        // The two states are exclusive: each hides the other section and swaps the bottom header
        // text, and the header hint is visible only in List.
        viewModel.viewState.observe(this) { viewState ->
            when (viewState) {
                ReferralViewModel.ViewState.KeyPoints -> {
                    binding.header.hideHint()
                    binding.bottomSectionHeader.setText(R.string.new_referral_how_it_works)
                    binding.invitedRecyclerView.visibility = View.GONE
                    binding.keyPointsLayout.visibility = View.VISIBLE
                }
                ReferralViewModel.ViewState.List -> {
                    binding.header.showHint()
                    binding.bottomSectionHeader.setText(R.string.new_referral_list_header)
                    binding.keyPointsLayout.visibility = View.GONE
                    binding.invitedRecyclerView.visibility = View.VISIBLE
                }
            }
        }
        viewModel.showPopupIfNeededEvent.observe(this, EventObserver { popupFlag ->
            val listener = BaseActivity.PopupListener { popupFlag.second?.invoke() }
            // The when has no else branch, so any flag other than these two shows no popup.
            when (popupFlag.first) {
                // This is a single dark popup pinned to the top over the code view; its text
                // formats only the first reward, and it picks the template for both parties when
                // DoubleUtils.areDoublesEqual reports the two rewards equal.
                ReferralViewModel.POPUP_FLAG_CODE -> showPopupIfNeeded(
                    flag = popupFlag.first.flagName,
                    viewToHighlight = binding.codeView,
                    popupType = BasePopupView.PopupType.DARK,
                    title = getString(R.string.new_referral_popup_code_title),
                    description = StringUtils.formatSafe(
                        getString(
                            if (DoubleUtils.areDoublesEqual(rewards?.first, rewards?.second)) {
                                R.string.new_referral_popup_code_description_template_both
                            } else {
                                R.string.new_referral_popup_code_description_template
                            }
                        ),
                        ReferralUtils.formatReward(rewards?.first, trimEndingZeros = true)
                    ),
                    fixedLocation = PopupHelper.PopupLocation.TOP,
                    popupListener = listener
                )
                // The intro is stepped over the whole counters layout; the three lists are
                // parallel, so step i uses entry i of the layouts, titles and descriptions, in
                // invited, pending, earned order.
                ReferralViewModel.POPUP_FLAG_INTRO -> showStepPopupIfNeeded(
                    flag = popupFlag.first.flagName,
                    viewToHighlight = binding.countersLayout,
                    viewsToAdjustPointerX = arrayListOf(
                        binding.counterInvitedLayout,
                        binding.counterPendingLayout,
                        binding.counterEarnedLayout
                    ),
                    popupType = BasePopupView.PopupType.WHITE_DIMMED,
                    titles = arrayListOf(
                        getString(R.string.new_referral_counter_invited),
                        getString(R.string.new_referral_counter_pending),
                        getString(R.string.new_referral_counter_earned),
                    ),
                    descriptions = arrayListOf(
                        getString(R.string.new_referral_counter_invited_description),
                        getString(R.string.new_referral_counter_pending_description),
                        getString(R.string.new_referral_counter_earned_description),
                    ),
                    popupListener = listener,
                )
            }
        })
    }

    /**
     * Cash values go through ReferralUtils.formatReward with zeros kept. Counts fall back to 0
     * when null and are truncated by toInt, so 2.9 shows "2".
     */
    fun setCounterState(
        counter: Double?,
        counterView: TextView,
        counterImageView: View,
        setAsCash: Boolean
    ) {
        counterView.text = if (setAsCash) {
            ReferralUtils.formatReward(
                reward = counter,
                trimEndingZeros = false
            )
        } else {
            (counter ?: 0.0).toInt().toString()
        }
        // The image is enabled only for a non-null counter that DoubleUtils.isMoreThanZero
        // accepts; for a null counter the && skips that call.
        counterImageView.isEnabled = (counter != null) && DoubleUtils.isMoreThanZero(counter)
    }

    /**
     * It is inner so it can pass the enclosing activity to the base adapter; each row is a new
     * ReferralInvitedItemView filled through assign.
     */
    inner class Adapter : SimpleRecyclerAdapter<ReferralInvited, ReferralInvitedItemView>(this@ReferralActivity) {
        override fun createItemView(): ReferralInvitedItemView = ReferralInvitedItemView(context)
        override fun bindItemView(
            view: ReferralInvitedItemView,
            item: ReferralInvited,
            position: Int
        ) {
            view.assign(item)
        }
    }
}
