/*
 * In the business details, opens the custom forms and creates a form titled Colouring consent. It
 * marks the form as required for the Colouring service, adds a checkbox field, and saves. Each
 * sub-screen is awaited as an activity, and the creator is checked to show every returned choice
 * before the next step.
 */
package net.quamera.business

import android.widget.EditText
import net.quamera.business.activities.SelectMultipleServicesActivity
import net.quamera.business.activities.customforms.CustomFormCreatorActivity
import net.quamera.business.activities.customforms.CustomFormFieldActivity
import net.quamera.business.activities.customforms.CustomFormsActivity
import net.quamera.business.activities.dialogs.ChooseOptionDialogOldActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Test

/** A consent form made in the business details: its title, the service it is required for and a checkbox, then listed. */
class AppCustomersFormCreateTest : AppStart() {

    @Test
    fun aConsentFormIsCreatedForAService() {
        run.startServer()
        val details = run.openBusinessDetails(compose)
        run.tap(details, R.id.customForms)
        val forms = run.await(CustomFormsActivity::class.java)
        run.until("the seeded form") { run.texts(forms, "Haircut consent").isNotEmpty() }
        run.tap(forms, R.id.add)

        val creator = run.await(CustomFormCreatorActivity::class.java)
        // The title goes into the EditText that run.find locates on the creator screen.
        run.find(creator, EditText::class.java).setText("Colouring consent")
        run.tapText(creator, run.app.getString(R.string.custom_forms_required_for))
        val services = run.await(SelectMultipleServicesActivity::class.java)
        run.tapText(services, "Colouring")
        run.tap(services, R.id.select)
        // The summary reads 1 of 3 once Colouring alone is chosen among the services.
        run.until("the service on the form") { run.texts(creator, "1 of 3").isNotEmpty() }

        run.tapText(creator, run.app.getString(R.string.custom_forms_add_text_or_field))
        val type = run.await(ChooseOptionDialogOldActivity::class.java)
        run.tapText(type, run.app.getString(R.string.customformfieldtype_checkbox))
        val field = run.await(CustomFormFieldActivity::class.java)
        field.findViewById<InputWithLabelView>(R.id.field).setText("I agree to a patch test")
        run.tap(field, R.id.save)
        // Seeing the field text on the creator shows that the field screen handed it back before
        // the form is saved.
        run.until("the field on the form") { run.texts(creator, "I agree to a patch test").isNotEmpty() }
        run.tap(creator, R.id.save)

        run.until("the new form in the list") { run.texts(forms, "Colouring consent").isNotEmpty() }
        // One match is not enough; the test waits for a second Colouring text, which it takes as
        // the new form's service line.
        run.until("its service") { run.texts(forms, "Colouring").size >= 2 }
        run.screenshot(forms, "customers-form-created")
    }
}
