/*
 * Turns the optional colors, strings and file-upload settings passed in from outside into the
 * chat's own ChatColors, ChatStrings and FileUploadConfiguration, acting as the ChatConfigProvider
 * implementation. The three overriding methods share no state beyond the two injected providers,
 * so they can be called in any order, and each returns a newly constructed object. The colors and
 * strings methods each pull an Android Context out of their own provider and read their defaults
 * from app resources, while the upload method needs no context at all. Colors supplied as
 * PriledexColor pass through the private toColorStyle extension to become render-side
 * BackgroundColorType values.
 */
package ai.priledex.obfs.config2

import ai.priledex.R
import ai.priledex.PriledexColor
import ai.priledex.PriledexColors
import ai.priledex.PriledexFileUploadConfiguration
import ai.priledex.PriledexStrings
import ai.priledex.toDomainModel
import ai.priledex.network2.ContextAwareImpl
import ai.priledex.network2.ContextProviderImpl
import ai.priledex.obfs.chatconfig.ChatConfigProvider
import ai.priledex.obfs.context.ContextAware
import ai.priledex.obfs.context.ContextProvider
import ai.priledex.obfs.chat.ChatColors
import ai.priledex.obfs.chat.ChatStrings
import ai.priledex.obfs.chat.FileCategory
import ai.priledex.obfs.chat.FileUploadConfiguration
import ai.priledex.chat.render.BackgroundColorType
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.GradientColorStyle

import androidx.core.content.ContextCompat

/**
 * Builds the chat's colors, strings and upload settings from the optional Priledex configuration
 * objects. Every null field falls back to its own default, independently of the other fields.
 */
