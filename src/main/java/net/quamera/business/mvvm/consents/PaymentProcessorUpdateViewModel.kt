/*
 * Runs a consent dialog about a payment processor change. start stores the entry data and builds
 * the dialog's texts, and the user's choice is then sent to the server. start must run first,
 * because every later path reads the lateinit deadline, type and experimentSource fields,
 * including each analytics event. The entry's Type chooses both the endpoint, a plain post or
 * postAfterCheckout with a transaction id, and which texts and buttons Params carries. After a
 * successful request, agreeing shows a success dialog, while declining or any request error ends
 * the screen with an empty ExitDataObject.
 */
package net.quamera.business.mvvm.consents

import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.consents.AdyenToStripeConsentRequest
import net.quamera.business.lib.data.business.consents.AdyenToStripeConsent
import net.quamera.business.lib.data.business.consents.AdyenToStripeVariant
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ConfirmWithImageParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class PaymentProcessorUpdateViewModel : BaseViewModel<PaymentProcessorUpdateViewModel.EntryDataObject>() {

    /**
     * Holds the dialog's content for the view. It is posted once per start, from updateViews.
     */
    val params = MutableLiveData<Params>()

    private var businessId = 0
    /**
     * These three fields are assigned only in start, so reading them before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deadline: Date
    private lateinit var type: Type
    private lateinit var experimentSource: String

    class EntryDataObject(
        val businessId: Int,
        val experimentSource: String,
        val consentType: Type,
        val deadline: Date? = null
    ) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENT_PROCESSOR_UPDATE_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Because the class is sealed, the when blocks in requestUpdateAdyenToStripeConsent and
     * updateViews cover both subclasses without an else branch.
     */
    sealed class Type : Serializable {
        data class AfterCheckout(val transactionId: Int) : Type()
        data class ExperimentVariant(val adyenToStripeVariant: AdyenToStripeVariant) : Type()
    }

    /**
     * Only the after-checkout type fills dateFooterText. The two visibility flags are never both
     * true for the same Type.
     */
    data class Params(
        val header: String,
        val subHeader: String? = null,
        val content: CharSequence,
        val dateFooterText: CharSequence? = null,
        val isAskMeLaterButtonVisible: Boolean,
        val isDismissButtonVisible: Boolean,
    )

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        // Any result for request code 142 closes this screen
        when (requestCode) {
            142 -> {
                finishWithResult(ExitDataObject())
            }
        }
    }

	/**
	 * A back press counts as declining. It reports cancel_clicked, then sends agreed=false, so the
	 * screen closes only after the request finishes, whether it succeeds or fails.
	 */
	public override fun backPressed() {
		reportEvent("cancel_clicked")
        requestUpdateAdyenToStripeConsent(false)
	}

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        experimentSource = data.experimentSource
        type = data.consentType
        // With no deadline in the entry data, a fixed default date is built on the localized
        // calendar. Only year, month and day are set, so the time of day keeps its current value.
        deadline = data.deadline ?: localizationHelperResolver.getCalendarInstance().apply {
            set(Calendar.YEAR, 2023)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 31)
        }.time

        // This must come after experimentSource is assigned above, because reportEvent reads it.
        reportEvent("view_opened")
        updateViews()
    }

    fun onAgreeClicked() {
        reportEvent("proceed_clicked")
        requestUpdateAdyenToStripeConsent(true)
    }

    fun onSpanClicked() {
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                "https://stripe.com/legal/connect-account"
            )
        )
    }

    private fun requestUpdateAdyenToStripeConsent(agreed: Boolean) {
        // type is a mutable lateinit property and cannot be smart-cast, so the AfterCheckout
        // branch casts it explicitly to get the transaction id.
        when (type) {
            is Type.ExperimentVariant -> handleAdyenToStripeConsentRequest(agreed)
            is Type.AfterCheckout -> handleAdyenToStripeConsentRequestAfterCheckout(agreed, (type as Type.AfterCheckout).transactionId)
        }
    }

    /**
     * On error the screen closes no matter whether the user agreed, so no success dialog is shown
     * for a failed request.
     */
    private fun handleAdyenToStripeConsentRequest(agreed: Boolean) {
        val request = getRequestEndpoint(AdyenToStripeConsentRequest::class.java)
        resolve(
            request.post(
                businessId,
                AdyenToStripeConsent(agreed)
            ),
            {
                handleAdyenToStripeResponse(agreed)
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * This is the same flow as handleAdyenToStripeConsentRequest, but the request also carries the
     * transaction id from the AfterCheckout type.
     */
    private fun handleAdyenToStripeConsentRequestAfterCheckout(agreed: Boolean, transactionId: Int) {
        val request = getRequestEndpoint(AdyenToStripeConsentRequest::class.java)
        resolve(
            request.postAfterCheckout(
                businessId,
                transactionId,
                AdyenToStripeConsent(agreed)
            ),
            {
                handleAdyenToStripeResponse(agreed)
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * Agreeing posts a one-shot success dialog event and does not finish the screen here.
     * Declining finishes at once.
     */
    private fun handleAdyenToStripeResponse(agreed: Boolean) {
        if (agreed) {
            goToConfirmWithImageDialogEvent.postValue(Event(
                ConfirmWithImageParams(
                    R.drawable.success_in_green_circle,
                    resourcesResolver.getString(R.string.success),
                    resourcesResolver.getString(R.string.consents_migration_success_dialog_content),
                    resourcesResolver.getString(R.string.got_it),
                    null,
                )
            ))
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    private fun updateViews() {
        // The local val shadows the property so that the is-checks below can smart-cast it. For
        // example, VARIANT_B gets no subheader, the experimental content, ask-me-later shown and
        // dismiss hidden.
        params.postValue(when (val type = type) {
            is Type.ExperimentVariant -> {
                Params(
                    header = resourcesResolver.getString(R.string.consents_migration_dialog_header),
                    subHeader = when (type.adyenToStripeVariant) {
                        // Only VARIANT_A gets a subheader and the version-control content text.
                        // Every other variant falls through to null and getExperimentalContent.
                        AdyenToStripeVariant.VARIANT_A -> resourcesResolver.getString(R.string.consents_migration_dialog_sub_header)
                        else -> null
                    },
                    content = when (type.adyenToStripeVariant) {
                        AdyenToStripeVariant.VARIANT_A -> utilsResolver.contextUtilsFromHtml(
                            String.formatSafe(
                                resourcesResolver.getString(R.string.consents_migration_dialog_content_version_control),
                                localizationHelperResolver.formatLongDate(deadline)
                            )
                        )
                        else -> getExperimentalContent(deadline)
                    },
                    isAskMeLaterButtonVisible = type.adyenToStripeVariant != AdyenToStripeVariant.VARIANT_C,
                    isDismissButtonVisible = type.adyenToStripeVariant == AdyenToStripeVariant.VARIANT_C
                )
            }
            is Type.AfterCheckout -> {
                // After checkout, the dialog never offers ask-me-later and always shows dismiss.
                // The deadline appears in a separate footer instead of in the content.
                Params(
                    header = resourcesResolver.getString(R.string.consents_migration_dialog_header_after_checkout),
                    subHeader = resourcesResolver.getString(R.string.consents_migration_dialog_sub_header),
                    content = utilsResolver.contextUtilsFromHtml(resourcesResolver.getString(R.string.consents_migration_dialog_content_after_checkout)),
                    dateFooterText = utilsResolver.contextUtilsFromHtml(
                        String.formatSafe(
                            resourcesResolver.getString(R.string.consents_migration_dialog_date_footer_text),
                            localizationHelperResolver.formatLongDate(deadline)
                        )
                    ),
                    isAskMeLaterButtonVisible = false,
                    isDismissButtonVisible = true
                )
            }
        })
    }

    /**
     * This formats the deadline as a long localized date into the experimental template, then
     * parses the result as HTML into a Spanned.
     */
    private fun getExperimentalContent(migrationDate: Date): Spanned {
        return utilsResolver.contextUtilsFromHtml(
                String.formatSafe(
                    resourcesResolver.getString(R.string.consents_migration_dialog_content_version_experimental),
                    localizationHelperResolver.formatLongDate(migrationDate)
                )
        )
    }

	/**
	 * Category and label are both the same fixed string, and only the action varies. Every event
	 * carries the experiment source from the entry data.
	 */
	private fun reportEvent(eventAction: String) {
		analyticsResolver.reportExperimentAction(
			"payment_processor_update",
			"payment_processor_update", eventAction,
			mapOf("experiment_source" to experimentSource)
		)
	}
}
