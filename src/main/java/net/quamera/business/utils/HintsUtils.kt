/*
 * Runs the hint walkthroughs. Hint series are cached under one key, looked up by the view model's
 * series name, and shown one hint at a time by writing HintScreenParams into the view model. A
 * series starts at index 0. Each button click reports an analytics event and, after a short delay,
 * shows the next hint or closes the series; a close click always ends the whole series. Status
 * changes (PENDING to IN_PROGRESS on first showing, FINISHED once the last hint is reached) are
 * posted to the server, and the returned series replaces the cached copy. HintsHandlingBoxes draws
 * the params it is given over the content, places tooltips next to a highlighted element, scrolls
 * its column so both stay visible, and turns touches into proceed or close actions.
 */
package net.quamera.business.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.lib.connection.request.business.hints.HintsRequest
import net.quamera.business.lib.connection.response.business.hints.HintSeriesResponse
import net.quamera.business.lib.data.business.hints.Hint
import net.quamera.business.lib.data.business.hints.HintSeries
import net.quamera.business.lib.data.business.hints.HintSeriesStatus
import net.quamera.business.lib.data.business.hints.HintSeriesStatusParams
import net.quamera.business.lib.data.business.hints.HintType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.views.compose.walkthroughs.HintParams
import net.quamera.business.views.compose.walkthroughs.WalkthroughModalParams
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.ClickableContent
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import net.quamera.business.views.compose.walkthroughs.HINT_WIDTH
import net.quamera.business.views.compose.walkthroughs.Hint
import net.quamera.business.views.compose.walkthroughs.HintIndicatorPosition
import net.quamera.business.views.compose.walkthroughs.HorizontalPosition
import net.quamera.business.views.compose.walkthroughs.WalkthroughModal
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Apart from headerHelpLayoutCoordinates the object keeps no state: every flow receives the view
 * model and resolvers as arguments, and every on-screen change goes through
 * viewModel.hintScreenParams.
 */
@Suppress("ComplexMethod")
object HintsUtils {

    const val HINTS_FROM_API_ENABLED = false

    /**
     * Wait before an automatic showing (skipIfAlreadyShown true); a manual showing starts at once.
     */
    const val AUTO_SHOW_DELAY = 700L
    /**
     * Wait used before moving to the next hint and before clearing the screen on close.
     */
    const val SHOW_AND_CLOSE_DELAY = 100L
    /**
     * Extra time the screen stays empty between two hints when the next one is a tooltip.
     */
    private const val TOOLTIP_INTERVAL_DELAY = 300L

    const val CALENDAR_AGENDA = "calendar-agenda"
    const val CALENDAR_AGENDA_APPOINTMENT = "calendar-agenda-appointment"
    const val CALENDAR_AGENDA_MODE_SWITCH = "calendar-agenda-mode-switch"
    const val CALENDAR_AGENDA_BUSINESS_HOURS = "calendar-agenda-business-hours"
    const val CALENDAR_AGENDA_ADD = "calendar-agenda-add"

    /**
     * Layout coordinates of the header help element, shared globally.
     * */
    var headerHelpLayoutCoordinates: LayoutCoordinates? = null

    /**
     * Saving current hints in cache, in order to use it globally
     */
    @JvmStatic
    fun saveHintSeries(hintSeries: List<HintSeries>?, cacheResolver: CacheResolver) {
        // A null list is stored as an empty container, so later reads get an empty list rather
        // than null. The key must match the one read in getHintSeries.
        cacheResolver.commitObjectAsJson("hint_series", HintsContainer(hintSeries ?: emptyList()))
    }

    /**
     * Checks if applicable hint is available
     */
    fun setHintSeriesPlayVisibility(viewModel: BaseViewModel<*>, cacheResolver: CacheResolver) {
        // True only when the cache holds a series whose internalName equals the view model's name;
        // a null name or an empty cache gives false.
        viewModel.hintSeriesPlayVisibility =
            getApplicableHintSeries(viewModel.getApplicableHintSeriesInternalName(), cacheResolver) != null
    }

