package net.quamera.business.databinding

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import net.quamera.business.NoConnectionActivity
import net.quamera.business.R
import net.quamera.business.StartedQuameraApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The data-binding runtime through a real screen: the runtime's mapper reaches the app's, and
 * DataBindingUtil.setContentView, XxxBinding.inflate and the screen's own inflation give bindings
 * whose fields are the layout's views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedQuameraApplication::class)
class ScreenBindingTest {

    @Test
    fun setContentViewAndInflateGiveBindingsWhoseFieldsAreTheLayoutsViews() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NoConnectionActivity::class.java)
            .putExtra("no_internet_connection", false)
        val screen = Robolectric.buildActivity(NoConnectionActivity::class.java, intent).setup().get()
        val shown = DataBindingUtil.findBinding<ActivityNoConnectionBinding>(screen.findViewById(R.id.title))!!
        assertSame(screen.findViewById<View>(R.id.retry), shown.retry)
        assertEquals(screen.getString(R.string.no_connection_title), shown.title.text.toString())

        // The app's screens wrap their content in a frame, so setContentView is shown on a plain activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Quamera)
        val set: ActivityNoConnectionBinding = DataBindingUtil.setContentView(activity, R.layout.activity_no_connection)
        assertSame(activity.findViewById<View>(R.id.title), set.title)
        assertSame(activity.findViewById<View>(R.id.description), set.description)
        assertSame(activity.findViewById<View>(R.id.retry), set.retry)
        assertSame(activity.findViewById<View>(R.id.offline), set.offline)

        val inflated = ActivityNoConnectionBinding.inflate(screen.layoutInflater)
        assertSame(inflated.root.findViewById<View>(R.id.offline), inflated.offline)
        assertSame(inflated, DataBindingUtil.getBinding(inflated.root))
    }
}
