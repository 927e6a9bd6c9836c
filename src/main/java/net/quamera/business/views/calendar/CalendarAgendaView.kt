/*
 * Hosts a Compose calendar agenda inside a classic FrameLayout and runs an optional walkthrough of
 * tooltip hints over it. The assign method builds CalendarAgendaParams into Compose state, which
 * redraws the agenda. When hint data is given, it also stores two screen rectangles as static
 * layout coordinates and builds a hint series. After a 700 ms delay it shows hint 0, and each
 * hint's button steps to the next one. Hints are placed by looking up their internal name in
 * getHintPositionData. That lookup uses either those static coordinates or coordinates the agenda
 * reports once items are laid out. scrollToAppointment turns an appointment id into a list index
 * and hands it to the agenda as an event.
 */
package net.quamera.business.views.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.lib.data.business.hints.Hint
import net.quamera.business.lib.data.business.hints.HintSeries
import net.quamera.business.lib.data.business.hints.HintType
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.HintPositionData
import net.quamera.business.utils.HintScreenParams
import net.quamera.business.utils.HintsHandlingBoxes
import net.quamera.business.utils.HintsUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.calendar.CalendarAgenda
import net.quamera.business.views.compose.calendar.CalendarAgendaParams
import net.quamera.business.views.compose.walkthroughs.HintIndicatorPosition
import net.quamera.business.views.compose.walkthroughs.HintParams
import net.quamera.business.views.compose.walkthroughs.HorizontalPosition
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.utils.ClickableContent
import java.util.Date