    /**
     * First applicable for viewmodel HintSeries is shown
     */
    @Suppress("RepeatedCode")
    fun showApplicableHintSeries(
        viewModel: BaseViewModel<*>,
        skipIfAlreadyShown: Boolean,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver
    ) {
        // Null when the view model names no series or no cached series matches; then neither the
        // show nor the status request happens.
        val applicableHintSeries = getApplicableHintSeries(viewModel.getApplicableHintSeriesInternalName(), cacheResolver)

        applicableHintSeries?.apply {
            // When hints are not needed to be skipped for displaying on screen consecutive use,
            // them should be shown every time (no matter if series status is already IN_PROGRESS or FINISHED).
            if (status == HintSeriesStatus.PENDING || !skipIfAlreadyShown) {
                // The show runs in viewModelScope, so it is cancelled with the view model. The
                // status request below is issued at once, without waiting for the delay.
                viewModel.viewModelScope.launch {
                    // Example: an automatic show (skipIfAlreadyShown true) waits 700 ms; a manual
                    // replay (false) shows at once and also replays IN_PROGRESS or FINISHED
                    // series.
                    delay(if (skipIfAlreadyShown) AUTO_SHOW_DELAY else 0L)

                    // The qualified call reaches the private overload that takes the series
                    // itself, not this public function of the same name.
                    HintsUtils.showApplicableHintSeries(
                        viewModel = viewModel,
                        hintSeries = applicableHintSeries,
                        showCounter = viewModel.shouldShowHintCounter(),
                        analyticsResolver = analyticsResolver,
                        cacheResolver = cacheResolver
                    )
                }
            }

            // It shouldn't be set every time - only for first appearing in current session
            if (status == HintSeriesStatus.PENDING) {
                // Status is read from the cached copy captured above, so the series stays PENDING
                // in the cache until a server response replaces it. Without a logged-in account
                // the cached status is never updated.
                requestHintSeriesPostStatus(
                    viewModel = viewModel,
                    hintSeries = applicableHintSeries,
                    status = HintSeriesStatus.IN_PROGRESS,
                    cacheResolver = cacheResolver
                )
            }
        }
    }

    /**
     * Hint number/count format (eg. "1/6")
     */
    fun formatHintCounter(hintSeries: HintSeries?, index: Int): String? {
        // Null when the series or its hint list is null. Example: index 0 in a series of 6 hints
        // passes "1" and "6" to the slash-with-spaces format.
        return hintSeries?.hints?.size?.let {
            StringUtils.format2Values(
                value1 = (index + 1).toString(),
                value2 = it.toString(),
                format = StringUtils.Format2Values.SLASH_WITH_SPACES
            )
        }
    }

    /**
     * Builds fixed coordinates for an element that is not in the layout tree. Only size and
     * localBoundingBoxOf reflect the given rectangle; every position mapping returns Offset.Zero,
     * and it reports itself as attached with no parent. Example: left 100, top 40, right 220,
     * bottom 100 gives size 120 x 60.
     */
    fun calculateStaticLayoutCoordinates(left: Float, top: Float, right: Float, bottom: Float): LayoutCoordinates {
        return object : LayoutCoordinates {
            override val providedAlignmentLines: Set<AlignmentLine> get() = emptySet()
            override val parentLayoutCoordinates: LayoutCoordinates? get() = null
            override val parentCoordinates: LayoutCoordinates? get() = null
            override val isAttached: Boolean get() = true
            /**
             * toInt drops fractions, so a width of 120.7 px becomes 120.
             */
            override val size: IntSize
                get() = IntSize((right - left).toInt(), (bottom - top).toInt())

            /**
             * No alignment lines are provided, and any lookup returns 0.
             */
            override fun get(alignmentLine: AlignmentLine): Int = 0
            override fun localPositionOf(
                sourceCoordinates: LayoutCoordinates,
                relativeToSource: Offset
            ) = Offset.Zero

            override fun localToRoot(relativeToLocal: Offset) = Offset.Zero
            override fun localToWindow(relativeToLocal: Offset) = Offset.Zero
            override fun windowToLocal(relativeToWindow: Offset) = Offset.Zero
            /**
             * The same rectangle is returned whatever the source or clipping flag, in the units
             * passed to calculateStaticLayoutCoordinates.
             */
            override fun localBoundingBoxOf(
                sourceCoordinates: LayoutCoordinates,
                clipBounds: Boolean
            ) = Rect(left, top, right, bottom)
        }
    }