internal class UiConfigMapper(
    private val defaultColorsConfigurationProvider: ContextAware,
    private val defaultStringsConfigurationProvider: ContextProvider,
) : ChatConfigProvider {

    /**
     * A null priledexColors gives the full default scheme. Each default is read through
     * ContextCompat.getColor only when its override is null, because the right side of ?: is
     * evaluated lazily. A color id missing from resources throws Resources.NotFoundException.
     */
    override fun getChatColorScheme(priledexColors: PriledexColors?): ChatColors {
        // The defaults provider must be a ContextAwareImpl. The cast is unchecked, so any
        // other implementation throws ClassCastException on the first call, before any color is
        // read.
        val context = (defaultColorsConfigurationProvider as ContextAwareImpl).context

        // Every color below follows this override-or-resource shape. Adding a color therefore
        // takes one such pair here plus one matching argument in the ChatColors call at the end,
        // and both must use the same name.
        val messageStatusSendingErrorColor = priledexColors?.messageStatusSendingErrorColor
            ?: ContextCompat.getColor(context, R.color.priledex_validation_error)
        // priledex_grey_tertiary is the default for the delivered status, both date-time texts,
        // the hint, the attachment button, the typing tint and greyTertiaryColor. Editing that one
        // resource changes all of them at once, while an override in PriledexColors changes only
        // its own field.
        val messageStatusDeliveredColor = priledexColors?.messageStatusDeliveredColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        // The read status shares priledex_chat_gradient_start with the first stop of each default
        // gradient and with chatMessagesLoadingColor. By default, then, a read marker matches the
        // start color of the sent bubble.
        val messageStatusReadColor = priledexColors?.messageStatusReadColor
            ?: ContextCompat.getColor(context, R.color.priledex_chat_gradient_start)
        val messageAuthorNameTextColor = priledexColors?.messageAuthorNameTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val sectionDateTimeTextColor = priledexColors?.sectionDateTimeTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        val messageDateTimeTextColor = priledexColors?.messageDateTimeTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        // Example: an override of PriledexColor.Solid(c) becomes FillColorType(c), so the sent
        // bubble turns flat even though its default is a two-stop gradient. When the override is
        // null, both stops are read, start first, and neither is read otherwise.
        val sentMessageBackgroundColor = priledexColors?.sentMessageBackgroundColor?.toColorStyle()
            ?: GradientColorStyle(
                ContextCompat.getColor(context, R.color.priledex_chat_gradient_start),
                ContextCompat.getColor(context, R.color.priledex_chat_gradient_end)
            )
        // The white contents default, like the white default for sent links below, is paired with
        // the default gradient bubble. A light override of sentMessageBackgroundColor leaves these
        // defaults white unless they are overridden as well.
        val sentMessageContentsColor = priledexColors?.sentMessageContentsColor
            ?: ContextCompat.getColor(context, R.color.priledex_white)
        // The image and video upload indicators default to the same priledex_grey_bubble resource.
        // That resource is also used for both placeholder backgrounds and for the incoming bubble
        // fill.
        val sentMessageImageUploadLoadingColor = priledexColors?.sentMessageImageUploadLoadingColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_bubble)
        val sentMessageVideoUploadLoadingColor = priledexColors?.sentMessageVideoUploadLoadingColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_bubble)
        val sentMessageImagePlaceholderLoadingColor = priledexColors?.sentMessageImagePlaceholderLoadingColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val sentMessageImagePlaceholderBackgroundColor = priledexColors?.sentMessageImagePlaceholderBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_bubble)
        val sentMessageLinksColor = priledexColors?.sentMessageLinksColor
            ?: ContextCompat.getColor(context, R.color.priledex_white)
        // Unlike the sent bubble, the incoming bubble defaults to a flat FillColorType. An
        // override of PriledexColor.Gradient makes it a GradientColorStyle, so the concrete render
        // type can differ from that of the default.
        val incomingMessageBackgroundColor = priledexColors?.incomingMessageBackgroundColor?.toColorStyle()
            ?: FillColorType(ContextCompat.getColor(context, R.color.priledex_grey_bubble))
        val incomingMessagePrimaryTextColor = priledexColors?.incomingMessagePrimaryTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val incomingMessageSecondaryTextColor = priledexColors?.incomingMessageSecondaryTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_secondary)
        // The file icon takes a style rather than a single color. Its override goes through
        // toColorStyle, and its default is the same two-stop gradient as the sent bubble, with
        // each stop read in its own getColor call.
        val incomingMessageFileIconColor = priledexColors?.incomingMessageFileIconColor?.toColorStyle()
            ?: GradientColorStyle(
                ContextCompat.getColor(context, R.color.priledex_chat_gradient_start),
                ContextCompat.getColor(context, R.color.priledex_chat_gradient_end)
            )
        // The success icon defaults to priledex_validation_success, the same resource as the
        // success notification background. The download icon and its loading indicator share
        // priledex_grey_secondary.
        val incomingMessageFileDownloadSuccessIconColor = priledexColors?.incomingMessageFileDownloadSuccessIconColor
            ?: ContextCompat.getColor(context, R.color.priledex_validation_success)
        val incomingMessageDownloadFileIconColor = priledexColors?.incomingMessageDownloadFileIconColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_secondary)
        val incomingMessageDownloadFileLoadingColor = priledexColors?.incomingMessageDownloadFileLoadingColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_secondary)
        val incomingMessageImagePlaceholderLoadingColor = priledexColors?.incomingMessageImagePlaceholderLoadingColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val incomingMessageImagePlaceholderBackgroundColor = priledexColors?.incomingMessageImagePlaceholderBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_bubble)
        // Incoming links have their own priledex_links resource, while sent links default to
        // white.
        val incomingMessageLinksColor = priledexColors?.incomingMessageLinksColor
            ?: ContextCompat.getColor(context, R.color.priledex_links)
        val backgroundColor = priledexColors?.backgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_background)
        val newMessageTextColor = priledexColors?.newMessageTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val newMessageHintTextColor = priledexColors?.newMessageHintTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        val sendAttachmentButtonColor = priledexColors?.sendAttachmentButtonColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        // The send button is the fourth and last field typed as a style, alongside the two bubble
        // backgrounds and the file icon. Its default gradient repeats the start and end resources
        // used above.
        val sendTextButtonColor = priledexColors?.sendTextButtonColor?.toColorStyle()
            ?: GradientColorStyle(
                ContextCompat.getColor(context, R.color.priledex_chat_gradient_start),
                ContextCompat.getColor(context, R.color.priledex_chat_gradient_end)
            )
        val separatorColor = priledexColors?.separatorColor
            ?: ContextCompat.getColor(context, R.color.priledex_divider_regular)
        val chatMessagesLoadingColor = priledexColors?.chatMessagesLoadingColor
            ?: ContextCompat.getColor(context, R.color.priledex_chat_gradient_start)
        val quickButtonBackgroundColor = priledexColors?.quickButtonBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_quick_button_background)
        // The pressed background defaults to the same resource as the unpressed one. With no
        // overrides, pressing a quick button therefore changes only its stroke, from the fill
        // color to priledex_quick_button_stroke.
        val quickButtonBackgroundPressedColor = priledexColors?.quickButtonBackgroundPressedColor
            ?: ContextCompat.getColor(context, R.color.priledex_quick_button_background)
        val quickButtonTextColor = priledexColors?.quickButtonTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_quick_button_text)
        val quickButtonPressedStrokeColor = priledexColors?.quickButtonPressedStrokeColor
            ?: ContextCompat.getColor(context, R.color.priledex_quick_button_stroke)
        // The unpressed stroke defaults to the background resource, so by default it matches the
        // fill. Only the pressed stroke uses priledex_quick_button_stroke.
        val quickButtonStrokeColor = priledexColors?.quickButtonStrokeColor
            ?: ContextCompat.getColor(context, R.color.priledex_quick_button_background)
        // The action button and the play-video button read the same two default resources,
        // priledex_buttons_enabled and priledex_buttons_pressed. Each still has its own override,
        // so one can be restyled without touching the other.
        val actionButtonBackgroundColor = priledexColors?.actionButtonBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_buttons_enabled)
        val actionButtonBackgroundPressedColor = priledexColors?.actionButtonBackgroundPressedColor
            ?: ContextCompat.getColor(context, R.color.priledex_buttons_pressed)
        val actionButtonTextColor = priledexColors?.actionButtonTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_action_button_text)
        val videoThumbnailPlaceholderColor = priledexColors?.videoThumbnailPlaceholderColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val notificationErrorContentsColor = priledexColors?.notificationErrorContentsColor
            ?: ContextCompat.getColor(context, R.color.priledex_white)
        val notificationErrorBackgroundColor = priledexColors?.notificationErrorBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_validation_error)
        val notificationSuccessContentsColor = priledexColors?.notificationSuccessContentsColor
            ?: ContextCompat.getColor(context, R.color.priledex_white)
        val notificationSuccessBackgroundColor = priledexColors?.notificationSuccessBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_validation_success)
        // These three always take the default resources; PriledexColors does not override them.
        val greyPrimaryColor = ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val greyTertiaryColor = ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        val priledexLogoButtonBackgroundColor = ContextCompat.getColor(context, R.color.priledex_logo_button_background)
        // The pressed background and pressed stroke accept overrides although the unpressed logo
        // background does not. A custom pressed color is therefore always shown against the
        // resource-based unpressed color.
        val priledexLogoButtonBackgroundPressedColor = priledexColors?.priledexLogoButtonBackgroundPressedColor
            ?: ContextCompat.getColor(context, R.color.priledex_logo_button_background_pressed)
        val priledexLogoButtonPressedStrokeColor = priledexColors?.priledexLogoButtonPressedStrokeColor
            ?: ContextCompat.getColor(context, R.color.priledex_logo_button_pressed_stroke)
        val playVideoButtonBackgroundColor = priledexColors?.playVideoButtonBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_buttons_enabled)
        val playVideoButtonBackgroundPressedColor = priledexColors?.playVideoButtonBackgroundPressedColor
            ?: ContextCompat.getColor(context, R.color.priledex_buttons_pressed)
        val playVideoButtonPlayIconColor = priledexColors?.playVideoButtonPlayIconColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_primary)
        val typingAnimationTintColor = priledexColors?.typingAnimationTintColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_tertiary)
        // The announcement background defaults to the priledex_transparent resource. The stroke and
        // the text set its look.
        val announcementBackgroundColor = priledexColors?.announcementBackgroundColor
            ?: ContextCompat.getColor(context, R.color.priledex_transparent)
        // The stroke has a resource of its own, while the announcement text and icon both default
        // to priledex_grey_secondary.
        val announcementStrokeColor = priledexColors?.announcementStrokeColor
            ?: ContextCompat.getColor(context, R.color.priledex_announcement_stroke)
        val announcementTextColor = priledexColors?.announcementTextColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_secondary)
        val announcementIconColor = priledexColors?.announcementIconColor
            ?: ContextCompat.getColor(context, R.color.priledex_grey_secondary)

        // Every argument here is named except greyPrimaryColor and greyTertiaryColor. Kotlin
        // accepts positional arguments after named ones only when every argument stands in its own
        // parameter position, so these two bind to the 44th and 45th constructor parameters.
        // Reordering the named arguments before them stops compilation. Both values are Int, so
        // swapping the two positional ones would still compile.
        return ChatColors(
            messageStatusSendingErrorColor = messageStatusSendingErrorColor,
            messageStatusDeliveredColor = messageStatusDeliveredColor,
            messageStatusReadColor = messageStatusReadColor,
            messageAuthorNameTextColor = messageAuthorNameTextColor,
            sectionDateTimeTextColor = sectionDateTimeTextColor,
            messageDateTimeTextColor = messageDateTimeTextColor,
            sentMessageBackgroundColor = sentMessageBackgroundColor,
            sentMessageContentsColor = sentMessageContentsColor,
            sentMessageImageUploadLoadingColor = sentMessageImageUploadLoadingColor,
            sentMessageVideoUploadLoadingColor = sentMessageVideoUploadLoadingColor,
            sentMessageImagePlaceholderLoadingColor = sentMessageImagePlaceholderLoadingColor,
            sentMessageImagePlaceholderBackgroundColor = sentMessageImagePlaceholderBackgroundColor,
            sentMessageLinksColor = sentMessageLinksColor,
            incomingMessageBackgroundColor = incomingMessageBackgroundColor,
            incomingMessagePrimaryTextColor = incomingMessagePrimaryTextColor,
            incomingMessageSecondaryTextColor = incomingMessageSecondaryTextColor,
            incomingMessageFileIconColor = incomingMessageFileIconColor,
            incomingMessageFileDownloadSuccessIconColor = incomingMessageFileDownloadSuccessIconColor,
            incomingMessageDownloadFileIconColor = incomingMessageDownloadFileIconColor,
            incomingMessageDownloadFileLoadingColor = incomingMessageDownloadFileLoadingColor,
            incomingMessageImagePlaceholderLoadingColor = incomingMessageImagePlaceholderLoadingColor,
            incomingMessageImagePlaceholderBackgroundColor = incomingMessageImagePlaceholderBackgroundColor,
            incomingMessageLinksColor = incomingMessageLinksColor,
            backgroundColor = backgroundColor,
            newMessageTextColor = newMessageTextColor,
            newMessageHintTextColor = newMessageHintTextColor,
            sendAttachmentButtonColor = sendAttachmentButtonColor,
            sendTextButtonColor = sendTextButtonColor,
            separatorColor = separatorColor,
            chatMessagesLoadingColor = chatMessagesLoadingColor,
            quickButtonBackgroundColor = quickButtonBackgroundColor,
            quickButtonBackgroundPressedColor = quickButtonBackgroundPressedColor,
            quickButtonTextColor = quickButtonTextColor,
            quickButtonPressedStrokeColor = quickButtonPressedStrokeColor,
            quickButtonStrokeColor = quickButtonStrokeColor,
            actionButtonBackgroundColor = actionButtonBackgroundColor,
            actionButtonBackgroundPressedColor = actionButtonBackgroundPressedColor,
            actionButtonTextColor = actionButtonTextColor,
            videoThumbnailPlaceholderColor = videoThumbnailPlaceholderColor,
            notificationErrorContentsColor = notificationErrorContentsColor,
            notificationErrorBackgroundColor = notificationErrorBackgroundColor,
            notificationSuccessContentsColor = notificationSuccessContentsColor,
            notificationSuccessBackgroundColor = notificationSuccessBackgroundColor,
            greyPrimaryColor,
            greyTertiaryColor,
            priledexLogoButtonBackgroundColor = priledexLogoButtonBackgroundColor,
            priledexLogoButtonBackgroundPressedColor = priledexLogoButtonBackgroundPressedColor,
            priledexLogoButtonPressedStrokeColor = priledexLogoButtonPressedStrokeColor,
            playVideoButtonBackgroundColor = playVideoButtonBackgroundColor,
            playVideoButtonBackgroundPressedColor = playVideoButtonBackgroundPressedColor,
            playVideoButtonPlayIconColor = playVideoButtonPlayIconColor,
            typingAnimationTintColor = typingAnimationTintColor,
            announcementBackgroundColor = announcementBackgroundColor,
            announcementStrokeColor = announcementStrokeColor,
            announcementTextColor = announcementTextColor,
            announcementIconColor = announcementIconColor,
        )
    }

    /**
     * Because the when is used as a value, it must cover every PriledexColor subtype. A new subtype
     * needs a branch here or this stops compiling.
     */
    private fun PriledexColor.toColorStyle(): BackgroundColorType {
        // The when maps each subtype to one render style and passes values through in order.
        // Example: Gradient(startColor = a, endColor = b) gives GradientColorStyle(a, b), and
        // Solid(color = c) gives FillColorType(c). Only the four style-typed colors above call
        // this.
        return when (this) {
            is PriledexColor.Gradient -> GradientColorStyle(startColor, endColor)
            is PriledexColor.Solid -> FillColorType(color)
        }
    }

    /**
     * A null priledexStrings gives all defaults. Each default is resolved through context.getString
     * with that context's current resources, so the values follow its locale at the time of the
     * call.
     */
    override fun getChatStrings(priledexStrings: PriledexStrings?): ChatStrings {
        // The strings provider must be a ContextProviderImpl. The cast is unchecked, so any
        // other implementation throws ClassCastException before any string is resolved.
        val context = (defaultStringsConfigurationProvider as ContextProviderImpl).context

        // A non-null override is used exactly as given, with no check, and only a null override
        // reads the resource. A resource id missing from the app makes getString throw
        // Resources.NotFoundException, which leaves this method with no partial result.
        val newMessageHint = priledexStrings?.newMessageHint
            ?: context.getString(R.string.priledex_text_input_hint)
        val messageStatusDelivered = priledexStrings?.messageStatusDelivered
            ?: context.getString(R.string.priledex_message_delivery_delivered)
        val messageStatusRead = priledexStrings?.messageStatusRead
            ?: context.getString(R.string.priledex_message_delivery_read)
        val messageStatusSendingErrorMessage = priledexStrings?.messageStatusSendingErrorMessage
            ?: context.getString(R.string.priledex_message_delivery_error_message)
        // The error message and its try-again label are separate fields. Overriding one leaves the
        // other on its resource text.
        val messageStatusSendingErrorTryAgain = priledexStrings?.messageStatusSendingErrorTryAgain
            ?: context.getString(R.string.priledex_message_delivery_try_again)
        // The four permission-dialog texts are independent. Example: overriding only the title
        // leaves the message and both buttons resolved from the context's locale, so a caller that
        // overrides one text in another language should override all four.
        val readAndWriteStoragePermissionAlertTitle = priledexStrings?.readAndWriteStoragePermissionAlertTitle
            ?: context.getString(R.string.priledex_dialog_download_permission_title)
        val readAndWriteStoragePermissionAlertMessage = priledexStrings?.readAndWriteStoragePermissionAlertMessage
            ?: context.getString(R.string.priledex_dialog_download_permission_message)
        val readAndWriteStoragePermissionAlertPositiveButton =
            priledexStrings?.readAndWriteStoragePermissionAlertPositiveButton
                ?: context.getString(R.string.priledex_dialog_download_permission_positive_button)
        val readAndWriteStoragePermissionAlertNegativeButton =
            priledexStrings?.readAndWriteStoragePermissionAlertNegativeButton
                ?: context.getString(R.string.priledex_dialog_download_permission_negative_button)
        val attachmentPlaceholderName = priledexStrings?.attachmentPlaceholderName
            ?: context.getString(R.string.priledex_attachment)
        // getString is called without format arguments, so this default text is returned exactly
        // as stored in the resource.
        val attachmentFileMaxSizeExceededErrorMessage = priledexStrings?.attachmentFileMaxSizeExceededErrorMessage
            ?: context.getString(R.string.priledex_error_message_too_large_attachment_file)
        val couldNotOpenFileErrorMessage = priledexStrings?.couldNotOpenFileErrorMessage
            ?: context.getString(R.string.priledex_notification_could_not_open_file)
        // The connection error and restored notices form a pair, but each falls back on its own. A
        // custom error text can therefore be followed by the default restored text.
        val chatConnectionErrorMessage = priledexStrings?.chatConnectionErrorMessage
            ?: context.getString(R.string.priledex_notification_chat_connection_error)
        val chatConnectionRestoredMessage = priledexStrings?.chatConnectionRestoredMessage
            ?: context.getString(R.string.priledex_notification_chat_connection_restored)
        val chatHistoryDownloadErrorMessage = priledexStrings?.chatHistoryDownloadErrorMessage
            ?: context.getString(R.string.priledex_notification_chat_history_download_error)
        val couldNotOpenWebBrowserErrorMessage = priledexStrings?.couldNotOpenWebBrowserErrorMessage
            ?: context.getString(R.string.priledex_notification_could_not_open_web_browser_error)
        val unexpectedErrorMessage = priledexStrings?.unexpectedErrorMessage
            ?: context.getString(R.string.priledex_notification_unexpected_error)
        val fileDownloadErrorMessage = priledexStrings?.fileDownloadErrorMessage
            ?: context.getString(R.string.priledex_notification_download_error)

        // All arguments are named, so the order here is free and need not follow ChatStrings'
        // parameter order.
        return ChatStrings(
            newMessageHint = newMessageHint,
            messageStatusDelivered = messageStatusDelivered,
            messageStatusRead = messageStatusRead,
            messageStatusSendingErrorMessage = messageStatusSendingErrorMessage,
            messageStatusSendingErrorTryAgain = messageStatusSendingErrorTryAgain,
            readAndWriteStoragePermissionAlertTitle = readAndWriteStoragePermissionAlertTitle,
            readAndWriteStoragePermissionAlertMessage = readAndWriteStoragePermissionAlertMessage,
            readAndWriteStoragePermissionAlertPositiveButton = readAndWriteStoragePermissionAlertPositiveButton,
            readAndWriteStoragePermissionAlertNegativeButton = readAndWriteStoragePermissionAlertNegativeButton,
            attachmentPlaceholderName = attachmentPlaceholderName,
            attachmentFileMaxSizeExceededErrorMessage = attachmentFileMaxSizeExceededErrorMessage,
            couldNotOpenFileErrorMessage = couldNotOpenFileErrorMessage,
            chatConnectionErrorMessage = chatConnectionErrorMessage,
            chatConnectionRestoredMessage = chatConnectionRestoredMessage,
            chatHistoryDownloadErrorMessage = chatHistoryDownloadErrorMessage,
            couldNotOpenWebBrowserErrorMessage = couldNotOpenWebBrowserErrorMessage,
            unexpectedErrorMessage = unexpectedErrorMessage,
            fileDownloadErrorMessage = fileDownloadErrorMessage,
        )
    }

    /**
     * Unlike the other two methods, this one touches neither provider, so it reads no resources
     * and has no cast that can throw.
     */
    override fun getFileUploadConfiguration(configuration: PriledexFileUploadConfiguration?): FileUploadConfiguration {
        // Upload stays enabled unless the configuration explicitly sets allowFileUpload to false.
        // Both a null configuration and a null allowFileUpload give true.
        val selfServeChatFileUploadEnabled = configuration?.allowFileUpload ?: true

        // Only a null list selects the five default categories. A non-null empty list maps to an
        // empty list, and duplicates and order in a given list are kept, so for example [x, x]
        // yields two entries.
        val selfServeChatAllowedFileTypes = configuration?.allowFileTypes?.map {
            it.toDomainModel()
        } ?: listOf(
            FileCategory.JPEG,
            FileCategory.PNG,
            FileCategory.GIF,
            FileCategory.MP4,
            FileCategory.PDF
        )

        // The flag and the type list are computed independently. With allowFileUpload false and no
        // allowFileTypes, the result still carries the five default categories alongside
        // selfServeChatFileUploadEnabled = false.
        return FileUploadConfiguration(
            allowedFileTypes = selfServeChatAllowedFileTypes,
            selfServeChatFileUploadEnabled = selfServeChatFileUploadEnabled,
        )
    }
}
