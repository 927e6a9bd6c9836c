package net.quamera.business

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.services.QuameraWidgetService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The home-screen widget lists the owner's upcoming bookings from the calendar; a tap on one opens it. */
class AppWidgetBookingsTest : AppStart() {

    @Test
    fun theWidgetListsTheUpcomingBookingsAndOpensOne() {
        run.startServer()
        run.logInToMain(compose)
        run.home()
        // The owner places the widget: the home screen asks the provider to draw it.
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        val id = widgets.createWidget(QuameraWidgetProvider::class.java, R.layout.widget_quamera)
        val widget = widgets.getViewFor(id)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.quameraWidgetNewAppointmentButton).visibility)

        // The home screen binds the list's service, reads its rows off the main thread and shows
        // them as its list's items (marked as a collection's children, as a launcher's adapter does).
        val factory = Robolectric.buildService(QuameraWidgetService::class.java).create().get()
            .onGetViewFactory(Intent(run.app, QuameraWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        factory.onCreate()
        Thread { factory.onDataSetChanged() }.apply { start() }.join()
        val list = widget.findViewById<ListView>(R.id.quameraWidgetList)
        val collectionChild = RemoteViews::class.java.getMethod("addFlags", Int::class.javaPrimitiveType)
        val rows = (0 until factory.count).map { factory.getViewAt(it).apply { collectionChild.invoke(this, 2) }.apply(run.app, list) }
        fun customer(row: View) = row.findViewById<TextView>(R.id.quameraWidgetItemCustomer)?.text?.toString()
        val maria = rows.indexOfFirst { customer(it) == "Maria Lis" }
        assert(maria > 0) { "Maria Lis's booking tomorrow isn't listed: ${rows.map(::customer)}" }

        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = rows[position]
        }
        widget.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, 720, 1400)
        list.performItemClick(rows[maria], maria, maria.toLong())
        run.step()
        val booking = run.await(AppointmentDetailsActivity::class.java)
        run.until("the booking's customer") { run.texts(booking, "Maria Lis").isNotEmpty() }
        run.screenshot(booking, "widget-booking")
    }
}