    private fun getApplicableHintSeries(
        hintSeriesInternalName: String?,
        cacheResolver: CacheResolver
    ): HintSeries? {
        // A null name skips the cache read. Otherwise the first cached series whose internalName
        // equals the argument is returned.
        return hintSeriesInternalName?.let {
            getHintSeries(cacheResolver)?.find { hintSeries -> hintSeries.internalName == hintSeriesInternalName }
        }
    }

    /**
     * Null when the cache returns no container for the key.
     */
    private fun getHintSeries(cacheResolver: CacheResolver): List<HintSeries>? {
        return cacheResolver.getSerializedObject(
            key = "hint_series",
            objectClass = HintsContainer::class.java
        )?.hintSeries
    }

    /**
     * First applicable for viewmodel HintSeries is shown
     */
    private fun showApplicableHintSeries(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries?,
        showCounter: Boolean,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        // An empty or missing hint list shows nothing. The caller still requests its status update
        // either way.
        if (hintSeries?.hints?.isNotEmpty() == true) {
            handleShowingHint(
                viewModel = viewModel,
                hintSeries = hintSeries,
                index = 0,
                showCounter = showCounter,
                analyticsResolver = analyticsResolver,
                cacheResolver = cacheResolver,
            )
        }
    }

    /**
     * Shows the hint at the given index of the series
     */
    @Suppress("LongParameterList")
    private fun handleShowingHint(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries?,
        index: Int,
        showCounter: Boolean,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        // An index past the end does nothing and leaves the current params unchanged.
        hintSeries?.hints
            ?.getOrNull(index)
            ?.let { hint ->
                reportEvent(
                    hintSeries = hintSeries,
                    hint = hint,
                    eventAction = "view_opened",
                    index = index,
                    analyticsResolver = analyticsResolver
                )

                // Every type except TOOLTIP is rendered as a walkthrough modal. Missing texts and
                // photo URL become empty strings.
                val hintScreenParams = when (hint.hintType) {
                    // For both kinds, the button and close lambdas capture the series, hint and
                    // index, so the next step knows which position it acts on. The counter is
                    // filled only when showCounter is true.
                    HintType.TOOLTIP -> {
                        HintScreenParams.HintScreen(
                            hintParams = HintParams(
                                title = hint.title ?: "",
                                description = hint.description ?: "",
                                button = ClickableContent(
                                    content = hint.buttonText ?: "",
                                    onClick = {
                                        proceedToNextHintFromSeries(
                                            viewModel = viewModel,
                                            hintSeries = hintSeries,
                                            hint = hint,
                                            index = index,
                                            showCounter = showCounter,
                                            analyticsResolver = analyticsResolver,
                                            cacheResolver = cacheResolver
                                        )
                                    }
                                ),
                                counter = if (showCounter) formatHintCounter(hintSeries, index) else null,
                                closeClicked = {
                                    closeHintAndSendEvent(
                                        viewModel = viewModel,
                                        hintSeries = hintSeries,
                                        hint = hint,
                                        index = index,
                                        analyticsResolver = analyticsResolver,
                                        cacheResolver = cacheResolver
                                    )
                                }
                            ),
                            internalName = hint.internalName ?: "",
                        )
                    }
                    else -> HintScreenParams.WalkthroughModalScreen(
                        walkthroughModalParams = WalkthroughModalParams(
                            image = ImageSource.Url(hint.photoUrl ?: ""),
                            title = hint.title ?: "",
                            description = hint.description ?: "",
                            button = ClickableContent(
                                content = hint.buttonText ?: "",
                                onClick = {
                                    proceedToNextHintFromSeries(
                                        viewModel = viewModel,
                                        hintSeries = hintSeries,
                                        hint = hint,
                                        index = index,
                                        showCounter = showCounter,
                                        analyticsResolver = analyticsResolver,
                                        cacheResolver = cacheResolver
                                    )
                                }
                            ),
                            closeClicked = {
                                closeHintAndSendEvent(
                                    viewModel = viewModel,
                                    hintSeries = hintSeries,
                                    hint = hint,
                                    index = index,
                                    analyticsResolver = analyticsResolver,
                                    cacheResolver = cacheResolver
                                )
                            },
                        ),
                        internalName = hint.internalName ?: "",
                    )
                }

                // Setting this replaces the previous hint's params in one step. Only tooltips get
                // an empty gap first, in showNextHintFromSeries.
                viewModel.hintScreenParams = hintScreenParams
            }
    }

