/*
 * Loads the business's digital flyer categories and shows them as a tappable list, or skips the
 * list and goes straight into a category chosen by the entry data or by the current walkthrough
 * step. start fetches the list, and its callback picks one of three paths: look up the walkthrough
 * step, open the requested category, or show the list. navigateFurther fetches the detailed flyer
 * and then either continues with its only group or opens the group chooser. viewVisibility is
 * shared by every path: it stays false while automatic navigation is tried, and it turns true when
 * a path falls back to the list. sharedAtLeastOnce is set from results of later screens and is
 * handed back when the screen closes.
 */
package net.quamera.business.mvvm.digitalflyers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyerRequest
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyersRequest
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.data.business.IdWithCodenameObject
import net.quamera.business.lib.data.business.TargetAdditionalData
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyer
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DigitalFlyersViewModel : BaseViewModel<DigitalFlyersViewModel.EntryDataObject>() {

    /**
     * Set once any returning screen reports an OK result, and never reset. closeView puts it into
     * the exit data so the caller learns whether something was shared.
     */
    private var sharedAtLeastOnce: Boolean = false
    /**
     * Assigned in start; sendEvent and navigateFurther read it, so reading it before start throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var source: AnalyticsConstants.DigitalFlyerShareSource
    /**
     * Compose state that is replaced as a whole on each successful list load, so the list
     * recomposes.
     */
    var digitalFlyers: List<DigitalFlyersItemParams> by mutableStateOf(emptyList())
    /**
     * False while the screen is only passing through to a category, and true once the list itself
     * should be shown.
     */
    var viewVisibility: Boolean by mutableStateOf(false)

    /**
     * If the list was never shown, this screen only served as a pass-through, so it closes on
     * return instead of leaving an empty view. For example, a deep-linked category that comes back
     * with an OK result finishes here with sharedAtLeastOnce true.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if ((data as? BaseExitDataObject)?.isResultOk() == true) {
            sharedAtLeastOnce = true
        }

        if (!viewVisibility) {
            closeView()
        }
    }

    override fun backPressed() {
        closeView(true)
    }

    override fun start(data: EntryDataObject) {
        source = data.source
        // The list is visible at once only outside a walkthrough and with no category requested;
        // otherwise it stays hidden until automatic navigation fails.
        viewVisibility = !isDuringWalkthrough() && data.categoryIdOrCodename.isNullOrEmpty()
        requestAndSetDigitalFlyers { digitalFlyersList ->
            val categoryObject =
                IdWithCodenameObject.getByIdOrCodename(data.categoryIdOrCodename, digitalFlyersList)

            // A walkthrough takes priority over a requested category, and a category that is
            // absent or unmatched falls through to the list.
            when {
                isDuringWalkthrough() -> {
                    requestWalkthroughDigitalFlyerDetailsAndNavigateFurther(digitalFlyersList)
                }

                categoryObject != null -> {
                    navigateFurther(
                        digitalFlyer = categoryObject,
                        entryDataObject = data,
                    )
                }

                else -> {
                    viewVisibility = true
                }
            }
        }
        // Reported straight away, without waiting for the list request to return.
        sendEvent(eventAction = "view_opened")
    }

    fun onShowHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.digital_flyer_hint_title),
                hint = resourcesResolver.getString(R.string.digital_flyer_hint_description)
            )
        )
    }

    /**
     * digitalFlyers is assigned before extraCallback runs, so the list is ready if a path falls
     * back to it. extraCallback receives the raw response list, which may be null. On error the
     * screen closes and extraCallback is never called.
     */
    private fun requestAndSetDigitalFlyers(extraCallback: (List<DigitalFlyer>?) -> Unit) {

        val calendarRequest = getRequestEndpoint(DigitalFlyersRequest::class.java)

        resolve(request = calendarRequest.get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                digitalFlyers = response.digitalFlyers?.map { categoryResponse ->
                    DigitalFlyersItemParams(
                        name = categoryResponse.name.orEmpty(),
                        image = ThumbnailsUtils.getThumbnailImageUrl(
                            url = categoryResponse.imageUrl,
                            type = ThumbnailsUtils.ThumbnailType.IMAGE
                        ).orEmpty(),
                        onClick = {
                            navigateFurther(categoryResponse)
                        }
                    )
                }.orEmpty()
                extraCallback(response.digitalFlyers)
            }, onError = {
                closeView()
            })
    }


    /**
     * Fetches the full flyer by its id. The callback receives the response's digitalFlyer on
     * success and null on error.
     */
    private fun requestDigitalFlyerDetailed(
        digitalFlyer: DigitalFlyer,
        callback: (DigitalFlyerDetailed?) -> Unit,
    ) {
        val pricingRequest = getRequestEndpoint(DigitalFlyerRequest::class.java)
        // On error the callback is invoked with null.
        resolve(request = pricingRequest.get(
            cacheResolver.getBusinessId(),
            digitalFlyer.id.toString()),
            onSuccess = { response ->
                callback(response.digitalFlyer)
            }, onError = {
                callback(null)
            })
    }

    /**
     * It is called when viewModel starts during walkthrough
     */
    internal fun requestWalkthroughDigitalFlyerDetailsAndNavigateFurther(
        flyersList: List<DigitalFlyer>?,
    ) {
        // When there is no walkthrough object, or its current step has no internal name, no
        // request is made and viewVisibility keeps the value start gave it.
        walkthroughNavigationObject?.let { walkthrough ->
            walkthrough.currentStep?.walkthroughInternalName?.let { walkthroughInternalName ->

                val calendarRequest = getRequestEndpoint(WalkthroughRequest::class.java)
                // When the response has no data or its category codename does not match any
                // loaded flyer, the list is shown instead.
                resolve(request = calendarRequest.getDigitalFlyer(walkthroughInternalName),
                    onSuccess = { response ->
                        response.data?.let { responseData ->
                            IdWithCodenameObject.getByIdOrCodename(
                                responseData.categoryCodename,
                                flyersList
                            )?.let { categoryObject ->
                                navigateFurther(
                                    digitalFlyer = categoryObject,
                                    entryDataObject = EntryDataObject(
                                        source = source,
                                        categoryIdOrCodename = responseData.categoryCodename,
                                        subcategoryIdOrCodename = responseData.subcategoryCodename,
                                        text = DigitalFlyerSelectedText.IdOrCodename(value = responseData.textCodename)
                                    )
                                )
                            }
                        } ?: run {
                            viewVisibility = true
                        }

                    }, onError = {
                        closeView()
                    })
            }
        }
    }

    /**
     * A back press also reports back_clicked before finishing. Every close returns
     * sharedAtLeastOnce through the exit data.
     */
    private fun closeView(reportBackClickedEvent: Boolean = false) {
        if (reportBackClickedEvent) {
            sendEvent(eventAction = "back_clicked")
        }
        finishWithResult(ExitDataObject().applyResult(sharedAtLeastOnce))
    }

    /**
     * Every event uses the fixed screen name, and categoryName is set only for next_clicked.
     */
    private fun sendEvent(eventAction: String, categoryName: String? = null) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(
                source = source,
                categoryCodename = categoryName,
            ),
            screenName = "choose_category",
            eventAction = eventAction
        )
    }

    /**
     * Reports the chosen codename, then branches on the detailed flyer's groups. If they are
     * missing or empty, or the request failed, the list is shown. One group skips the chooser, and
     * several groups open it. entryDataObject carries preselections from a deep link or
     * walkthrough; it is null for a list tap.
     */
    internal fun navigateFurther(
        digitalFlyer: DigitalFlyer,
        entryDataObject: EntryDataObject? = null,
    ) {
        sendEvent(
            eventAction = "next_clicked",
            categoryName = digitalFlyer.codename,
        )
        requestDigitalFlyerDetailed(
            digitalFlyer = digitalFlyer,
            callback = { detailedDigitalFlyer ->
                if (detailedDigitalFlyer?.groups.isNullOrEmpty()) {
                    viewVisibility = true
                }
                detailedDigitalFlyer?.groups?.let { groups ->
                    if (groups.isNotEmpty()) {
                        // With a single group the choice is already made, so only background, text
                        // and the walkthrough are forwarded; subcategoryIdOrCodename is not passed
                        // on this path.
                        if (groups.size == 1) {
                            DigitalFlyerGroupsViewModel.navigateFurtherWithSelectedGroup(
                                viewModel = this,
                                digitalFlyerDetailed = detailedDigitalFlyer,
                                selectedGroup = groups.first(),
                                source = source,
                                backgroundIdOrCodename = entryDataObject?.backgroundIdOrCodename,
                                text = entryDataObject?.text,
                                walkthroughNavigationObject = walkthroughNavigationObject,
                            )
                        } else {
                            navigateTo(
                                DigitalFlyerGroupsViewModel.EntryDataObject(
                                    digitalFlyerDetailed = detailedDigitalFlyer,
                                    subcategoryIdOrCodename = entryDataObject?.subcategoryIdOrCodename,
                                    backgroundIdOrCodename = entryDataObject?.backgroundIdOrCodename,
                                    text = entryDataObject?.text,
                                    source = source,
                                ).apply {
                                    // The label is needed because inside apply, this refers to the
                                    // new groups entry object. The walkthrough state is copied
                                    // only while one is running.
                                    if (this@DigitalFlyersViewModel.isDuringWalkthrough()) {
                                        this.setupFromWalkthroughNavigationObject(
                                            this@DigitalFlyersViewModel.walkthroughNavigationObject
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        )
    }

    /**
     * One list row: a display name, a thumbnail URL that may be empty when none resolves, and the
     * tap action.
     */
    data class DigitalFlyersItemParams(
        val name: String,
        val image: String,
        val onClick: () -> Unit,
    )

    class EntryDataObject @JvmOverloads constructor(
        val source: AnalyticsConstants.DigitalFlyerShareSource,
        val categoryIdOrCodename: String? = null,
        val subcategoryIdOrCodename: String? = null,
        val backgroundIdOrCodename: String? = null,
        val text: DigitalFlyerSelectedText? = null,
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.DIGITAL_FLYERS) {

        companion object {
            /**
             * Builds entry data from a target type or a notification. A non-empty notificationId
             * makes the source Notification(id); otherwise the source is TargetType.
             */
            fun createForTargetTypeOrNotification(
                targetAdditionalData: TargetAdditionalData?,
                notificationId: String?,
            ): EntryDataObject {
                val source = notificationId?.letNotEmpty {
                    AnalyticsConstants.DigitalFlyerShareSource.Notification(it)
                } ?: AnalyticsConstants.DigitalFlyerShareSource.TargetType

                targetAdditionalData?.digitalFlyerAdditionalData?.let { flyerData ->
                    return EntryDataObject(
                        source = source,
                        categoryIdOrCodename = flyerData.categoryIdOrCodename,
                        subcategoryIdOrCodename = flyerData.subcategoryIdOrCodename,
                        backgroundIdOrCodename = flyerData.backgroundIdOrCodename,
                        text = flyerData.textIdOrCodename.letNotEmpty {
                            // The text id or codename is preferred, and customText is used only
                            // when that branch yields null.
                            DigitalFlyerSelectedText.IdOrCodename(it)
                        } ?: flyerData.customText.letNotEmpty {
                            DigitalFlyerSelectedText.Custom(it)
                        },
                        )
                }

                // Reached when there is no flyer data, so only source is set and start falls back
                // to the list outside a walkthrough.
                return EntryDataObject(source)
            }
        }
    }

    /**
     * Carries only the result flag that closeView sets through applyResult.
     */
    class ExitDataObject : BaseExitDataObject()
}
