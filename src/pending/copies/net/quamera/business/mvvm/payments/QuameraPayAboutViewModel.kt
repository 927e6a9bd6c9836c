/*
 * Backs a fixed informational screen and reports the user's actions on it to analytics. start
 * records where the user came from, reports the opening and fills three lists built only from
 * resource ids: four benefits, four numbered steps and five FAQ pairs, which the UI observes.
 * Every event goes through reportEvent with the same label and the stored entrance path, so start
 * must run before any other call for events to carry the path. The scroll event is sent once per
 * instance, "learn more" opens a web page chosen by the cached API country, and back reports a
 * cancel before finishing.
 */
package net.quamera.business.mvvm.payments

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.views.compose.payments.FeatureBenefitParams
import net.quamera.business.views.compose.payments.FeatureInstructionParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

class QuameraPayAboutViewModel : BaseViewModel<QuameraPayAboutViewModel.EntryDataObject>() {

    /**
     * These stay empty until start fills them; the UI gets only resource ids and resolves the text
     * itself.
     */
    val benefits = MutableStateFlow<List<FeatureBenefitParams>>(emptyList())
    val instructions = MutableStateFlow<List<FeatureInstructionParams>>(emptyList())
    val faqs = MutableStateFlow<List<FaqItemParams>>(emptyList())

    /**
     * Stops repeated scroll callbacks from sending scrolled_down more than once for this instance.
     */
    private var scrollEventSent = false
    /**
     * Added to every analytics event; until start runs, events carry an empty path.
     */
    private var entrancePath: String = ""

    override fun backPressed() {
        // The cancel event is reported before the screen finishes, so it is sent while this
        // instance is still active.
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Set before the first reportEvent call so that view_opened already carries the path.
        entrancePath = data.entrancePath
        reportEvent("view_opened")
        createBenefits()
        createHowItWorks()
        createFaq()
    }

    fun onScrollStarted() {
        // The UI may call this on every scroll, and only the first call is reported.
        if (!scrollEventSent) {
            scrollEventSent = true
            reportEvent("scrolled_down")
        }
    }

    fun onLearnMoreClicked() {
        reportEvent("proceed_clicked")

        // The page address depends on the country cached for the API, so each market opens its own
        // URL.
        val apiCountry = cacheResolver.getApiCountry()
        navigateTo(WebViewActivity.EntryDataObject.createForUrl(UrlHelper.getQuameraPayUrl(apiCountry)))
    }

    private fun createBenefits() {
        // Four cards, each made of an icon, a title and a description resource.
        benefits.value = listOf(
            FeatureBenefitParams(
                iconRes = R.drawable.notification_no_show,
                titleRes = R.string.quamera_pay_about_benefit_1_title,
                descriptionRes = R.string.quamera_pay_about_benefit_1_dsc
            ),
            FeatureBenefitParams(
                iconRes = R.drawable.notification_review_good,
                titleRes = R.string.quamera_pay_about_benefit_2_title,
                descriptionRes = R.string.quamera_pay_about_benefit_2_dsc
            ),
            FeatureBenefitParams(
                iconRes = R.drawable.misc_light,
                titleRes = R.string.quamera_pay_about_benefit_3_title,
                descriptionRes = R.string.quamera_pay_about_benefit_3_dsc
            ),
            FeatureBenefitParams(
                iconRes = R.drawable.misc_performance,
                titleRes = R.string.quamera_pay_about_benefit_4_title,
                descriptionRes = R.string.quamera_pay_about_benefit_4_dsc
            )
        )
    }

    private fun createHowItWorks() {
        // A single text style is shared by all four steps, so changing it here restyles every
        // step.
        val commonTextProperties = SpannedTextParams.TextProperties(
            QuameraColor.ContentPrimary,
            QuameraTextStyle.SubheadingS
        )

        // The leading integer numbers the steps 1 to 4, the same as the resource suffixes, and the
        // second argument is null in every entry.
        instructions.value = listOf(
            FeatureInstructionParams(
                1,
                null,
                R.string.quamera_pay_about_how_it_works_1_dsc,
                commonTextProperties,
                R.drawable.quamera_pay_instructions_1
            ),
            FeatureInstructionParams(
                2,
                null,
                R.string.quamera_pay_about_how_it_works_2_dsc,
                commonTextProperties,
                R.drawable.quamera_pay_instructions_2
            ),
            FeatureInstructionParams(
                3,
                null,
                R.string.quamera_pay_about_how_it_works_3_dsc,
                commonTextProperties,
                R.drawable.quamera_pay_instructions_3
            ),
            FeatureInstructionParams(
                4,
                null,
                R.string.quamera_pay_about_how_it_works_4_dsc,
                commonTextProperties,
                R.drawable.quamera_pay_instructions_4
            )
        )
    }

    private fun createFaq() {
        // Five question and answer pairs whose ids share the same number suffix.
        faqs.value = listOf(
            FaqItemParams(
                question = R.string.quamera_pay_about_faq_question_1,
                answer = R.string.quamera_pay_about_faq_answer_1
            ),
            FaqItemParams(
                question = R.string.quamera_pay_about_faq_question_2,
                answer = R.string.quamera_pay_about_faq_answer_2
            ),
            FaqItemParams(
                question = R.string.quamera_pay_about_faq_question_3,
                answer = R.string.quamera_pay_about_faq_answer_3
            ),
            FaqItemParams(
                question = R.string.quamera_pay_about_faq_question_4,
                answer = R.string.quamera_pay_about_faq_answer_4
            ),
            FaqItemParams(
                question = R.string.quamera_pay_about_faq_question_5,
                answer = R.string.quamera_pay_about_faq_answer_5
            )
        )
    }

    private fun reportEvent(eventAction: String) {
        // Only the action changes between events; the label is always the companion constant and
        // the entrance point is whatever start stored.
        analyticsResolver.reportBusinessPaymentAction(
            eventAction = eventAction,
            eventLabel = QUAMERA_PAY_ONBOARDING_TAB,
            entrancePoint = entrancePath
        )
    }

    /**
     * Holds string resource ids rather than text, which keeps the list independent of locale until
     * the UI renders it.
     */
    data class FaqItemParams(
        @StringRes val question: Int,
        @StringRes val answer: Int
    )

    class EntryDataObject(
        val entrancePath: String
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_PAY_ABOUT)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Sent as the event label with every analytics event from this screen.
         */
        private const val QUAMERA_PAY_ONBOARDING_TAB = "quamera_pay_onboarding"
    }
}