    /**
     * Proceed to next hint in current series
     */
    @Suppress("LongParameterList")
    private fun proceedToNextHintFromSeries(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries,
        hint: Hint,
        index: Int,
        showCounter: Boolean,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        // Reported with the index of the hint being left, before the delay and before the next
        // hint appears.
        reportEvent(
            hintSeries = hintSeries,
            hint = hint,
            eventAction = "proceed_clicked",
            index = index,
            analyticsResolver = analyticsResolver
        )

        showNextHintFromSeries(
            viewModel = viewModel,
            hintSeries = hintSeries,
            prevIndex = index,
            showCounter = showCounter,
            analyticsResolver = analyticsResolver,
            cacheResolver = cacheResolver
        )
    }

    /**
     * Moves to prevIndex + 1 after SHOW_AND_CLOSE_DELAY, or closes the series as finished when no
     * hint is there. Example: with 3 hints and prevIndex 2 there is no hint at index 3, so
     * closeHint runs with lastIndex true and no pulse of the play icon.
     */
    @Suppress("LongParameterList")
    private fun showNextHintFromSeries(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries,
        prevIndex: Int,
        showCounter: Boolean,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        viewModel.viewModelScope.launch {
            delay(SHOW_AND_CLOSE_DELAY)

            // Read from the series captured when showing began, not from the cache, so cache
            // updates made in the meantime do not change the remaining hints.
            val nextHint = hintSeries.hints?.getOrNull(prevIndex + 1)

            if (nextHint != null) {
                // Only tooltips get the cleared gap; a modal replaces the current params directly.
                if (nextHint.hintType == HintType.TOOLTIP) {
                    // Clear the current hint before showing the next tooltip
                    viewModel.hintScreenParams = null
                    delay(TOOLTIP_INTERVAL_DELAY)
                }

                handleShowingHint(
                    viewModel = viewModel,
                    hintSeries = hintSeries,
                    index = prevIndex + 1,
                    showCounter = showCounter,
                    analyticsResolver = analyticsResolver,
                    cacheResolver = cacheResolver,
                )
            } else {
                // Finishing through the button does not pulse the play icon, unlike a close click.
                closeHint(
                    viewModel = viewModel,
                    hintSeries = hintSeries,
                    lastIndex = true,
                    showTriggerIcon = false,
                    cacheResolver = cacheResolver,
                )
            }
        }
    }

    /**
     * Close current hint (line) - always entire set
     */
    @Suppress("LongParameterList")
    private fun closeHintAndSendEvent(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries,
        hint: Hint,
        index: Int,
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        // cancel_clicked is reported with the index of the hint the user closed.
        reportEvent(
            hintSeries = hintSeries,
            hint = hint,
            eventAction = "cancel_clicked",
            index = index,
            analyticsResolver = analyticsResolver
        )

        // lastIndex is true only when the closed hint is the final one. Example: with 4 hints,
        // closing at index 3 gives 3 == 4 - 1 and marks the series FINISHED; closing at index 1
        // posts no status.
        closeHint(
            viewModel = viewModel,
            hintSeries = hintSeries,
            lastIndex = index == hintSeries.hints.orEmpty().size - 1,
            showTriggerIcon = true,
            cacheResolver = cacheResolver
        )
    }

    /**
     * Close current hint (line) - always entire set
     * 'lastIndex' points if hint set is already viewed
     */
    private fun closeHint(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries,
        lastIndex: Boolean,
        showTriggerIcon: Boolean,
        cacheResolver: CacheResolver
    ) {
        // Example: closing on the last of 5 hints posts nothing when the captured status is
        // already FINISHED, and posts FINISHED when it is IN_PROGRESS.
        if (lastIndex && hintSeries.status != HintSeriesStatus.FINISHED) {
            // It shouldn't be set every time - only when HintSeries is already displayed and it wasn't previously set as FINISHED
            requestHintSeriesPostStatus(
                viewModel = viewModel,
                hintSeries = hintSeries,
                status = HintSeriesStatus.FINISHED,
                cacheResolver = cacheResolver
            )
        }

        // The screen is cleared after the delay whether or not the status request above has
        // returned.
        viewModel.viewModelScope.launch {
            delay(SHOW_AND_CLOSE_DELAY)
            viewModel.hintScreenParams = null

            if (showTriggerIcon) {
                // Only close clicks pass showTriggerIcon true, so only they emit here.
                viewModel.pulseHintSeriesPlayFlow.emit(true)
            }
        }
    }

