/*
 * Drives the app's custom views on a Robolectric ComponentActivity that uses the app's theme.
 * Where a test looks up children by position, it measures and lays the views out by hand first.
 * The view tests cover CloudViewsListView's collapse and expand toggle and its delete area,
 * StartAndEndTimeView keeping the end after the start, and AppointmentExistingCustomerItemView
 * reporting its id through the radio button. A last test builds OverviewHeaderCardParams for a
 * staffer and runs the tap-to-pay button's click handler.
 */
package net.quamera.business.views

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButtonType
import net.quamera.business.mvvm.base.mocks.resolvers.MockResourcesResolver
import net.quamera.business.views.appointment.AppointmentExistingCustomerItemView
import net.quamera.business.views.compose.booksywallet.OverviewHeaderCardParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's tag list, time pickers and customer row, each driven directly on a plain activity with the app's theme,
 * and the wallet's header card as built for its screen.
 */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    /**
     * The theme is set on the activity, so views made afterwards with this context resolve the
     * app's attributes.
     */
    private fun screen() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        .apply { setTheme(R.style.Theme_Quamera) }

    /** Measures and lays out a view at the screen's width, as a list shows its chips. */
    private fun layOut(view: View) {
        // An exact screen width makes the chips wrap as they would on a device. The at-most height
        // leaves room for every line.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)
        )
        // Without a layout pass the layout manager has no child views, and findViewByPosition
        // would return null.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    @Test
    fun theTagToggleShowsEveryTagThenTheFirstLineAgain() {
        val screen = screen()
        val view = CloudViewsListView(screen)
        screen.setContentView(view)
        // Eight long tags, too many to fit on the first line.
        val tags = (1..8).map { "#tag number $it of eight" }
        // A short list first: the long one after it still starts on its first line.
        view.assign(listOf("#one"))
        // Assigned after the short list to check that the long list still opens collapsed.
        view.assign(tags)
        // With no item animator, changes are applied at once, with no animating children left
        // behind to be found.
        val list = view.findViewById<RecyclerView>(R.id.tags).apply { itemAnimator = null }
        fun chip(position: Int) = list.layoutManager!!.findViewByPosition(position)!!
        fun shown(): List<String> {
            layOut(view)
            // Every adapter item must be laid out after layOut, otherwise chip throws on the null
            // view.
            return (0 until list.adapter!!.itemCount).map { chip(it).findViewById<TextView>(R.id.tag).text.toString() }
        }
        val collapsed = shown()
        // Collapsed, it shows fewer items than there are tags, and its last item is the toggle.
        assertTrue(collapsed.size < tags.size)

        val toggle = chip(collapsed.lastIndex)
        toggle.performClick()
        // After expanding, the toggle sits after every tag: with 8 tags it is at position 8.
        assertEquals(tags.size, list.getChildViewHolder(toggle).absoluteAdapterPosition)
        // Expanded: all tags in order, followed by the show-less toggle.
        assertEquals(tags + screen.getString(R.string.show_less), shown())

        // The toggle is at position tags.size, right after the last tag.
        chip(tags.size).performClick()
        // Collapsing gives back exactly the items shown before expanding.
        assertEquals(collapsed, shown())
    }

    @Test
    fun aTapNearAChipsRightEdgeDeletesOnlyWhenDeletingIsAllowed() {
        val screen = screen()
        val view = CloudViewsListView(screen)
        screen.setContentView(view)
        // Records the callbacks in the order they arrive.
        val taps = mutableListOf<String>()
        view.listener = object : CloudViewsListView.Listener {
            override fun onTagClicked() { taps += "tag" }
            override fun onRightDrawableClicked(position: Int) { taps += "delete $position" }
            override fun onAddTagClickedInNotBlankList() {}
        }
        val list = view.findViewById<RecyclerView>(R.id.tags)
        fun tapNearTheRightEdgeOfTheFirstChip() {
            layOut(view)
            val chip = list.layoutManager!!.findViewByPosition(0)!!
            // One pixel past 12dp in from the right edge, where the delete icon sits when shown.
            val x = chip.width - screen.resources.getDimensionPixelOffset(R.dimen.offset_12dp) - 1f
            // Only an up event is sent, with zero down and event times.
            chip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
        }

        view.assign(listOf("#one", "#two"))
        // Deleting is not allowed yet, so this tap is reported as a plain tag click.
        tapNearTheRightEdgeOfTheFirstChip()
        view.shouldAllowDeletingTags = true
        // Assigned again after the flag is set, so the chips are rebuilt with deleting allowed.
        view.assign(listOf("#one", "#two"))
        tapNearTheRightEdgeOfTheFirstChip()

        // The same tap point gives a tag click first and then a delete of position 0.
        assertEquals(listOf("tag", "delete 0"), taps)
    }

    @Test
    fun aStartMovedPastTheEndIsReportedWithAnEndAfterIt() {
        val view = StartAndEndTimeView(screen())
        // Start 10:00, end 10:30.
        view.setStartAndEndHours(Hour(10, 0), Hour(10, 30))
        var reported: Pair<Hour, Hour>? = null
        view.setListener { start, end -> reported = start to end }
        val start = view.findViewById<ValuePickerView>(R.id.start)

        // Picks 11:00 by its value rather than by a fixed index.
        start.select(start.pickableValues.indexOfFirst { it.value == Hour(11, 0) }, false)

        assertEquals(Hour(11, 0), reported!!.first)
        // The reported end moved to after the new start, which is past the old end.
        assertTrue(reported!!.second > Hour(11, 0))
        // What is reported is the same end the view now holds.
        assertEquals(view.endHour, reported!!.second)
    }

    @Test
    fun aCustomerRowFilledFromParamsReportsItsOwnCustomer() {
        val row = AppointmentExistingCustomerItemView(screen())
        var selected: Int? = null
        row.customerSelectedListener = { selected = it }
        // The row is filled from params with customer id 7.
        row.assign(AppointmentExistingCustomerItemView.Params(7, "Ann Lee", AvatarView.Params.create(null, "Ann", "Lee")))

        // Clicking the radio button reports the row's own customer id.
        row.findViewById<CompoundButton>(R.id.radio).performClick()

        assertEquals(7, selected)
    }

    @Test
    fun aStafferGetsTheTapToPayButtonAndTappingItStartsTapToPay() {
        var tapped = false
        // Built for a staffer from an empty overview, with a single tap-to-pay button. Only the
        // second lambda is expected to run.
        val card = OverviewHeaderCardParams.createForStaffer(
            QuameraWalletOverviewResponseNew(),
            listOf(QuameraWalletActionButton(QuameraWalletActionButtonType.TAP_TO_PAY, "Tap to Pay")),
            MockResourcesResolver(), {}, { tapped = true }, {},
        )

        // single fails unless exactly one fast action button was built from the list.
        val button = card!!.fastActionButtonsParams!!.single()
        assertEquals("Tap to Pay", button.label)
        button.ovalButtonParams.onClick()
        assertTrue(tapped)
    }
}
