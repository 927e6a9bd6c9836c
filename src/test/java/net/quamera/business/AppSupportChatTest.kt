/*
 * Checks a full round trip with the chat server from run.startChat. The chat opens from the help
 * centre's entry and must attach to the owner's single conversation over a websocket. A typed
 * message is then sent, and a consultant's reply must show. The later waits read messages and
 * metadata from the conversation object fetched once.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import net.quamera.business.activities.PriledexActivity
import net.quamera.business.activities.helpcenter.HelpCenterCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import ai.priledex.R as ChatR

/**
 * Support chat from the help centre: the API stand-in's chat token points the chat at the chat
 * stand-in; a message typed in the chat reaches support, with the app's metadata, and support's
 * answer shows.
 */
class AppSupportChatTest : AppStart() {

    @Test
    fun aMessageToSupportReachesItAndTheAnswerShows() {
        run.startServer()
        val chat = run.startChat()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(run.views(settings.window.decorView).first { it is ExtendedFloatingActionButton && it.isShown })
        val help = run.await(HelpCenterCommonActivity::class.java)
        run.tapText(help, app(R.string.help_center_chat))

        val support = run.await(PriledexActivity::class.java)
        run.until("the chat follows the owner's conversation") {
            // Both the active conversation and a websocket_connected event are required before
            // typing; singleOrNull keeps the wait going while there are no conversations or
            // several.
            chat.conversations().singleOrNull()?.active == true && chat.events.any { it.contains("websocket_connected") }
        }
        val conversation = chat.conversations().single()
        assertEquals("support-business-1-account-1", conversation.id)
        support.findViewById<EditText>(ChatR.id.textInputEditText).setText("Can I move a booking to next week?")
        run.tap(support.findViewById<View>(ChatR.id.sendTextButton))
        run.until("the message reaches support") { conversation.messages.any { it.payload["value"] == "Can I move a booking to next week?" } }
        // Metadata is matched loosely, by its text containing Android, rather than field by field.
        run.until("the app's metadata reaches support") { conversation.metadata.toString().contains("Android") }

        chat.addConsultantMessage(conversation.id, "Yes, open it and drag it to the new day.", "Ann")
        run.until("support's answer shows") { run.texts(support, "Yes, open it and drag it to the new day.").isNotEmpty() }
        // Counting TextViews with the sent text after the reply has arrived catches the message
        // being drawn twice.
        assertEquals("the sent message shows once", 1, run.views(support.window.decorView).count { it is TextView && it.text.toString() == "Can I move a booking to next week?" })
        run.screenshot(support, "support-chat")
    }

    /**
     * Reads a string resource from the app's context.
     */
    private fun app(id: Int) = run.app.getString(id)
}