    /**
     * Used by all three actions: view_opened, proceed_clicked and cancel_clicked. Example: index 2
     * in a series of 3 hints reports hintIndex 3 and pathFinished true.
     */
    private fun reportEvent(
        hintSeries: HintSeries,
        hint: Hint,
        eventAction: String,
        index: Int,
        analyticsResolver: AnalyticsResolver
    ) {
        // hintIndex is 1-based and pathFinished is true only on the last hint. Every type except
        // POPUP is reported as "tooltip", even though only TOOLTIP is rendered as one.
        analyticsResolver.reportBusinessHintsAction(
            eventAction = eventAction,
            screenName = hintSeries.internalName ?: "",
            hintIndex = index + 1,
            pathFinished = index == hintSeries.hints.orEmpty().size - 1,
            hintType = if (hint.hintType == HintType.POPUP) "modal" else "tooltip",
            hintName = hint.internalName
        )
    }

    /**
     * Posts the status to the server. When the response carries a series, it is swapped into the
     * cached list at the position of the matching internalName.
     */
    private fun requestHintSeriesPostStatus(
        viewModel: BaseViewModel<*>,
        hintSeries: HintSeries,
        status: HintSeriesStatus,
        cacheResolver: CacheResolver
    ) {
        // Without a logged-in account nothing is sent and the cache stays as it is. The account id
        // is passed as userId, and request errors are not shown.
        cacheResolver.getLoggedInAccount()?.id?.let { accountId: Int ->
            viewModel.resolve(
                viewModel
                    .getRequestEndpoint(HintsRequest::class.java)
                    .post(
                        userId = accountId,
                        internalName = hintSeries.internalName ?: "",
                        hintSeriesStatusParams = HintSeriesStatusParams(status),
                    ),
                { response: HintSeriesResponse ->
                    response.hintSeries?.let { updatedHintSeries ->
                        val mutableHintSeries: MutableList<HintSeries> = getHintSeries(cacheResolver).orEmpty().toMutableList()
                        // Matched by internalName. If the series is no longer cached, the list is
                        // saved back unchanged rather than having the series appended.
                        val index = mutableHintSeries.indexOfFirst { it.internalName == hintSeries.internalName }

                        if (index >= 0) {
                            mutableHintSeries[index] = updatedHintSeries
                        }

                        // Saving updated hintSeries in cache
                        saveHintSeries(mutableHintSeries, cacheResolver)
                    }
                },
                showProgress = false,
                showErrorToast = false,
            )
        }
    }

    /**
     * Custom class stored in cache.
     */
    private class HintsContainer(
        val hintSeries: List<HintSeries> = emptyList(),
    ) : Serializable
}

