package net.quamera.business

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import java.util.Calendar
import org.robolectric.Shadows.shadowOf
import net.quamera.business.fragments.CalendarFragment

/** A view's point in its window, as fractions of its width and height (the middle by default). */
fun pointIn(view: View, x: Float = 0.5f, y: Float = 0.5f): Pair<Float, Float> {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return at[0] + view.width * x to at[1] + view.height * y
}

/**
 * A finger's stroke through the window, as on a device: down on the first point, held there [holdMs] (a long press),
 * moved through the other points a frame apart, then lifted (after held still [stillMs] at the last one, so the lift
 * flings nothing).
 */
fun AppRun.stroke(activity: Activity, points: List<Pair<Float, Float>>, holdMs: Long = 0, stillMs: Long = 0) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, at: Pair<Float, Float>) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.first, at.second, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }
    val looper = shadowOf(Looper.getMainLooper())
    send(MotionEvent.ACTION_DOWN, points.first())
    if (holdMs > 0) looper.idleFor(Duration.ofMillis(holdMs))
    for (point in points.drop(1)) {
        looper.idleFor(Duration.ofMillis(16))
        send(MotionEvent.ACTION_MOVE, point)
    }
    if (stillMs > 0) {
        looper.idleFor(Duration.ofMillis(stillMs))
        send(MotionEvent.ACTION_MOVE, points.last())
    }
    send(MotionEvent.ACTION_UP, points.last())
    step()
}

/** Touches the middle of a view through its window, as a finger does (for views that read touches rather than clicks). */
fun AppRun.touch(activity: Activity, view: View) = stroke(activity, listOf(pointIn(view)))

/** Swipes a view from right to left, as a finger turns a page to the next one. */
fun AppRun.swipeLeft(activity: Activity, view: View) =
    stroke(activity, (8 downTo 2).map { pointIn(view, x = it / 10f) })

/** The calendar's day strip: the shown cell of the day that many days from today, to touch it. */
fun AppRun.stripDay(main: MainActivity, daysFromToday: Int): View {
    val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }
    return views(main.findViewById(R.id.schedule)).firstOrNull { view ->
        val cell = view.tag as? Calendar
        view.isShown && view.width > 0 && view.height > 0 && cell != null &&
            cell.get(Calendar.YEAR) == day.get(Calendar.YEAR) && cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    } ?: throw AssertionError("No such day in the strip")
}

/**
 * Swipes the calendar's day view on a day at a time to the day that many days from today, waiting until the calendar has
 * each selected and a pause (a swipe at once after one into the next week is lost): in any week, as the strip follows
 * into the next one (where tomorrow starts it, a touch on the strip can't reach it).
 */
fun AppRun.selectDay(main: MainActivity, daysFromToday: Int) {
    val calendar = main.supportFragmentManager.findFragmentById(R.id.frame_content) as CalendarFragment
    until("today's calendar") { calendar.viewModel.calendarDays.orEmpty().isNotEmpty() }
    fun selected() = calendar.viewModel.calendarSelectedDate?.get(Calendar.DAY_OF_YEAR)
    for (days in 1..daysFromToday) {
        val before = selected()
        swipeLeft(main, main.findViewById(R.id.calendarPager))
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.get(Calendar.DAY_OF_YEAR)
        untilDoneOrRepeated("the next day selected", { if (selected() == before) swipeLeft(main, main.findViewById(R.id.calendarPager)) }) { selected() == day }
        pause()
    }
}

/**
 * Days from today to the salon's next open day: tomorrow, or Monday where tomorrow is Sunday, when it is closed (and the
 * day's calendar leaves out the staffers with nothing booked).
 */
fun daysToNextOpenDay() = if (Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) 2 else 1

/**
 * Swipes the calendar's hours up or down (held still before the lift, so nothing flings) until the event's view stands
 * whole in the upper part of the calendar (its bottom above 60 %: a short stroke moves it little, the touch slop taken),
 * wherever the calendar opened (it opens at the time of day).
 */
fun AppRun.swipeIntoUpperHalf(main: MainActivity, event: () -> View) {
    val scroll = main.findViewById<View>(R.id.agendaScheduleScroll)
    until("the event in the calendar's upper part", 15_000) {
        val top = pointIn(scroll, y = 0f).second
        val (_, eventTop) = pointIn(event(), y = 0f)
        val (_, eventBottom) = pointIn(event(), y = 1f)
        val inPlace = eventTop >= top + scroll.height * 0.05f && eventBottom <= top + scroll.height * 0.6f
        if (!inPlace) {
            val by = (eventTop - (top + scroll.height * 0.2f)).coerceIn(-scroll.height * 0.6f, scroll.height * 0.6f)
            val from = top + scroll.height * (if (by > 0) 0.8f else 0.2f)
            val x = pointIn(main.findViewById(R.id.hours)).first
            stroke(main, (0..10).map { x to from - by * it / 10 }, stillMs = 300)
        }
        inPlace
    }
}