@SuppressLint("ViewConstructor")
class CalendarAgendaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent. Its composeView is the only child, and init fills it with
     * content.
     */
    private val binding: ViewComposeBinding =
        DataBindingUtils.inflateView(this, R.layout.view_compose)

    /**
     * Coroutines here run on the main thread, so hint state can be written from them. This scope
     * is used only for the hint delays and transitions.
     */
    private val coroutineScope = MainScope()

    /**
     * Starts from the companion constant, 24 dp, and is copied into each params object that assign
     * builds.
     */
    private var todayBottomPadding = TODAY_DEFAULT_BOTTOM_PADDING.dp

    /**
     * Compose state, so each assignment in assign recomposes the content. While it is null, no
     * agenda is drawn.
     */
    internal var params: CalendarAgendaParams? by mutableStateOf(null)

    /**
     * The hint currently on screen. Setting it to null hides the tooltip, and its internalName
     * selects the position data during composition.
     */
    internal var hintScreenParams: HintScreenParams? by mutableStateOf(null)

    /**
     * A plain field, not Compose state. assign sets it before the delayed first showHint, so the
     * series name is ready when hintScreenParams later triggers recomposition.
     */
    internal var hintSeries: HintSeries? = null

    /**
     * Built in assign from HintsData.modeSwitchRect rather than reported by a layout callback. It
     * is used for the mode-switch hint.
     */
    private var modeSwitchLayoutCoordinates: LayoutCoordinates? = null

    /**
     * Built in assign from HintsData.addRect, used for the add hint.
     */
    private var addLayoutCoordinates: LayoutCoordinates? = null

    /**
     * Written by the agenda's onAppointmentGloballyPositioned callback and null until that fires.
     * It is not state, so a change alone does not recompose the hint.
     */
    internal var appointmentLayoutCoordinates: LayoutCoordinates? = null

    /**
     * Written by the agenda's onBusinessHoursGloballyPositioned callback and null until that
     * fires. It is read only for the business-hours hint.
     */
    internal var businessHoursLayoutCoordinates: LayoutCoordinates? = null

    /**
     * Each scrollToAppointment request assigns a new Event holding the list index, which
     * CalendarAgenda receives on the next composition.
     */
    internal var scrollToPositionEvent: Event<Int>? by mutableStateOf(null)

    init {
        with(binding.composeView) {
            setContent {
                QuameraBizTheme {
                    // Reads hintSeries, hintScreenParams and the position data for the current
                    // hint's name. getHintPositionData therefore runs again whenever
                    // hintScreenParams changes, and returns null when no hint is shown.
                    HintsHandlingBoxes(
                        hintSeriesInternalName = hintSeries?.internalName,
                        hintScreenParams = hintScreenParams,
                        hintPositionData = hintScreenParams?.internalName?.let { getHintPositionData(it) }
                    ) {
                        // The agenda is drawn only after assign has set params. The hint boxes
                        // wrap it either way.
                        params?.let { params ->
                            CalendarAgenda(
                                params = params,
                                scrollToPositionEvent = scrollToPositionEvent,
                                modifier = Modifier.testTag(tag = "calendar_agenda_view_calendar_agenda"),
                                onAppointmentGloballyPositioned = { layoutCoordinates: LayoutCoordinates ->
                                    appointmentLayoutCoordinates = layoutCoordinates
                                },
                                onBusinessHoursGloballyPositioned = { layoutCoordinates: LayoutCoordinates ->
                                    businessHoursLayoutCoordinates = layoutCoordinates
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call replaces params and hides any hint on screen. A non-null hintsData also resets the
     * stored coordinates and series and starts the walkthrough from its first hint. With hintsData
     * null, earlier coordinates and series stay as they were.
     */
    fun assign(
        agendaDays: Map<DaySummary, List<Booking>>,
        waitlist: List<CalendarWaitlistResult>,
        staffers: List<Resource>? = null,
        resources: List<Resource>? = null,
        loading: Boolean = false,
        hintsData: HintsData? = null,
        onTodayClicked: () -> Unit,
        onHoursClicked: (date: Date) -> Unit,
        onWaitlistBadgeClicked: (waitlist: List<CalendarWaitlistResult>) -> Unit,
        onBookingClicked: (booking: Booking) -> Unit,
        onCustomerClicked: (booking: Booking) -> Unit,
        onRefresh: () -> Unit,
        onScrollDayChanged: (day: DaySummary) -> Unit,
        onScrollEndReached: () -> Unit,
        resourcesResolver: ResourcesResolver,
        utilsResolver: UtilsResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        cacheResolver: CacheResolver,
    ) {
        // The scroll-day callback is wrapped so a null day from the agenda never reaches the
        // caller's non-null onScrollDayChanged.
        params = CalendarAgendaParams.create(
            agendaDays = agendaDays,
            waitlist = waitlist,
            staffers = staffers,
            resources = resources,
            loading = loading,
            todayBottomPadding = todayBottomPadding,
            onTodayClicked = onTodayClicked,
            onHoursClicked = onHoursClicked,
            onWaitlistBadgeClicked = onWaitlistBadgeClicked,
            onBookingClicked = onBookingClicked,
            onCustomerClicked = onCustomerClicked,
            onRefresh = onRefresh,
            onScrollDayChanged = { day -> day?.let(onScrollDayChanged) },
            onScrollEndReached = onScrollEndReached,
            resourcesResolver = resourcesResolver,
            utilsResolver = utilsResolver,
            localizationHelperResolver = localizationHelperResolver,
            cacheResolver = cacheResolver,
        )
        // Clears a hint left from an earlier call before a new series may start.
        hintScreenParams = null
        hintsData?.let { data ->
            modeSwitchLayoutCoordinates = HintsUtils.calculateStaticLayoutCoordinates(
                left = data.modeSwitchRect.left,
                top = data.modeSwitchRect.top,
                right = data.modeSwitchRect.right,
                bottom = data.modeSwitchRect.bottom,
            )
            // The add button's rectangle becomes static coordinates used by the
            // "calendar-agenda-add" hint.
            addLayoutCoordinates = HintsUtils.calculateStaticLayoutCoordinates(
                left = data.addRect.left,
                top = data.addRect.top,
                right = data.addRect.right,
                bottom = data.addRect.bottom,
            )
            // Rebuilt on every call with hints, so the business-hours flag of the latest HintsData
            // decides whether the series has 3 or 4 entries.
            hintSeries = createHints(data.showBusinessHoursHint, resourcesResolver)
            coroutineScope.launch {
                // Waits 700 ms before the first hint appears; the code does not wait on the
                // agenda's layout callbacks.
                delay(700L)
                showHint(0, data.onHintsShown, cacheResolver)
            }
        }
    }

    fun scrollToAppointment(appointmentId: Int) {
        // indexOfFirst looks only at Appointment items. Example: items [day header, appointment 5,
        // appointment 9] with id 9 give position 2.
        var position: Int? = params?.items?.indexOfFirst {
            it is CalendarAgendaParams.Item.Appointment && it.appointmentId == appointmentId
        }
        // indexOfFirst gives -1 when no appointment matches, and position is null when params is
        // unset; either of these is dropped, so no scroll event is sent.
        if (position == null || position < 0) {
            position = null
        }
        // Only a found index reaches the agenda as a scroll event.
        position?.let { scrollToPositionEvent = Event(it) }
    }

    /**
     * Fixed order: appointment, add, mode switch, then business hours only when the flag is true.
     * The mode-switch button reads close when it is the last hint, for example with the flag false
     * there are 3 hints and the third closes. Otherwise it reads next.
     */
    private fun createHints(showBusinessHoursTip: Boolean, resourcesResolver: ResourcesResolver): HintSeries {
        return HintSeries(
            internalName = "calendar-agenda",
            hints = mutableListOf<Hint>()
                .apply {
                    /*  appointment    */
                    add(
                        element = Hint(
                            internalName = "calendar-agenda-appointment",
                            title = resourcesResolver.getString(R.string.popup_agenda_appointment_title),
                            description = resourcesResolver.getString(R.string.popup_agenda_appointment_description),
                            buttonText = resourcesResolver.getString(R.string.next),
                            type = HintType.TOOLTIP,
                        )
                    )

                    /*  add    */
                    add(
                        element = Hint(
                            internalName = "calendar-agenda-add",
                            title = resourcesResolver.getString(R.string.popup_agenda_title),
                            description = resourcesResolver.getString(R.string.popup_agenda_add_description),
                            buttonText = resourcesResolver.getString(R.string.next),
                            type = HintType.TOOLTIP,
                        )
                    )

                    /*  mode switch    */
                    add(
                        element = Hint(
                            internalName = "calendar-agenda-mode-switch",
                            title = resourcesResolver.getString(R.string.popup_agenda_title),
                            description = resourcesResolver.getString(R.string.popup_agenda_switch_description),
                            buttonText = resourcesResolver.getString(
                                if (!showBusinessHoursTip) R.string.close else R.string.next
                            ),
                            type = HintType.TOOLTIP,
                        )
                    )

                    /*  business hours    */
                    if (showBusinessHoursTip) {
                        // Fourth and final hint, so its button text is close.
                        add(
                            element = Hint(
                                internalName = "calendar-agenda-business-hours",
                                title = resourcesResolver.getString(R.string.business_hours),
                                description = resourcesResolver.getString(R.string.popup_agenda_hours_description),
                                buttonText = resourcesResolver.getString(R.string.close),
                                type = HintType.TOOLTIP,
                            )
                        )
                    }
                }.toList()
        )
    }

    /**
     * screensCounter is the index into the series. getOrNull makes an index past the end, or a
     * missing series, call onHintsShown instead of showing anything. Example: with 4 hints, the
     * button on index 3 calls showHint(4), which finds no hint and reports the series as done. The
     * let block yields Unit, so the elvis fires only when no hint was found.
     */
    internal fun showHint(screensCounter: Int, onHintsShown: () -> Unit, cacheResolver: CacheResolver) {
        hintSeries?.hints?.getOrNull(screensCounter)?.let { currentHint ->
            hintScreenParams = HintScreenParams.HintScreen(
                hintParams = HintParams(
                    title = currentHint.title.orEmpty(),
                    description = currentHint.description.orEmpty(),
                    button = ClickableContent(
                        content = currentHint.buttonText.orEmpty(),
                        onClick = {
                            coroutineScope.launch {
                                // Hides the current tooltip first, so the old one and the next one
                                // never show together.
                                hintScreenParams = null
                                // Leaves a 100 ms gap with no hint before the next index is shown.
                                delay(100L)
                                // Recursion through the button's click is what walks the series.
                                // The same onHintsShown and cacheResolver are passed along.
                                showHint(screensCounter + 1, onHintsShown, cacheResolver)
                            }
                        },
                    ),
                    counter = HintsUtils.formatHintCounter(hintSeries, screensCounter),
                    closeClicked = {
                        hintScreenParams = null
                        onHintsShown()
                    },
                ),
                internalName = currentHint.internalName.orEmpty(),
            )
        } ?: onHintsShown()
    }

    /**
     * Maps each hint name from createHints to its target coordinates, tooltip alignment and
     * offsets. An unknown name gives null. A known name can still carry null coordinates if the
     * agenda has not laid out that item yet.
     */
    internal fun getHintPositionData(internalName: String): HintPositionData? {
        return when (internalName) {

            /*  appointment    */
            "calendar-agenda-appointment" -> {
                // The tooltip sits below the first laid-out appointment, centred, with its
                // indicator centred as well.
                HintPositionData(
                    layoutCoordinates = appointmentLayoutCoordinates,
                    indicatorPosition = HintIndicatorPosition(
                        alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                        horizontalPosition = HorizontalPosition.Center,
                    ),
                    horizontalPosition = HorizontalPosition.Center,
                    verticalOffset = 8.dp,
                )
            }

            /*  add    */
            "calendar-agenda-add" -> {
                // The tooltip sits above the add button's static rectangle, anchored to the end
                // edge. The indicator is 20 dp from the end and the box 8 dp.
                HintPositionData(
                    layoutCoordinates = addLayoutCoordinates,
                    indicatorPosition = HintIndicatorPosition(
                        alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                        horizontalPosition = HorizontalPosition.End(20.dp),
                    ),
                    horizontalPosition = HorizontalPosition.End(8.dp),
                    verticalOffset = 8.dp,
                )
            }

            /*  mode switch   */
            "calendar-agenda-mode-switch" -> {
                // This mirrors the add hint on the start side: above the mode switch, with the
                // indicator 20 dp and the box 8 dp from the start.
                HintPositionData(
                    layoutCoordinates = modeSwitchLayoutCoordinates,
                    indicatorPosition = HintIndicatorPosition(
                        alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                        horizontalPosition = HorizontalPosition.Start(20.dp),
                    ),
                    horizontalPosition = HorizontalPosition.Start(8.dp),
                    verticalOffset = 8.dp,
                )
            }

            /*  business hours    */
            "calendar-agenda-business-hours" -> {
                // The tooltip sits below the business-hours area, anchored to the end. The
                // indicator is 42 dp in and the box 16 dp.
                HintPositionData(
                    layoutCoordinates = businessHoursLayoutCoordinates,
                    indicatorPosition = HintIndicatorPosition(
                        alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                        horizontalPosition = HorizontalPosition.End(42.dp),
                    ),
                    horizontalPosition = HorizontalPosition.End(16.dp),
                    verticalOffset = 8.dp,
                )
            }

            else -> null
        }
    }

    companion object {
        /**
         * Measured in dp; turned into a Dp value when todayBottomPadding is initialised.
         */
        const val TODAY_DEFAULT_BOTTOM_PADDING = 24 // dp
    }

    /**
     * Everything assign needs to run the walkthrough. modeSwitchRect and addRect give screen
     * bounds for controls outside the agenda. onHintsShown runs once the series ends or a hint is
     * closed.
     */
    data class HintsData(
        val modeSwitchRect: Rect,
        val addRect: Rect,
        val showBusinessHoursHint: Boolean = false,
        val onHintsShown: () -> Unit,
    )
}
