/*
 * Works on service 2, Colouring, going from the service screen to its note-and-questions screen,
 * where each question is added, reworded or deleted through its own input screen. After each step
 * the store is read through questionsOf and the test waits for the list it expects, so every
 * change is checked on the server as well as on the screen. The store already holds each question
 * before the service itself is saved. The first part saves the questions screen and the service
 * and then reopens them; the later part works on the reopened questions screen.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.InputActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.ServiceNoteAndQuestionsActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A service's questions to the client: one added (an empty one can't be saved) and reworded, kept in the store and shown again when reopened, then removed; after a removal a new one is reworded, not another. */
class AppServiceQuestionsTest : AppStart() {

    @Test
    fun questionIsAddedChangedAndRemoved() {
        run.startServer()
        val services = run.openServices(compose)
        run.tapText(services, "Colouring")
        val service = run.await(ServiceActivity::class.java)
        run.tapView(service, R.id.forClient)
        val questions = run.await(ServiceNoteAndQuestionsActivity::class.java)
        run.pause()
        run.tapText(questions, run.app.getString(R.string.service_add_question))
        val added = run.await(InputActivity::class.java)
        // While the input is empty the save button is disabled, and that is how an empty question
        // is refused.
        assertFalse(added.findViewById<View>(R.id.save)!!.isEnabled)
        added.findViewById<InputWithLabelView>(R.id.input)!!.setText("Is your hair dyed?")
        run.tapView(added, R.id.save)
        run.viewWithText(questions, "Is your hair dyed?")
        run.until("the question kept") { questionsOf(2) == listOf("Is your hair dyed?") }

        run.pause()
        run.tapText(questions, "Is your hair dyed?")
        val changed = run.await(InputActivity::class.java)
        changed.findViewById<InputWithLabelView>(R.id.input)!!.setText("Has your hair been dyed lately?")
        run.tapView(changed, R.id.save)
        run.viewWithText(questions, "Has your hair been dyed lately?")
        run.until("the question reworded") { questionsOf(2) == listOf("Has your hair been dyed lately?") }
        run.screenshot(questions, "service-questions")
        run.tapView(questions, R.id.save)
        run.until("the questions taken") { questions.isFinishing }
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }

        run.pause()
        run.tapText(services, "Colouring")
        val reopened = run.await(ServiceActivity::class.java)
        run.tapView(reopened, R.id.forClient)
        val again = run.await(ServiceNoteAndQuestionsActivity::class.java)
        run.pause()
        run.tapText(again, "Has your hair been dyed lately?")
        val removed = run.await(InputActivity::class.java)
        run.tapView(removed, R.id.delete)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText("Delete").performClick()
        // questionsOf gives null when the row has no questions array, and null doesn't equal the
        // empty list, so this check needs the array kept and empty.
        run.until("the question removed") { questionsOf(2) == emptyList<String>() }
        run.until("the list without it") { !run.shows(again, "Has your hair been dyed lately?") }

        // Two more, the first of them removed, then one more added and reworded: the one kept stays as it was.
        addQuestion(again, "Any allergies?")
        addQuestion(again, "Is your scalp sensitive?")
        run.pause()
        run.tapText(again, "Any allergies?")
        val dropped = run.await(InputActivity::class.java)
        run.tapView(dropped, R.id.delete)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText("Delete").performClick()
        run.until("the first removed") { questionsOf(2) == listOf("Is your scalp sensitive?") }
        addQuestion(again, "Do you want a gloss?")
        run.pause()
        run.tapText(again, "Do you want a gloss?")
        val reworded = run.await(InputActivity::class.java)
        reworded.findViewById<InputWithLabelView>(R.id.input)!!.setText("Would you like a gloss?")
        run.tapView(reworded, R.id.save)
        // The wait ends as soon as the store no longer holds the wording from before the change;
        // the assertion below then requires the exact result, with the kept question first and
        // unchanged and the reworded one after it.
        run.until("the rewording kept") { questionsOf(2) != listOf("Is your scalp sensitive?", "Do you want a gloss?") }
        assertEquals(listOf("Is your scalp sensitive?", "Would you like a gloss?"), questionsOf(2))
    }

    private fun addQuestion(screen: ServiceNoteAndQuestionsActivity, question: String) {
        run.pause()
        run.tapText(screen, run.app.getString(R.string.service_add_question))
        val added = run.await(InputActivity::class.java)
        added.findViewById<InputWithLabelView>(R.id.input)!!.setText(question)
        run.tapView(added, R.id.save)
        run.viewWithText(screen, question)
        // A newly added question is expected as the array's last entry.
        run.until("\"$question\" kept") { questionsOf(2)?.lastOrNull() == question }
    }

    /**
     * Reads one service row's questions from the local server as strings; the row must exist,
     * since !! fails otherwise, and the result is null when the row has no questions array.
     */
    private fun questionsOf(serviceId: Int) = run.server.row("services", serviceId)!!.getAsJsonArray("questions")?.map { it.asString }
}
