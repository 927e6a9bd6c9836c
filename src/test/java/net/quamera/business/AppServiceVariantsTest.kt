/*
 * Works on service 3, Manicure: a variant is added from the service screen through the variant
 * editor and its duration screen, and the service is saved before its store row is read. The saved
 * Gel variant is kept in gel so that, after the second round of edits, the one variant left can be
 * matched to it by id. The unlabelled variant is opened by its dash label and deleted, and the
 * services list's price is checked after each save.
 */
package net.quamera.business

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.services.DurationActivity
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.ServiceVariantActivity
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/** A service's variants: a second one added with its own duration and price and saved; reopened, one changed and the other removed, each kept in the store. */
class AppServiceVariantsTest : AppStart() {

    @Test
    fun variantIsAddedChangedAndRemoved() {
        run.startServer()
        val services = run.openServices(compose)
        run.tapText(services, "Manicure")
        val service = run.await(ServiceActivity::class.java)
        run.tapView(service, R.id.simpleSingleAddVariant)
        val added = run.await(ServiceVariantActivity::class.java)
        run.tapView(added, R.id.duration)
        run.await(DurationActivity::class.java)
        // Only 1 h is picked, on the first selector; the variant then shows 1 h 30 min, which the
        // store holds as 90 minutes.
        compose.onNode(hasText("1 h") and hasAnyAncestor(hasTestTag(DurationActivity.EspressoTestTags.FIRST_SELECTOR))).performClick()
        run.pause()
        compose.onNodeWithTag(DurationActivity.EspressoTestTags.OK_BUTTON).performClick()
        run.viewWithText(added, "1 h 30 min")
        added.findViewById<DecimalInputView>(R.id.price)!!.setText("130")
        added.findViewById<InputWithLabelView>(R.id.variantLabel)!!.setText("Gel")
        run.screenshot(added, "variant-new")
        run.tapView(added, R.id.save)
        run.until("the variant added") { added.isFinishing }
        run.viewWithText(service, "Gel")
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }
        // With two variants the list shows 90,00 zł+; once only Gel is left, it shows its own
        // 140,00 zł without the plus.
        run.viewWithText(services, "90,00 zł+")
        // toString of a Gson string value keeps its quotes, so the label is matched in its quoted
        // form.
        val gel = run.server.row("services", 3)!!.getAsJsonArray("variants").map { it.asJsonObject }.single { it.get("label").toString() == "\"Gel\"" }
        assertEquals(90, gel.get("duration").asInt)
        assertEquals(130.0, gel.get("price").asDouble, 0.001)

        run.pause()
        run.tapText(services, "Manicure")
        val edited = run.await(ServiceActivity::class.java)
        run.pause()
        run.tapText(edited, "Gel")
        val changed = run.await(ServiceVariantActivity::class.java)
        run.until("the variant's price") { changed.findViewById<DecimalInputView>(R.id.price)!!.price == 130.0 }
        changed.findViewById<DecimalInputView>(R.id.price)!!.setText("140")
        run.tapView(changed, R.id.save)
        run.until("the variant changed") { changed.isFinishing }
        run.viewWithText(edited, "Gel")
        run.pause()
        run.tapText(edited, "-") // the unlabelled variant, 45 min
        val removed = run.await(ServiceVariantActivity::class.java)
        run.tapView(removed, R.id.delete)
        run.until("the variant removed") { removed.isFinishing }
        run.viewWithText(edited, "1 h 30 min")
        run.screenshot(edited, "variants-after")
        run.tapView(edited, R.id.save)
        run.until("the service saved again") { edited.isFinishing }
        run.viewWithText(services, "140,00 zł")
        val left = run.server.row("services", 3)!!.getAsJsonArray("variants").single().asJsonObject
        // The same id shows that the variant left is the edited Gel row and not a new one.
        assertEquals(gel.get("id").asInt, left.get("id").asInt)
        assertEquals(90, left.get("duration").asInt)
        assertEquals(140.0, left.get("price").asDouble, 0.001)
    }
}
