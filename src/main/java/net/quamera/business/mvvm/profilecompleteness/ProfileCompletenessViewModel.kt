/*
 * Loads the onboarding walkthrough and the completeness tiers, then publishes them to listItems as
 * one list: a walkthrough card first, if one was returned, then one row per tier. The loads are
 * chained. The walkthrough request runs first, and its errors are ignored without a toast; the
 * tiers request follows, and it closes the screen if it fails. When a tier screen returns with an
 * OK result, the list is rebuilt from the returned tiers or refetched. Coming back from the
 * walkthrough flow reloads both requests. closeView reports whether any tier result changed data.
 */
package net.quamera.business.mvvm.profilecompleteness

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessTiersRequest
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessTier
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughCategoriesViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.profilecompleteness.ProfileCompletenessItemView
import net.quamera.business.views.profilecompleteness.ProfileCompletenessWalkthroughItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ProfileCompletenessViewModel : BaseViewModel<ProfileCompletenessViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_COMPLETENESS)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * These values tell tier rows and the walkthrough card apart within listItems.
         */
        const val VIEW_TYPE_TIER = 0
        const val VIEW_TYPE_WALKTHROUGH = 1
    }

    val listItems: MutableLiveData<List<AdapterItemViewParams>> = MutableLiveData()

    /**
     * Set only when a tier screen returns OK, and passed back as this screen's result in
     * closeView.
     */
    private var dataChanged: Boolean = false
    /**
     * Set just before opening the walkthrough flow and cleared in beBackToActivity, so each return
     * triggers exactly one reload.
     */
    private var isReturningFromWalkthroughProcess: Boolean = false
    private var tiers: List<ProfileCompletenessTier>? = null
    private var walkthrough: Walkthrough? = null

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ProfileCompletenessTierViewModel.ExitDataObject) {
            handleProfileCompletenessTierResult(data)
        }
    }

    override fun backPressed() {
        closeView()
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        if (isReturningFromWalkthroughProcess) {
            isReturningFromWalkthroughProcess = false
            requestLatestDataFromBackend()
        }
    }

    override fun start(data: EntryDataObject) {
        requestLatestDataFromBackend()
    }

    private fun requestLatestDataFromBackend() {
        requestOnboardingWalkthroughData {
            // Runs after the walkthrough request finishes, whether it succeeded or failed, so the
            // walkthrough card is known before the list is built.
            requestProfileCompletenessTiers(closeOnError = true)
        }
    }

    private fun requestOnboardingWalkthroughData(callback: () -> Unit) {
        resolve(
            getRequestEndpoint(WalkthroughRequest::class.java)
                .getAvailableWalkthrough(
                    businessId = cacheResolver.getBusinessId(),
                    walkthroughInternalName = WalkthroughType.ONBOARDING
                ),
            onSuccess = {
                walkthrough = it.data?.walkthrough
                sendOnboardingWalkthroughEventIfNeeded("view_opened")
                callback()
            },
            onError = {
                callback()
            },
            showErrorToast = false
        )
    }

    /**
     * Defaults to false, so a refetch after a tier result leaves the screen open on failure; only
     * the load chain closes the screen.
     */
    private fun requestProfileCompletenessTiers(closeOnError: Boolean = false) {
        resolve(
            getRequestEndpoint(ProfileCompletenessTiersRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = {
                setTiersAndUpdateData(it.tiers)
            },
            onError = {
                if (closeOnError) {
                    closeView()
                }
            }
        )
    }

    internal fun closeView() {
        // Sent only when a walkthrough is loaded, because sendOnboardingWalkthroughEventIfNeeded
        // does nothing while walkthrough is null.
        sendOnboardingWalkthroughEventIfNeeded("back_clicked")
        finishWithResult(ExitDataObject().applyResult(dataChanged))
    }

    private fun setTiersAndUpdateData(tiers: List<ProfileCompletenessTier>?) {
        this.tiers = tiers

        val items: MutableList<AdapterItemViewParams> = mutableListOf()

        // The card goes first and appears only when a walkthrough exists; a null title or button
        // text becomes an empty string.
        walkthrough?.let {
            items += ProfileCompletenessWalkthroughItemView.Params(
                viewType = VIEW_TYPE_WALKTHROUGH,
                onClick = ItemViewParamsOnClickListener {
                    onWalkthroughGuideMeClicked()
                },
                title = it.reopenWalkthroughTitle.orEmpty(),
                buttonText = it.reopenWalkthroughButton.orEmpty()
            )
        }

        // Null tiers add nothing, so the list then holds only the walkthrough card, or nothing at
        // all.
        items += tiers?.map {
            ProfileCompletenessItemView.Params.create(
                viewType = VIEW_TYPE_TIER,
                profileCompletenessTier = it,
                onClick = {
                    navigateTo(ProfileCompletenessTierViewModel.EntryDataObject(it))
                },
                resourcesResolver = resourcesResolver
            )
        }.orEmpty()

        listItems.postValue(items)
    }

    private fun onWalkthroughGuideMeClicked() {
        walkthrough?.let {
            sendOnboardingWalkthroughEventIfNeeded("walkthrough_clicked")
            // Set before navigating so that beBackToActivity reloads the data once the walkthrough
            // flow returns.
            isReturningFromWalkthroughProcess = true
            navigateTo(
                WalkthroughCategoriesViewModel.EntryDataObject(
                    walkthroughStepData = it.nextStep,
                    categoriesScreenData = it.categoriesScreenData
                )
            )
        }
    }

    private fun sendOnboardingWalkthroughEventIfNeeded(action: String) {
        walkthrough?.let {
            analyticsResolver.reportWalkthroughAction(
                eventAction = action,
                screenName = "walkthrough_profile_completeness",
                walkthroughName = if (action == "walkthrough_clicked") it.internalName else null
            )
        }
    }

    private fun handleProfileCompletenessTierResult(data: ProfileCompletenessTierViewModel.ExitDataObject) {
        // A result that is not OK leaves the list and dataChanged untouched.
        if (data.isResultOk()) {
            dataChanged = true
            // A null updatedTiers means the tier screen sent no fresh list, so the tiers are
            // refetched without closing on error; otherwise the list is rebuilt directly from the
            // returned tiers.
            if (data.updatedTiers == null) {
                requestProfileCompletenessTiers()
            } else {
                setTiersAndUpdateData(data.updatedTiers)
            }
        }
    }

}
