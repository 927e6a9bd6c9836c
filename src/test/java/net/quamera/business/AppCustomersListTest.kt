/*
 * Tests the Customers tab's list against the server's seeded clients: the A to Z order, search
 * through the search input, and filtering by a group and by a tag chosen from the Groups view.
 * Each step waits with run.until until names gives exactly the expected list, since the list
 * updates after each input.
 */
package net.quamera.business

import android.app.Activity
import android.widget.EditText
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Customers tab: the clients A to Z, searched by a part of a name (and by one that matches no client), and the clients of a group and of a tag. */
class AppCustomersListTest : AppStart() {

    /**
     * The empty text is used to collect text views, which are narrowed to the name views and read
     * in list order.
     */
    private fun names(activity: Activity) = run.texts(activity, "").filter { it.id == R.id.name }.map { it.text.toString() }

    @Test
    fun theClientsAreListedSearchedAndGrouped() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the seeded clients") { names(main).size == 4 }
        // The exact order checks that the list is sorted by first name.
        assertEquals(listOf("Anna Nowak", "Jan Kowalski", "Maria Lis", "Peter Brown"), names(main))

        main.findViewById<EditText>(R.id.searchInput).setText("kow")
        run.until("the search's result") { names(main) == listOf("Jan Kowalski") }
        // A query that matches nothing must empty the names and show the no-results row. Searching
        // "kow" again then checks that the list recovers from that state.
        main.findViewById<EditText>(R.id.searchInput).setText("qqzz")
        run.until("the search's no-results row") {
            names(main).isEmpty() && run.texts(main, main.getString(R.string.no_results_found)).isNotEmpty()
        }
        main.findViewById<EditText>(R.id.searchInput).setText("kow")
        run.until("the search's result again") { names(main) == listOf("Jan Kowalski") }

        run.tapText(main, "Groups")
        // The group and tag labels carry their member counts in parentheses, so the text tapped
        // includes "(2)".
        run.until("the groups") { run.texts(main, "New clients (2)").isNotEmpty() }
        run.tapText(main, "New clients (2)")
        run.until("the new clients") { names(main) == listOf("Maria Lis", "Peter Brown") }

        run.tapText(main, "Groups")
        run.until("the tags") { run.texts(main, "#vip (2)").isNotEmpty() }
        run.tapText(main, "#vip (2)")
        run.until("the clients tagged #vip") { names(main) == listOf("Anna Nowak", "Maria Lis") }
        run.screenshot(main, "customers-tag")
    }
}