/**
 * Allows to handle touch on the rest of screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HintsHandlingBoxes(
    hintSeriesInternalName: String?,
    hintScreenParams: HintScreenParams?,
    hintPositionData: HintPositionData?,
    content: @Composable () -> Unit
) {
    // Without a series name the content is drawn alone, with no overlay and no touch filter.
    if (hintSeriesInternalName.isNullOrEmpty()) {
        content()

    } else {
        // The outer Box stacks the overlay on top of the content in declaration order.
        Box {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (hintScreenParams is HintScreenParams.HintScreen) {
                            // While a tooltip is shown, each motion event delivered here acts on
                            // the series. Inside the highlighted element's root bounds it
                            // proceeds; anywhere else it closes. Returning false leaves the event
                            // unconsumed.
                            Modifier.pointerInteropFilter {
                                if (isClickOnElementHighlightedByHint(hintPositionData, it)) {
                                    hintScreenParams.hintParams.button.onClick?.invoke()
                                } else {
                                    hintScreenParams.hintParams.closeClicked()
                                }
                                false
                            }
                        } else {
                            Modifier
                        }
                    )
            ) {
                content()
            }

            // The content lambda reads hintScreenParams directly, so once it turns null during the
            // fade-out neither branch below draws anything.
            AnimatedVisibility(
                visible = hintScreenParams != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                if (hintScreenParams is HintScreenParams.HintScreen) {
                    // A tooltip without position data cannot be placed, so it is skipped by
                    // invoking its button once. That reports proceed_clicked and moves to the next
                    // hint.
                    if (hintPositionData == null) {
                        LaunchedEffect(hintScreenParams) {
                            hintScreenParams.hintParams.button.onClick?.invoke()
                        }
                    } else if (hintPositionData.layoutCoordinates?.isAttached == true) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            val density = LocalDensity.current

                            // The header help bounds are computed once, from the current screen
                            // width and top insets, and then reused until something resets the
                            // field to null.
                            if (HintsUtils.headerHelpLayoutCoordinates == null) {
                                HintsUtils.headerHelpLayoutCoordinates = calculateHeaderHelpLayoutCoordinates(density)
                            }

                            // Measured height of the hint, needed to place it above the highlighted element
                            var hintHeight by remember { mutableStateOf(0.dp) }

                            // Keyed on hintPositionData and hintHeight, so this runs again once
                            // the hint has been measured and its height is known.
                            LaunchedEffect(hintPositionData, hintHeight) {
                                // Nothing scrolls on the first pass, because hintHeight stays 0.dp
                                // until onGloballyPositioned reports the measured hint.
                                scrollColumnToShowItemAndHintIfNeeded(
                                    hintPositionData = hintPositionData,
                                    density = density,
                                    hintHeight = hintHeight
                                )
                            }

                            // The hint is not drawn while its column scrolls, so it never sits at
                            // an outdated offset. It comes back when scrolling stops and the
                            // bounds are read again.
                            if (hintPositionData.parentColumnScrollState?.isScrollInProgress != true) {
                                Hint(
                                    params = hintScreenParams.hintParams,
                                    hintIndicatorPosition = hintPositionData.indicatorPosition,
                                    modifier = Modifier
                                        .onGloballyPositioned {
                                            // The height comes from root bounds converted to dp. A
                                            // new value restarts the LaunchedEffect above and
                                            // changes the y offset from getYPositionForHint.
                                            val bounds = it.boundsInRoot()
                                            hintHeight = with(density) { (bounds.bottom - bounds.top).toDp() }
                                        }
                                        .absoluteOffset(
                                            x = getXPositionForHint(
                                                horizontalPosition = hintPositionData.horizontalPosition
                                            ),
                                            y = getYPositionForHint(
                                                hintPositionData = hintPositionData,
                                                density = density,
                                                hintHeight = hintHeight
                                            )
                                        )
                                        .noRippleClickable { }
                                        .testTag("hint")
                                )
                            }
                        }
                    } else {
                        // A detached element is handled like missing position data: the tooltip is
                        // skipped by invoking its button.
                        LaunchedEffect(hintScreenParams) {
                            hintScreenParams.hintParams.button.onClick?.invoke()
                        }
                    }
                } else if (hintScreenParams is HintScreenParams.WalkthroughModalScreen) {
                    // Modals get no touch filter on the content; their own button and close
                    // handlers drive the series.
                    WalkthroughModal(
                        params = hintScreenParams.walkthroughModalParams,
                        modifier = Modifier.testTag("walkthrough_modal")
                    )
                }
            }
        }
    }
}

/**
 * A touch counts as on the element when its x and y fall inside the element's root bounds. Missing
 * position data or coordinates give false.
 */
private fun isClickOnElementHighlightedByHint(
    hintPositionData: HintPositionData?,
    motionEvent: MotionEvent
) = hintPositionData?.layoutCoordinates?.boundsInRoot()?.contains(Offset(x = motionEvent.x, y = motionEvent.y)) ?: false

@Composable
private fun getXPositionForHint(horizontalPosition: HorizontalPosition): Dp {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val margin = 8.dp
    // Example with a 360.dp screen and hint width w: Center gives (360 - w) / 2. Start with offset
    // 4.dp is raised to the 8.dp margin. End with offset 20.dp gives 360 - w - 20, while offset 0
    // is capped at 360 - w - 8.
    return when (horizontalPosition) {
        is HorizontalPosition.Center -> (screenWidth - HINT_WIDTH) / 2
        is HorizontalPosition.Start -> max(horizontalPosition.offset, margin)
        is HorizontalPosition.End -> min((screenWidth - HINT_WIDTH) - horizontalPosition.offset, (screenWidth - HINT_WIDTH) - margin)
    }
}

