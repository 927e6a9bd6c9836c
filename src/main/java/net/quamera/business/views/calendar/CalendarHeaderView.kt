/*
 * Hosts the Compose CalendarHeader inside a classic FrameLayout, driven by one observable params
 * value. assign must run first, because it builds params from the four click callbacks. Every
 * other assign method copies the existing params with one section replaced, so while params is
 * null those calls change nothing. Each write to params is snapshot state, so the composition set
 * in init redraws the header with the new value.
 */
package net.quamera.business.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.calendar.data.EventsDisplayMode
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.calendar.CalendarHeader
import net.quamera.business.views.compose.calendar.CalendarHeaderParams
import net.quamera.common.ui.banners.CalendarBarParams

class CalendarHeaderView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

	private val binding: ViewComposeBinding = DataBindingUtils.inflateView(
		this,
		R.layout.view_compose
	)

	/**
	 * Held in mutableStateOf so that reading it inside setContent subscribes the composition to
	 * changes; while it is null nothing is drawn inside the theme.
	 */
	private var params: CalendarHeaderParams? by mutableStateOf(null)

	init {
		binding.composeView.setContent {
			QuameraBizTheme {
				params?.let {
					CalendarHeader(
						it,
						Modifier
							.testTag("calendar_header_view_calendar_header")
					)
				}
			}
		}
	}

	fun assign(
		onNotificationsClicked: () -> Unit,
		onScheduleClicked: () -> Unit,
		onFiltersClicked: () -> Unit,
		onMoreClicked: () -> Unit
	) {
		// Builds a new params from the callbacks alone, so the notification, schedule, filter and
		// calendar bar sections set earlier are not carried over.
		params = CalendarHeaderParams(
			onNotificationsClicked = onNotificationsClicked,
			onScheduleClicked = onScheduleClicked,
			onFiltersClicked = onFiltersClicked,
			onMoreClicked = onMoreClicked
		)
	}

	fun assignNotificationsCount(count: Int) {
		// When params is still null the copy is skipped and the count is lost, not queued.
		params = params?.copy(notification = CalendarHeaderParams.Notification.create(count))
	}

	fun assignSchedule(
		daySummary: DaySummary?,
		expanded: Boolean,
		chevronVisible: Boolean,
		localizationHelperResolver: LocalizationHelperResolver,
		resourcesResolver: ResourcesResolver
	) {
		params = params?.copy(
			schedule = CalendarHeaderParams.Schedule.create(
				daySummary, expanded, chevronVisible, localizationHelperResolver,
				resourcesResolver
			)
		)
	}

	fun assignFilter(
		eventsDisplayMode: EventsDisplayMode,
		staffers: List<Resource>?,
		resources: List<Resource>?,
		calendarFilter: CalendarFilter,
		cacheResolver: CacheResolver
	) {
		params = params?.copy(
			filter = CalendarHeaderParams.Filter.create(
				eventsDisplayMode, staffers, resources, calendarFilter, cacheResolver
			)
		)
	}

	fun assignCalendarBar(calendarBarParams: CalendarBarParams?) {
		// A null calendarBarParams is stored as given, clearing any calendar bar set earlier.
		params = params?.copy(calendarBarParams = calendarBarParams)
	}

}
