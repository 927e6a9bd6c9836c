package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import net.quamera.business.activities.staffers.StaffersActivity

/** Logged in as the seeded owner: the profile's settings, then its staff members, once listed. */
fun AppRun.openStaffers(compose: ComposeTestRule): StaffersActivity {
    val settings = openSettings(compose, openProfile(compose))
    tap(settings.findViewById<View>(R.id.staffManagement))
    val staffers = await(StaffersActivity::class.java)
    untilText(compose, "Sam Stylist")
    return staffers
}

/** Waits until a node with that text is there. */
fun AppRun.untilText(compose: ComposeTestRule, text: String) =
    until("\"$text\"") { runCatching { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }

/** Waits until a node with that test tag is there (its screen back in front). */
fun AppRun.untilTag(compose: ComposeTestRule, tag: String) =
    until("the node $tag") { runCatching { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }

/** Types into the text field of the node with that tag (the tag may sit on the field or around it), replacing its text. */
fun typeInto(compose: ComposeTestRule, tag: String, text: String) {
    val field = compose.onNode(hasSetTextAction() and (hasTestTag(tag) or hasAnyAncestor(hasTestTag(tag))))
    field.performTextClearance()
    field.performTextInput(text)
}

/** The first shown view of that type on the screen, once it is there. */
fun <T : View> AppRun.viewOf(activity: android.app.Activity, type: Class<T>): T {
    until("a ${type.simpleName} on ${activity.javaClass.simpleName}") { runCatching { find(activity, type) }.isSuccess }
    return find(activity, type)
}
