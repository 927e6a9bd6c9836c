/*
 * Shows the follow-up dialog after a promotion is turned on, and sends analytics for every choice
 * the user makes in it. handlePromotionEnabled builds a confirmation dialog whose texts, analytics
 * screen name, flyer background and share source all come from the chosen Type entry. From that
 * dialog the user can open the message blast template details or open the digital flyer editor.
 * When opening the flyer editor, the template's short body has its https links removed first.
 * Closing or dismissing the dialog hands control back through the onClose callback.
 */
package net.quamera.business.utils

import androidx.annotation.StringRes
import java.util.regex.Pattern
import net.quamera.business.R
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.BlastTemplateDetailsParams
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams

object PromotionsUtils {
    private const val DIGITAL_FLYER_BACKGROUND_FLASH_SALE_LAST_MINUTE_CODENAME = "promotions_18"

    private const val DIGITAL_FLYER_BACKGROUND_HAPPY_HOURS_CODENAME = "promotions_19"

    private const val DIGITAL_FLYER_CATEGORY_CODENAME = "encourage_bookings"

    /**
     * A null template skips the dialog and sends no analytics; onClose runs at once. Otherwise
     * "view_opened" is reported before navigation. The caller must supply onClose, because it is
     * reached only through the third button, a dismiss, or the null case.
     */
    fun handlePromotionEnabled(
        viewModel: BaseViewModel<*>,
        type: Type,
        messageBlastTemplateDetails: MessageBlastTemplateDetails?,
        resourcesResolver: ResourcesResolver,
        analyticsResolver: AnalyticsResolver,
        onClose: () -> Unit
    ) {
        // Every event from this dialog is tagged with type.screenName, so FLASH_SALE and
        // FLASH_SALE_ACTIVATION_DISCOUNT report under the same screen name.
        fun reportEvent(action: String) {
            analyticsResolver.reportBusinessPromotionsAction(action, type.screenName)
        }

        // The template is captured by the button lambdas below, so the early return is what lets
        // them use it as non-null.
        if (messageBlastTemplateDetails == null) {
            onClose()
            return
        }
        reportEvent("view_opened")
        // Neither the first nor the second button calls onClose here. Only the close button and
        // onDismiss report "cancel_clicked" and run the callback.
        viewModel.navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    CircleModalIconParams(
                        CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                        CircleModalIconParams.Type.Positive
                    )
                ),
                header = resourcesResolver.getString(type.titleId),
                paragraph = resourcesResolver.getString(type.descriptionId),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(type.mainActionId),
                    onClick = {
                        reportEvent("send_message_clicked")
                        viewModel.goToBlastTemplateDetailsEvent.postEvent(
                            BlastTemplateDetailsParams(
                                messageBlastTemplateDetails,
                                BusinessMessageBlastsEventSource.PROMOTIONS
                            )
                        )
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.share_on_social_media),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportEvent("share_clicked")
                        viewModel.navigateTo(
                            DigitalFlyersViewModel.EntryDataObject(
                                type.digitalFlyerShareSource,
                                DIGITAL_FLYER_CATEGORY_CODENAME,
                                backgroundIdOrCodename = type.digitalFlyerBackgroundCodename,
                                text = DigitalFlyerSelectedText.Custom(
                                    safeRemoveSubdomainFromBody(messageBlastTemplateDetails.bodyShort)
                                )
                            )
                        )
                    }
                ),
                thirdButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.close),
                    type = ActionButtonParams.Type.Tertiary(ActionButtonParams.TertiaryColor.Black, false),
                    onClick = {
                        reportEvent("cancel_clicked")
                        onClose()
                    }
                ),
                onDismiss = {
                    reportEvent("cancel_clicked")
                    onClose()
                }
            )
        )
    }

    // Strips https links from the text and collapses whitespace; falls back to the original body on failure.
    private fun safeRemoveSubdomainFromBody(body: String?): String? {
        // If the block returns null, for example after a recorded failure, the untouched body is
        // returned. A null body becomes "" through orEmpty, so the result is "" rather than null.
        return ExceptionUtils.runSafeWithCrashRecording {
            val regex = Regex(Pattern.quote("https://") + "\\S+")
            Regex("\\s+").replace(regex.replace(body.orEmpty(), ""), " ").trim()
        } ?: body
    }

    /**
     * Each entry bundles the dialog strings, the analytics screen name, the flyer background
     * codename and the share source that handlePromotionEnabled reads.
     */
    enum class Type(
        @StringRes val titleId: Int,
        @StringRes val descriptionId: Int,
        @StringRes val mainActionId: Int,
        val screenName: String,
        val digitalFlyerBackgroundCodename: String,
        val digitalFlyerShareSource: AnalyticsConstants.DigitalFlyerShareSource
    ) {
        FLASH_SALE(
            R.string.flash_sale_started,
            R.string.flash_sale_started_dsc,
            R.string.send_message,
            "flash_sale_enabled",
            DIGITAL_FLYER_BACKGROUND_FLASH_SALE_LAST_MINUTE_CODENAME,
            AnalyticsConstants.DigitalFlyerShareSource.FlashSale
        ),
        /**
         * This entry differs from FLASH_SALE only in the main button label; its analytics screen
         * name and flyer settings are the same.
         */
        FLASH_SALE_ACTIVATION_DISCOUNT(
            R.string.flash_sale_started,
            R.string.flash_sale_started_dsc,
            R.string.flash_sale_prepare_message,
            "flash_sale_enabled",
            DIGITAL_FLYER_BACKGROUND_FLASH_SALE_LAST_MINUTE_CODENAME,
            AnalyticsConstants.DigitalFlyerShareSource.FlashSale
        ),
        /**
         * This entry shares the flash-sale flyer background but has its own share source and
         * screen name.
         */
        LAST_MINUTE(
            R.string.last_minute_started,
            R.string.last_minute_started_dsc,
            R.string.send_message,
            "last_minute_enabled",
            DIGITAL_FLYER_BACKGROUND_FLASH_SALE_LAST_MINUTE_CODENAME,
            AnalyticsConstants.DigitalFlyerShareSource.LastMinute
        ),
        HAPPY_HOURS(
            R.string.happy_hours_started,
            R.string.happy_hours_started_dsc,
            R.string.send_message,
            "happy_hours_enabled",
            DIGITAL_FLYER_BACKGROUND_HAPPY_HOURS_CODENAME,
            AnalyticsConstants.DigitalFlyerShareSource.HappyHours
        )
    }
}
