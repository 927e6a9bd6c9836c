package net.quamera.business

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.util.Calendar

/** Touches the middle of a view through its window, as a finger does (for views that read touches rather than clicks). */
fun AppRun.touch(activity: Activity, view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }
    step()
}

/** The calendar's day strip: the shown cell of the day that many days from today, to touch it. */
fun AppRun.stripDay(main: MainActivity, daysFromToday: Int): View {
    val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }
    return views(main.findViewById(R.id.schedule)).firstOrNull { view ->
        val cell = view.tag as? Calendar
        view.isShown && view.width > 0 && view.height > 0 && cell != null &&
            cell.get(Calendar.YEAR) == day.get(Calendar.YEAR) && cell.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    } ?: throw AssertionError("No such day in the strip")
}