@Composable
private fun getYPositionForHint(hintPositionData: HintPositionData, density: Density, hintHeight: Dp): Dp {
    // Without coordinates both bounds become 0.dp, so the hint sits at verticalOffset from the
    // top, or above the screen when aligned above.
    val layoutCoordinates = hintPositionData.layoutCoordinates
    val bounds = if (layoutCoordinates != null) layoutCoordinates.boundsInRoot() else null
    val topBound = if (bounds != null) density.run { bounds.top.toDp() } else 0.dp
    val bottomBound = if (bounds != null) density.run { bounds.bottom.toDp() } else 0.dp

    // Example: element from 200.dp to 250.dp, verticalOffset 12.dp, hint 80.dp tall. Below gives
    // 262.dp; above gives 200 - 12 - 80 = 108.dp.
    return if (hintPositionData.indicatorPosition.alignment == HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED) {
        bottomBound + hintPositionData.verticalOffset
    } else {
        (topBound - hintPositionData.verticalOffset) - hintHeight
    }
}

private suspend fun scrollColumnToShowItemAndHintIfNeeded(hintPositionData: HintPositionData, density: Density, hintHeight: Dp) {
    // A zero height means the hint is not measured yet, so the needed scroll cannot be worked out.
    if (hintHeight == 0.dp) {
        return
    }

    // Only elements inside a scrollable column with known coordinates are scrolled to.
    val scrollState = hintPositionData.parentColumnScrollState ?: return
    val layoutCoordinates = hintPositionData.layoutCoordinates ?: return
    // The element's bounds relative to its parent are compared in pixels with the scroll value and
    // the viewport.
    val bounds = layoutCoordinates.boundsInParent()
    val verticalOffsetPx = with(density) { hintPositionData.verticalOffset.toPx() }
    val topBound = bounds.top
    val bottomBound = bounds.bottom
    val scrollPosition = scrollState.value
    // This is the content position of the visible window's bottom edge: the scroll value plus the
    // viewport height.
    val viewportSize = scrollState.value + scrollState.viewportSize
    // Negative differences scroll up and positive ones scroll down. Below alignment: an element
    // top above the window scrolls up to it; otherwise the hint's overflow past the bottom scrolls
    // down. Example: scroll 0, viewport 1000, element bottom 900, offset 30 and hint 200 px give
    // 1130 - 1000 = 130.
    val difference = if (hintPositionData.indicatorPosition.alignment == HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED) {
        if (topBound < scrollPosition) {
            topBound - scrollPosition
        } else if ((with(density) { hintHeight.toPx() } + bottomBound + verticalOffsetPx) > viewportSize) {
            (bottomBound + with(density) { hintHeight.toPx() } + verticalOffsetPx) - viewportSize
        } else {
            0f
        }
    } else {
        // Above alignment mirrors this. When the hint's top lies above the window, the column
        // scrolls up to it; otherwise an element bottom past the window scrolls down.
        if (topBound - with(density) { hintHeight.toPx() } - verticalOffsetPx < scrollPosition) {
            (topBound - with(density) { hintHeight.toPx() } - verticalOffsetPx) - scrollPosition
        } else if (bottomBound > viewportSize) {
            bottomBound - viewportSize
        } else {
            0f
        }
    }

    // An extra 8.dp is added in the scroll direction so the item does not end flush with the edge.
    // Example at density 2: a difference of 130 px becomes 146, and -50 becomes -66.
    if (difference != 0f) {
        val padding = with(density) { 8.dp.toPx() }
        scrollState.animateScrollBy(difference + if (difference < 0) {
            -padding
        } else {
            padding
        })
    }
}

@Composable
private fun calculateHeaderHelpLayoutCoordinates(density: Density): LayoutCoordinates? {
    // Models the help button as a 48 x 36 dp box flush with the right screen edge, 8.dp below the
    // top system bars inset. Example at density 2 with a 360.dp width and a 24.dp inset: right
    // 720, left 624, top 64, bottom 136.
    return with(density) {
        val margin = 8.dp
        val helpButtonWidth = 48.dp
        val helpButtonHeight = 36.dp

        val systemBarsPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

        val right = LocalConfiguration.current.screenWidthDp.dp.toPx()
        val left = right - helpButtonWidth.toPx()
        val top = (systemBarsPadding + margin).toPx()
        val bottom = helpButtonHeight.toPx() + top

        HintsUtils.calculateStaticLayoutCoordinates(
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )
    }
}
