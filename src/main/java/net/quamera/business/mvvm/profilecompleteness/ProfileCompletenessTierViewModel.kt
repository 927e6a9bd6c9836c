/*
 * Shows one profile-completeness tier as a header plus a list of description, rewards and steps,
 * and routes taps on rewards and steps to other screens. start stores the tier, and
 * setTierAndUpdateData turns it into LiveData values that the view observes. The same predicates
 * that pick a step's icons also decide what a tap on it does, so the list and the click handling
 * stay aligned. Leaving for a step's target sets a flag, and returning refreshes all tiers from
 * the server and re-renders the matching tier. On close, the refreshed tier list, if any, goes
 * back to the caller as the result.
 */
package net.quamera.business.mvvm.profilecompleteness

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessTiersRequest
import net.quamera.business.lib.connection.response.business.profilecompleteness.ProfileCompletenessTiersResponse
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessReward
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessStep
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessTier
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.base.data.ProfileCompletenessStepValues
import net.quamera.business.mvvm.boost.BoostEnableViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ProfileCompletenessTierViewModel : BaseViewModel<ProfileCompletenessTierViewModel.EntryDataObject>() {

    // region Data objects

    class EntryDataObject(val tier: ProfileCompletenessTier) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_COMPLETENESS_TIER)

    /**
     * updatedTiers is null when no refresh has answered; closeView marks the result positive only
     * when it is non-null.
     */
    class ExitDataObject(
        val updatedTiers: List<ProfileCompletenessTier>?
    ) : BaseExitDataObject()

    // endregion

    // region Instance variables

    private lateinit var tier: ProfileCompletenessTier

    /**
     * Set just before leaving for a step's target screen, so the next return to this screen
     * reloads the tiers once; cleared as soon as it is read.
     */
    private var updateTiersOnBackToApp: Boolean = false
    /**
     * Holds the tiers from the latest refresh, including a null list from a response; stays null
     * until a refresh answers, and whether it is null decides the result reported on close.
     */
    private var updatedTiers: List<ProfileCompletenessTier>? = null

    /**
     * Header and list state observed by the view; setTierAndUpdateData writes all of them with
     * postValue, so they can be set from any thread and are applied later on the main thread.
     */
    val headerBackground: MutableLiveData<String?> = MutableLiveData()
    val headerTitle: MutableLiveData<String?> = MutableLiveData()
    val headerSecondText: MutableLiveData<String?> = MutableLiveData()
    val headerIconResId: MutableLiveData<Int?> = MutableLiveData()
    val headerAlpha: MutableLiveData<Float?> = MutableLiveData()
    val listItems: MutableLiveData<List<ListItem>?> = MutableLiveData()

    // endregion

    override fun backPressed() {
        closeView()
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // The flag is cleared before the request starts, so repeated returns to this screen do not
        // stack refreshes.
        if (updateTiersOnBackToApp) {
            updateTiersOnBackToApp = false
            requestProfileCompletenessTiersAndUpdateData()
        }
    }

    /**
     * Exit data of any other type is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ProfileCompletenessFinishStepViewModel.ExitDataObject) {
            handleProfileCompletenessFinishStepResult(data)

        } else if (data is BoostEnableViewModel.ExitDataObject) {
            handleBoostEnableResult(data)
        }
    }

    override fun start(data: EntryDataObject) {
        setTierAndUpdateData(data.tier)
    }

    fun listItemClicked(position: Int) {
        val listItems = listItems.value ?: return
        val listItem = listItems.getOrNull(position) ?: return
        // Maps the list position back to an index in tier.rewards or tier.steps by subtracting the
        // position of the first item of the same class. This holds only while each reward added
        // exactly one item, in order and contiguously; steps are counted among those that added an item.
        val typePosition = position - listItems.indexOfFirst { it::class == listItem::class } // position inside one type

        // Description and section rows do nothing when tapped.
        when (listItem) {
            is ListItem.RewardItem -> processRewardClicked(typePosition)
            is ListItem.StepItem -> processStepClicked(typePosition)
            else -> {}
        }
    }

    /**
     * index matches tier.rewards directly, since every reward adds one row. The predicate that
     * draws the arrow also gates the navigation, so only rows with an arrow react.
     */
    private fun processRewardClicked(index: Int) {
        val reward = tier.rewards?.getOrNull(index) ?: return

        if (isRewardAbleToForwardToTarget(tier, reward)) {
            reward.targetType?.let {
                goToNewViewByTargetType(it)
            }
        }
    }

    private fun processStepClicked(index: Int) {
        // Keeps exactly the steps that setTierAndUpdateData shows, in order: checked steps, every
        // step of a locked tier, and unchecked steps of a completed or active tier (the forward
        // and offline cases are subsets of the last). Example: in an active tier with steps
        // checked true, null, false, only the first and third get rows, and tapping the second
        // step row picks index 1 here, the third step.
        val step = tier.steps?.filter { isStepCompleted(it) || isStepLocked(tier) || isStepNotCompleted(tier, it) }?.getOrNull(index) ?: return

        if (isStepAbleToForwardToTarget(tier, step)) {
            val targetType = step.targetType ?: return
            // Set before any navigation from here, including the boost case, so coming back
            // refreshes the tiers.
            updateTiersOnBackToApp = true

            // For a business in trial status, the boost target opens the boost enable screen
            // directly with an inactive status; its result may lead on to the subscription screen
            // through handleBoostEnableResult.
            if (targetType == TargetType.BOOST_ENABLE && BusinessUtils.isBusinessInTrialStatus(cacheResolver.getBusinessDetails())) {
                navigateTo(BoostEnableViewModel.EntryDataObject(boostStatus = FeatureStatus.INACTIVE))
                return
            }

            goToNewViewByTargetType(targetType)

        } else if (isStepAbleToShowOfflineQuestion(tier, step)) {
            navigateTo(ProfileCompletenessFinishStepViewModel.EntryDataObject(step))
        }
    }

    private fun goToNewViewByTargetType(targetType: TargetType) {
        // Posts a one-shot event that the view layer handles to open the screen for the target
        // type, tagged with the profile-completeness subdomain.
        goToNewViewByTargetTypeEvent.postEvent(
            GoToNewViewByTargetTypeParams(
                targetType = targetType,
                subdomainType = SubdomainUtils.Type.SHARE_FROM_PROFILE_COMPLETENESS
            )
        )
    }

    /**
     * Also called after every refresh, so it rebuilds the whole header and list from the given
     * tier rather than patching them.
     */
    private fun setTierAndUpdateData(tier: ProfileCompletenessTier) {
        this.tier = tier

        headerBackground.postValue(tier.background)
        headerTitle.postValue(tier.title)

        var stepsCompleted = 0
        var stepsSize = 0
        var tierProgress: Int? = null

        // Completed is tested first, so a tier that is both completed and inactive shows as
        // completed. Both dimmed states use alpha 0.4.
        when {
            tier.completed == true -> {
                headerSecondText.postValue(resourcesResolver.getString(R.string.completed))
                headerIconResId.postValue(R.drawable.tick_green)
                headerAlpha.postValue(0.4f)
            }

            tier.active == false -> {
                headerSecondText.postValue(resourcesResolver.getString(R.string.locked))
                headerIconResId.postValue(R.drawable.lock)
                headerAlpha.postValue(0.4f)
            }

            else -> {
                // Progress is computed only when both counts are present. Example: stepsCount 4
                // and stepsCountCompleted 1 give 1 / 4 * 100 = 25.
                tier.stepsCount?.let {
                    tier.stepsCountCompleted?.let {
                        stepsCompleted = it
                        stepsSize = tier.stepsCount ?: 0
                        tierProgress = ((it.toFloat() / stepsSize.toFloat()) * 100).toInt()
                    }
                }

                headerSecondText.postValue(
                    if (tier.stepsCount != null && tier.stepsCountCompleted != null) {
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.profile_completeness_completed_template),
                            stepsCompleted,
                            stepsSize
                        )
                    } else null
                )

                headerIconResId.postValue(null)
                headerAlpha.postValue(1f)
            }
        }

        listItems.postValue(
            buildList {
                // The description row appears when there is text or a computed progress, so a tier
                // with counts but no description still shows its progress.
                if (!tier.description.isNullOrEmpty() || tierProgress != null) {
                    add(ListItem.DescriptionItem(tier.description, progress = tierProgress))
                }
                if (!tier.rewards.isNullOrEmpty()) {
                    add(
                        ListItem.SectionItem(
                            resourcesResolver.getString(R.string.profile_completeness_rewards)
                        )
                    )
                    // Each reward adds exactly one row, which the index mapping in listItemClicked
                    // relies on.
                    tier.rewards?.forEach {
                        add(
                            ListItem.RewardItem(
                                text = it.title ?: "",
                                rightIconResId = if (isRewardAbleToForwardToTarget(
                                        tier,
                                        it
                                    )
                                ) R.drawable.arrow_right_black else null
                            )
                        )
                    }
                }

                tier.steps?.let { steps ->
                    if (steps.isNotEmpty()) {
                        add(
                            ListItem.SectionItem(
                                resourcesResolver.getString(R.string.profile_completeness_steps)
                            )
                        )

                        // Declared once and reset at the top of each iteration, so no value
                        // carries over from the previous step.
                        var textIconResId: Int?
                        var endIconResId: Int?
                        var textOffsetResId: Int?
                        var textStringResId: Int?
                        var completed: Boolean
                        var show: Boolean

                        steps.forEachIndexed { index, step ->
                            textIconResId = null
                            endIconResId = null
                            textOffsetResId = null
                            textStringResId = null
                            completed = false
                            show = false

                            // Branches are tested in order and the first match wins: a checked
                            // step always shows as completed, even in a locked tier, and a step
                            // with a target gets the forward arrow before the offline-question
                            // test is reached. completed feeds textBold, so checked steps are
                            // drawn non-bold and all other shown steps bold.
                            when {
                                isStepCompleted(step) -> {
                                    show = true
                                    completed = false

                                    textIconResId = R.drawable.tick_green_small
                                    textStringResId = R.string.completed
                                }

                                isStepLocked(tier) -> {
                                    show = true
                                    completed = true

                                    textIconResId = R.drawable.lock_small
                                    textOffsetResId = R.dimen.offset_8dp
                                }

                                isStepAbleToForwardToTarget(tier, step) -> {
                                    show = true
                                    completed = true

                                    textOffsetResId = R.dimen.offset_8dp
                                    endIconResId = R.drawable.arrow_right_black
                                }

                                isStepAbleToShowOfflineQuestion(tier, step) -> {
                                    show = true
                                    completed = true

                                    textIconResId = R.drawable.question_small
                                    textOffsetResId = R.dimen.offset_8dp
                                    endIconResId = R.drawable.arrow_right_black
                                }

                                isStepNotCompleted(tier, step) -> {
                                    show = true
                                    completed = true

                                    textOffsetResId = R.dimen.offset_8dp
                                }
                            }

                            // Steps that match no branch, such as a step whose checked is null in
                            // an active tier, add no row.
                            if (show) {
                                // The connector lines use the index among all steps, not among
                                // shown ones, so a row can still draw a line toward a neighbouring
                                // step that is hidden.
                                add(
                                    ListItem.StepItem(
                                        stepValues = ProfileCompletenessStepValues(
                                            iconResId = textIconResId,
                                            text = step.title ?: "",
                                            textBold = completed,
                                            textMarginTopResId = textOffsetResId,
                                            secondTextResId = textStringResId,
                                            rightIconResId = endIconResId,
                                            showTopLine = index != 0,
                                            showBottomLine = index + 1 != steps.size
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    private fun isStepCompleted(step: ProfileCompletenessStep): Boolean {
        return step.checked == true
    }

    /**
     * Depends only on the tier, so in a locked tier every unchecked step gets the lock icon; a
     * null completed or active flag does not count as locked.
     */
    private fun isStepLocked(tier: ProfileCompletenessTier): Boolean {
        return tier.completed == false && tier.active == false
    }

    private fun isStepAbleToForwardToTarget(
        tier: ProfileCompletenessTier,
        step: ProfileCompletenessStep
    ): Boolean {
        // Requires an explicit false for checked, so a step whose checked is null never forwards.
        return (tier.completed == true || tier.active == true) && step.checked == false && step.targetType != null
    }

    private fun isStepAbleToShowOfflineQuestion(
        tier: ProfileCompletenessTier,
        step: ProfileCompletenessStep
    ): Boolean {
        // All conditions must hold; wherever both predicates are tested, a step with a targetType
        // is routed by isStepAbleToForwardToTarget first.
        return (tier.active == true || tier.completed == true) && step.checked == false && step.offline == true && !step.offlineTitle.isNullOrEmpty() && !step.offlineDescription.isNullOrEmpty()
    }

    private fun isStepNotCompleted(tier: ProfileCompletenessTier, step: ProfileCompletenessStep): Boolean {
        return (tier.completed == true || tier.active == true) && step.checked == false
    }

    private fun isRewardAbleToForwardToTarget(
        tier: ProfileCompletenessTier,
        reward: ProfileCompletenessReward
    ): Boolean {
        // Rewards navigate only once the tier is completed; in an active tier they are listed
        // without an arrow, and taps on them do nothing.
        return tier.completed == true && reward.targetType != null
    }

    private fun requestProfileCompletenessTiersAndUpdateData() {
        resolve(
            getRequestEndpoint(ProfileCompletenessTiersRequest::class.java).get(cacheResolver.getBusinessId()),
            { response: ProfileCompletenessTiersResponse ->
                updatedTiers = response.tiers
                // updatedTiers is stored before the null check, so a response without tiers resets
                // it to null.
                val tiers = updatedTiers ?: return@resolve

                // Finding the tier with the same step as the current one, assuming that's its instance
                val currentFirstStep = tier.steps?.firstOrNull()
                // Matches by equality of the first step, so a tier with no steps, or whose first
                // step differs in the response, finds no match and the screen keeps showing the
                // old tier.
                val nextTier = tiers.firstOrNull { it.steps?.contains(currentFirstStep) == true }

                if (nextTier != null) {
                    setTierAndUpdateData(nextTier)
                }
            }
        )
    }

    private fun closeView() {
        // The result is marked positive only when a refresh produced a non-null list.
        finishWithResult(ExitDataObject(updatedTiers).applyResult(updatedTiers != null))
    }

    private fun handleProfileCompletenessFinishStepResult(data: ProfileCompletenessFinishStepViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            requestProfileCompletenessTiersAndUpdateData()
        }
    }

    private fun handleBoostEnableResult(data: BoostEnableViewModel.ExitDataObject) {
        if (data.goToSubscription) {
            navigateTo(SubscriptionViewModel.EntryDataObject())
        }
    }

    /**
     * viewType lets the adapter pick a layout per row; listItemClicked also groups rows by each
     * item's class.
     */
    sealed class ListItem(val viewType: Int) {

        data class DescriptionItem(val text: String?, val progress: Int?) : ListItem(LIST_ITEM_TYPE_DESCRIPTION)

        data class SectionItem(val text: String) : ListItem(LIST_ITEM_TYPE_SECTION)

        data class RewardItem(val text: String, val rightIconResId: Int?) : ListItem(LIST_ITEM_TYPE_REWARD)

        data class StepItem(val stepValues: ProfileCompletenessStepValues) : ListItem(LIST_ITEM_TYPE_STEP)
    }

    companion object {
        private const val LIST_ITEM_TYPE_DESCRIPTION = 0
        private const val LIST_ITEM_TYPE_SECTION = 1
        private const val LIST_ITEM_TYPE_REWARD = 2
        private const val LIST_ITEM_TYPE_STEP = 3
    }
}
