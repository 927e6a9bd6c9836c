/*
 * Opens Anna Nowak's documents, where her Haircut consent is unsigned, and signs it. Saving with
 * the checkbox ticked but no signature brings up the sign-the-form prompt. A stroke drawn on the
 * signature pad is then saved, and the form is saved again. Success is checked on the server
 * through the forms request, which must return a single form with a signing date, and on the card,
 * where the not-signed label must disappear.
 */
package net.quamera.business

import android.os.SystemClock
import android.view.MotionEvent
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customforms.CustomFormActivity
import net.quamera.business.activities.customforms.CustomFormSignatureActivity
import net.quamera.business.activities.customforms.CustomFormSignatureRequiredDialogActivity
import net.quamera.business.lib.connection.request.business.customforms.GetCustomFormsRequest
import net.quamera.business.views.customforms.SignatureBoxView
import net.quamera.business.views.customforms.SignatureView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/** A client signs the consent form of a service she booked on the phone: a missing signature is pointed out, then the form is signed. */
class AppCustomersFormSignTest : AppStart() {

    /** The client's forms as the API gives them to the app. */
    private fun forms() = QuameraApplication.getRetrofit().create(GetCustomFormsRequest::class.java)
        .get(QuameraApplication.getBusinessId(), 1, 1, 20).execute().body()?.customForms.orEmpty()

    /** A finger's stroke across the signing pad. */
    private fun sign(pad: SignatureView) {
        // All four events share this one time, as both their down time and their event time.
        val time = SystemClock.uptimeMillis()
        // A down, two moves and an up along y = x/3 + 40: (40, 53.3), (160, 93.3), (280, 133.3),
        // with the up at the last point. The events are dispatched straight to the pad view.
        listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_MOVE to 280f, MotionEvent.ACTION_UP to 280f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, x / 3 + 40, 0)) }
    }

    @Test
    fun aClientSignsHerConsentForm() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.tapText(main, "Anna Nowak")
        val card = run.await(CustomerDetailsActivity::class.java)
        run.tapText(card, run.app.getString(R.string.documents))
        run.until("her form, not signed") { run.texts(card, run.app.getString(R.string.custom_forms_not_signed)).isNotEmpty() }
        run.tapText(card, "Haircut consent")
        run.tap(run.await(CustomFormSignatureRequiredDialogActivity::class.java), R.id.signNow)

        val form = run.await(CustomFormActivity::class.java)
        run.tapText(form, "I have no scalp allergies")
        run.tapText(form, run.app.getString(R.string.save))
        // The prompt text must show at least twice on the form before the signature is added.
        run.until("the missing signature pointed out") { run.texts(form, run.app.getString(R.string.custom_form_sign_the_form)).size >= 2 }

        run.tap(run.find(form, SignatureBoxView::class.java))
        val pad = run.await(CustomFormSignatureActivity::class.java)
        sign(run.find(pad, SignatureView::class.java))
        run.tap(pad, R.id.save)
        // The pad closing after save is taken as the signature being handed back to the form.
        run.until("the signature on the form") { pad.isDestroyed }
        run.pause()
        run.tapText(form, run.app.getString(R.string.save))

        // single() needs exactly one form for the client, and it must carry a signing date.
        run.until("the form signed in the store") { forms().single().signedAsDate != null }
        // Waits until no not-signed label is left on the open card.
        run.until("the signed form on the card") { run.texts(card, run.app.getString(R.string.custom_forms_not_signed)).isEmpty() }
        run.screenshot(card, "customers-form-signed")
    }
}
