/*
 * Creates a gift card template through the old template screen, checks what the server stored,
 * then reopens the same template from the list and edits it. Creating and editing share
 * GiftCardTemplateActivityOld, and each save returns to the templates list. That list's text is
 * polled before the server's voucher_templates table is read. The row's id from the first part is
 * what the edit check reads back, so the edit must change that row rather than add a new one.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import localserver.api.rows
import net.quamera.business.activities.PickerActivity
import net.quamera.business.activities.giftcards.GiftCardTemplateActivityOld
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsTemplatesActivity
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.OptionWithLabelView
import net.quamera.business.views.ValuePickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A gift card for sale made (name, price, value, validity), then edited; listed and kept by the server. */
class AppGiftCardsTemplateEditTest : AppStart() {

    @Test
    fun aGiftCardForSaleIsMadeAndEdited() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.giftCards))
        run.await(GiftCardsMenuActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.gift_cards_available)).performClick()
        val templates = run.await(GiftCardsTemplatesActivity::class.java)
        run.until("the gift cards for sale") { run.texts(templates, "Spa day").isNotEmpty() }
        run.tap(templates, R.id.add)

        val made = run.await(GiftCardTemplateActivityOld::class.java)
        val validity = made.findViewById<OptionWithLabelView>(R.id.expiration)
        // Fields are set only after the expiration label has text, which is the sign used here
        // that the screen's settings have loaded.
        run.until("the gift card settings") { !validity.text.isNullOrEmpty() }
        // The price goes in first, so the disabled save button checked below is down to the
        // missing name alone.
        made.findViewById<DecimalInputView>(R.id.price).setText("120")
        // Without a name it can't be saved.
        assertFalse(made.findViewById<View>(R.id.save).isEnabled)
        made.findViewById<InputWithLabelView>(R.id.name).setText("Manicure gift")
        made.findViewById<DecimalInputView>(R.id.value).setText("150")
        run.tap(validity)
        val picker = run.await(PickerActivity::class.java)
        val wheel = run.find(picker, ValuePickerView::class.java)
        // The picker's values are searched for MONTHS_6 and the wheel is moved to that index, so
        // the test does not depend on the order of the entries.
        wheel.select(wheel.pickableValues.indexOfFirst { it.value == VoucherValidTill.MONTHS_6 }, false)
        run.tap(picker, R.id.save)
        // Comparing the label to the months_6 string confirms the picker's choice came back to the
        // form before saving.
        run.until("the validity chosen") { validity.text == run.app.getString(R.string.vouchervalidtill_months_6) }
        run.tapView(made, R.id.save)

        run.until("the new gift card in the list") { run.texts(templates, "Manicure gift").isNotEmpty() }
        // The stored row matches what was typed and picked: price 120, value 150 and valid_till
        // months_6. single fails on a duplicate name.
        val kept = run.server.rows("voucher_templates").single { it.get("name").asString == "Manicure gift" }
        assertEquals(120.0, kept.get("item_price").asDouble, 0.001)
        assertEquals(150.0, kept.get("value").asDouble, 0.001)
        assertEquals("months_6", kept.get("valid_till").asString)

        run.pause()
        run.tapText(templates, "Manicure gift")
        val edited = run.await(GiftCardTemplateActivityOld::class.java)
        // Waiting for the value input to read 150.0 shows the stored template has loaded into the
        // edit screen before new values are typed over it.
        run.until("the gift card's value") { edited.findViewById<DecimalInputView>(R.id.value).price == 150.0 }
        edited.findViewById<InputWithLabelView>(R.id.name).setText("Manicure and polish gift")
        edited.findViewById<DecimalInputView>(R.id.value).setText("160")
        run.tapView(edited, R.id.save)
        run.until("the edited gift card in the list") { run.texts(templates, "Manicure and polish gift").isNotEmpty() }
        // The row is looked up by the id kept from creation, so this checks that the same template
        // now holds 160. A missing row fails at the !!.
        assertEquals(160.0, run.server.row("voucher_templates", kept.get("id").asInt)!!.get("value").asDouble, 0.001)
        run.screenshot(templates, "gift-card-template-edited")
    }
}
