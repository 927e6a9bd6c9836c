package ai.priledex

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * Configure the widget default colors as you wish to adjust them to mobile applications’ color pallets.
 */
class PriledexColors private constructor(
    @ColorInt val messageStatusSendingErrorColor: Int?,
    @ColorInt val messageStatusDeliveredColor: Int?,
    @ColorInt val messageStatusReadColor: Int?,
    @ColorInt val messageAuthorNameTextColor: Int?,
    @ColorInt val sectionDateTimeTextColor: Int?,
    @ColorInt val messageDateTimeTextColor: Int?,
    val sentMessageBackgroundColor: PriledexColor?,
    @ColorInt val sentMessageContentsColor: Int?,
    @ColorInt val sentMessageImageUploadLoadingColor: Int?,
    @ColorInt val sentMessageVideoUploadLoadingColor: Int?,
    @ColorInt val sentMessageImagePlaceholderLoadingColor: Int?,
    @ColorInt val sentMessageImagePlaceholderBackgroundColor: Int?,
    @ColorInt val sentMessageLinksColor: Int?,
    val incomingMessageBackgroundColor: PriledexColor?,
    @ColorInt val incomingMessagePrimaryTextColor: Int?,
    @ColorInt val incomingMessageSecondaryTextColor: Int?,
    val incomingMessageFileIconColor: PriledexColor?,
    @ColorInt val incomingMessageFileDownloadSuccessIconColor: Int?,
    @ColorInt val incomingMessageDownloadFileIconColor: Int?,
    @ColorInt val incomingMessageDownloadFileLoadingColor: Int?,
    @ColorInt val incomingMessageImagePlaceholderLoadingColor: Int?,
    @ColorInt val incomingMessageImagePlaceholderBackgroundColor: Int?,
    @ColorInt val incomingMessageLinksColor: Int?,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val newMessageTextColor: Int?,
    @ColorInt val newMessageHintTextColor: Int?,
    @ColorInt val sendAttachmentButtonColor: Int?,
    val sendTextButtonColor: PriledexColor?,
    @ColorInt val separatorColor: Int?,
    @ColorInt val chatMessagesLoadingColor: Int?,
    @ColorInt val quickButtonBackgroundColor: Int?,
    @ColorInt val quickButtonBackgroundPressedColor: Int?,
    @ColorInt val quickButtonTextColor: Int?,
    @ColorInt val quickButtonPressedStrokeColor: Int?,
    @ColorInt val quickButtonStrokeColor: Int?,
    @ColorInt val actionButtonBackgroundColor: Int?,
    @ColorInt val actionButtonBackgroundPressedColor: Int?,
    @ColorInt val actionButtonTextColor: Int?,
    @ColorInt val videoThumbnailPlaceholderColor: Int?,
    @ColorInt val notificationErrorContentsColor: Int?,
    @ColorInt val notificationErrorBackgroundColor: Int?,
    @ColorInt val notificationSuccessContentsColor: Int?,
    @ColorInt val notificationSuccessBackgroundColor: Int?,
    @ColorInt val priledexLogoButtonBackgroundPressedColor: Int?,
    @ColorInt val priledexLogoButtonPressedStrokeColor: Int?,
    @ColorInt val playVideoButtonBackgroundColor: Int?,
    @ColorInt val playVideoButtonBackgroundPressedColor: Int?,
    @ColorInt val playVideoButtonPlayIconColor: Int?,
    @ColorInt val typingAnimationTintColor: Int?,
    @ColorInt val announcementBackgroundColor: Int?,
    @ColorInt val announcementStrokeColor: Int?,
    @ColorInt val announcementTextColor: Int?,
    @ColorInt val announcementIconColor: Int?
) {

    // Two instances are equal only when all 53 values match. Any field added to the constructor
    // must also be added here, to hashCode and to toString, or instances that differ only in that
    // field will compare equal.
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit so comparing an instance with itself skips the 53 field checks.
        if (this === other) return true
        // Covers null as well, since `other?.javaClass` is then null and cannot match. The class
        // is final, so this only accepts another PriledexColors.
        if (javaClass != other?.javaClass) return false

        // Smart cast that the class check above makes safe; it cannot throw here.
        other as PriledexColors

        // On `Int?`, `!=` compares values rather than boxed identity, so two separately boxed
        // equal colors still match. Null equals only null, so an unset field never equals one set
        // to any color, including 0.
        if (messageStatusSendingErrorColor != other.messageStatusSendingErrorColor) return false
        if (messageStatusDeliveredColor != other.messageStatusDeliveredColor) return false
        if (messageStatusReadColor != other.messageStatusReadColor) return false
        if (messageAuthorNameTextColor != other.messageAuthorNameTextColor) return false
        if (sectionDateTimeTextColor != other.sectionDateTimeTextColor) return false
        if (messageDateTimeTextColor != other.messageDateTimeTextColor) return false
        // PriledexColor fields are compared through PriledexColor's own equals, so equality here depends
        // on how that type defines it.
        if (sentMessageBackgroundColor != other.sentMessageBackgroundColor) return false
        if (sentMessageContentsColor != other.sentMessageContentsColor) return false
        if (sentMessageImageUploadLoadingColor != other.sentMessageImageUploadLoadingColor) return false
        if (sentMessageVideoUploadLoadingColor != other.sentMessageVideoUploadLoadingColor) return false
        if (sentMessageImagePlaceholderLoadingColor != other.sentMessageImagePlaceholderLoadingColor) return false
        if (sentMessageImagePlaceholderBackgroundColor != other.sentMessageImagePlaceholderBackgroundColor) return false
        if (sentMessageLinksColor != other.sentMessageLinksColor) return false
        if (incomingMessageBackgroundColor != other.incomingMessageBackgroundColor) return false
        if (incomingMessagePrimaryTextColor != other.incomingMessagePrimaryTextColor) return false
        if (incomingMessageSecondaryTextColor != other.incomingMessageSecondaryTextColor) return false
        if (incomingMessageFileIconColor != other.incomingMessageFileIconColor) return false
        if (incomingMessageFileDownloadSuccessIconColor != other.incomingMessageFileDownloadSuccessIconColor) return false
        if (incomingMessageDownloadFileIconColor != other.incomingMessageDownloadFileIconColor) return false
        if (incomingMessageDownloadFileLoadingColor != other.incomingMessageDownloadFileLoadingColor) return false
        if (incomingMessageImagePlaceholderLoadingColor != other.incomingMessageImagePlaceholderLoadingColor) return false
        if (incomingMessageImagePlaceholderBackgroundColor != other.incomingMessageImagePlaceholderBackgroundColor) return false
        if (incomingMessageLinksColor != other.incomingMessageLinksColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (newMessageTextColor != other.newMessageTextColor) return false
        if (newMessageHintTextColor != other.newMessageHintTextColor) return false
        if (sendAttachmentButtonColor != other.sendAttachmentButtonColor) return false
        if (sendTextButtonColor != other.sendTextButtonColor) return false
        if (separatorColor != other.separatorColor) return false
        if (chatMessagesLoadingColor != other.chatMessagesLoadingColor) return false
        if (quickButtonBackgroundColor != other.quickButtonBackgroundColor) return false
        if (quickButtonBackgroundPressedColor != other.quickButtonBackgroundPressedColor) return false
        if (quickButtonTextColor != other.quickButtonTextColor) return false
        if (quickButtonPressedStrokeColor != other.quickButtonPressedStrokeColor) return false
        if (quickButtonStrokeColor != other.quickButtonStrokeColor) return false
        if (actionButtonBackgroundColor != other.actionButtonBackgroundColor) return false
        if (actionButtonBackgroundPressedColor != other.actionButtonBackgroundPressedColor) return false
        if (actionButtonTextColor != other.actionButtonTextColor) return false
        if (videoThumbnailPlaceholderColor != other.videoThumbnailPlaceholderColor) return false
        if (notificationErrorContentsColor != other.notificationErrorContentsColor) return false
        if (notificationErrorBackgroundColor != other.notificationErrorBackgroundColor) return false
        if (notificationSuccessContentsColor != other.notificationSuccessContentsColor) return false
        if (notificationSuccessBackgroundColor != other.notificationSuccessBackgroundColor) return false
        if (priledexLogoButtonBackgroundPressedColor != other.priledexLogoButtonBackgroundPressedColor) return false
        if (priledexLogoButtonPressedStrokeColor != other.priledexLogoButtonPressedStrokeColor) return false
        if (playVideoButtonBackgroundColor != other.playVideoButtonBackgroundColor) return false
        if (playVideoButtonBackgroundPressedColor != other.playVideoButtonBackgroundPressedColor) return false
        if (playVideoButtonPlayIconColor != other.playVideoButtonPlayIconColor) return false
        if (typingAnimationTintColor != other.typingAnimationTintColor) return false
        if (announcementBackgroundColor != other.announcementBackgroundColor) return false
        if (announcementStrokeColor != other.announcementStrokeColor) return false
        if (announcementTextColor != other.announcementTextColor) return false
        if (announcementIconColor != other.announcementIconColor) return false

        // Reached only when every field matched, in the same order as the constructor.
        return true
    }

    // Must stay consistent with equals. Every field hashed here has to be one that equals
    // compares, or equal instances could hash differently. Uses the usual 31-multiplier fold over
    // all 53 fields in constructor order.
    override fun hashCode(): Int {
        // Seeded directly with the first field instead of a constant. Null counts as 0, so a null
        // field and a field set to the color int 0 hash alike, though equals still tells them
        // apart.
        var result = messageStatusSendingErrorColor ?: 0
        // Worked example with only the first two fields set: 1 and 2 give 31 * 1 + 2 = 33. With
        // the second left null, the result is 31. Swapping two field values generally changes the
        // result, so order matters.
        result = 31 * result + (messageStatusDeliveredColor ?: 0)
        // Multiplication wraps silently on Int overflow, which is expected. Opaque ARGB colors are
        // already negative as Int (0xFFFFFFFF is -1), and that is fine too.
        result = 31 * result + (messageStatusReadColor ?: 0)
        result = 31 * result + (messageAuthorNameTextColor ?: 0)
        result = 31 * result + (sectionDateTimeTextColor ?: 0)
        result = 31 * result + (messageDateTimeTextColor ?: 0)
        // PriledexColor fields contribute their own hashCode, or 0 when null, so this stays valid
        // only while PriledexColor keeps its hashCode consistent with its equals.
        result = 31 * result + (sentMessageBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (sentMessageContentsColor ?: 0)
        result = 31 * result + (sentMessageImageUploadLoadingColor ?: 0)
        result = 31 * result + (sentMessageVideoUploadLoadingColor ?: 0)
        result = 31 * result + (sentMessageImagePlaceholderLoadingColor ?: 0)
        result = 31 * result + (sentMessageImagePlaceholderBackgroundColor ?: 0)
        result = 31 * result + (sentMessageLinksColor ?: 0)
        result = 31 * result + (incomingMessageBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (incomingMessagePrimaryTextColor ?: 0)
        result = 31 * result + (incomingMessageSecondaryTextColor ?: 0)
        result = 31 * result + (incomingMessageFileIconColor?.hashCode() ?: 0)
        result = 31 * result + (incomingMessageFileDownloadSuccessIconColor ?: 0)
        result = 31 * result + (incomingMessageDownloadFileIconColor ?: 0)
        result = 31 * result + (incomingMessageDownloadFileLoadingColor ?: 0)
        result = 31 * result + (incomingMessageImagePlaceholderLoadingColor ?: 0)
        result = 31 * result + (incomingMessageImagePlaceholderBackgroundColor ?: 0)
        result = 31 * result + (incomingMessageLinksColor ?: 0)
        result = 31 * result + (backgroundColor ?: 0)
        result = 31 * result + (newMessageTextColor ?: 0)
        result = 31 * result + (newMessageHintTextColor ?: 0)
        result = 31 * result + (sendAttachmentButtonColor ?: 0)
        result = 31 * result + (sendTextButtonColor?.hashCode() ?: 0)
        result = 31 * result + (separatorColor ?: 0)
        result = 31 * result + (chatMessagesLoadingColor ?: 0)
        result = 31 * result + (quickButtonBackgroundColor ?: 0)
        result = 31 * result + (quickButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (quickButtonTextColor ?: 0)
        result = 31 * result + (quickButtonPressedStrokeColor ?: 0)
        result = 31 * result + (quickButtonStrokeColor ?: 0)
        result = 31 * result + (actionButtonBackgroundColor ?: 0)
        result = 31 * result + (actionButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (actionButtonTextColor ?: 0)
        result = 31 * result + (videoThumbnailPlaceholderColor ?: 0)
        result = 31 * result + (notificationErrorContentsColor ?: 0)
        result = 31 * result + (notificationErrorBackgroundColor ?: 0)
        result = 31 * result + (notificationSuccessContentsColor ?: 0)
        result = 31 * result + (notificationSuccessBackgroundColor ?: 0)
        result = 31 * result + (priledexLogoButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (priledexLogoButtonPressedStrokeColor ?: 0)
        result = 31 * result + (playVideoButtonBackgroundColor ?: 0)
        result = 31 * result + (playVideoButtonBackgroundPressedColor ?: 0)
        result = 31 * result + (playVideoButtonPlayIconColor ?: 0)
        result = 31 * result + (typingAnimationTintColor ?: 0)
        result = 31 * result + (announcementBackgroundColor ?: 0)
        result = 31 * result + (announcementStrokeColor ?: 0)
        result = 31 * result + (announcementTextColor ?: 0)
        result = 31 * result + (announcementIconColor ?: 0)
        // The result is deterministic for a given set of values; it is not cached, and it is
        // recomputed on each call.
        return result
    }

    // Lists every field in constructor order. Unset fields print as "null". Color ints print as
    // signed decimals, so opaque colors show as negative numbers, and PriledexColor values print
    // through their own toString.
    override fun toString(): String =
        "PriledexColors(messageStatusSendingErrorColor=$messageStatusSendingErrorColor" +
            ", messageStatusDeliveredColor=$messageStatusDeliveredColor" +
            ", messageStatusReadColor=$messageStatusReadColor" +
            ", messageAuthorNameTextColor=$messageAuthorNameTextColor" +
            ", sectionDateTimeTextColor=$sectionDateTimeTextColor" +
            ", messageDateTimeTextColor=$messageDateTimeTextColor" +
            ", sentMessageBackgroundColor=$sentMessageBackgroundColor" +
            ", sentMessageContentsColor=$sentMessageContentsColor" +
            ", sentMessageImageUploadLoadingColor=$sentMessageImageUploadLoadingColor" +
            ", sentMessageVideoUploadLoadingColor=$sentMessageVideoUploadLoadingColor" +
            ", sentMessageImagePlaceholderLoadingColor=$sentMessageImagePlaceholderLoadingColor" +
            ", sentMessageImagePlaceholderBackgroundColor=$sentMessageImagePlaceholderBackgroundColor" +
            ", sentMessageLinksColor=$sentMessageLinksColor" +
            ", incomingMessageBackgroundColor=$incomingMessageBackgroundColor" +
            ", incomingMessagePrimaryTextColor=$incomingMessagePrimaryTextColor" +
            ", incomingMessageSecondaryTextColor=$incomingMessageSecondaryTextColor" +
            ", incomingMessageFileIconColor=$incomingMessageFileIconColor" +
            ", incomingMessageFileDownloadSuccessIconColor=$incomingMessageFileDownloadSuccessIconColor" +
            ", incomingMessageDownloadFileIconColor=$incomingMessageDownloadFileIconColor" +
            ", incomingMessageDownloadFileLoadingColor=$incomingMessageDownloadFileLoadingColor" +
            ", incomingMessageImagePlaceholderLoadingColor=$incomingMessageImagePlaceholderLoadingColor" +
            ", incomingMessageImagePlaceholderBackgroundColor=$incomingMessageImagePlaceholderBackgroundColor" +
            ", incomingMessageLinksColor=$incomingMessageLinksColor" +
            ", backgroundColor=$backgroundColor" +
            ", newMessageTextColor=$newMessageTextColor" +
            ", newMessageHintTextColor=$newMessageHintTextColor" +
            ", sendAttachmentButtonColor=$sendAttachmentButtonColor" +
            ", sendTextButtonColor=$sendTextButtonColor" +
            ", separatorColor=$separatorColor" +
            ", chatMessagesLoadingColor=$chatMessagesLoadingColor" +
            ", quickButtonBackgroundColor=$quickButtonBackgroundColor" +
            ", quickButtonBackgroundPressedColor=$quickButtonBackgroundPressedColor" +
            ", quickButtonTextColor=$quickButtonTextColor" +
            ", quickButtonPressedStrokeColor=$quickButtonPressedStrokeColor" +
            ", quickButtonStrokeColor=$quickButtonStrokeColor" +
            ", actionButtonBackgroundColor=$actionButtonBackgroundColor" +
            ", actionButtonBackgroundPressedColor=$actionButtonBackgroundPressedColor" +
            ", actionButtonTextColor=$actionButtonTextColor" +
            ", videoThumbnailPlaceholderColor=$videoThumbnailPlaceholderColor" +
            ", notificationErrorContentsColor=$notificationErrorContentsColor" +
            ", notificationErrorBackgroundColor=$notificationErrorBackgroundColor" +
            ", notificationSuccessContentsColor=$notificationSuccessContentsColor" +
            ", notificationSuccessBackgroundColor=$notificationSuccessBackgroundColor" +
            ", priledexLogoButtonBackgroundPressedColor=$priledexLogoButtonBackgroundPressedColor" +
            ", priledexLogoButtonPressedStrokeColor=$priledexLogoButtonPressedStrokeColor" +
            ", playVideoButtonBackgroundColor=$playVideoButtonBackgroundColor" +
            ", playVideoButtonBackgroundPressedColor=$playVideoButtonBackgroundPressedColor" +
            ", playVideoButtonPlayIconColor=$playVideoButtonPlayIconColor" +
            ", typingAnimationTintColor=$typingAnimationTintColor" +
            ", announcementBackgroundColor=$announcementBackgroundColor" +
            ", announcementStrokeColor=$announcementStrokeColor" +
            ", announcementTextColor=$announcementTextColor" +
            ", announcementIconColor=$announcementIconColor)"

    /**
     * The builder model for [PriledexColors]
     */
    class Builder {
        /**
         * The only way to create PriledexColors, because its constructor is private. Every property
         * starts as null, meaning not set. The properties are public vars, so Kotlin callers can
         * assign them directly instead of calling the setters, and both routes feed build() the
         * same way.
         */
        var messageStatusSendingErrorColor: Int? = null
        var messageStatusDeliveredColor: Int? = null
        var messageStatusReadColor: Int? = null
        var messageAuthorNameTextColor: Int? = null
        var sectionDateTimeTextColor: Int? = null
        var messageDateTimeTextColor: Int? = null
        /**
         * Declaration order here differs from the constructor's. That is harmless because build()
         * passes every argument by name.
         */
        var incomingMessageBackgroundColor: PriledexColor? = null
        /**
         * The three PriledexColor-typed slots (sent and incoming message background, file icon, send
         * text button) take a PriledexColor object rather than a plain Int.
         */
        var sentMessageBackgroundColor: PriledexColor? = null
        var sentMessageContentsColor: Int? = null
        var incomingMessagePrimaryTextColor: Int? = null
        var incomingMessageSecondaryTextColor: Int? = null
        var sentMessageImageUploadLoadingColor: Int? = null
        var sentMessageVideoUploadLoadingColor: Int? = null
        var incomingMessageFileIconColor: PriledexColor? = null
        var incomingMessageFileDownloadSuccessIconColor: Int? = null
        var incomingMessageDownloadFileIconColor: Int? = null
        var incomingMessageDownloadFileLoadingColor: Int? = null
        /**
         * Each setter returns this same builder via apply, so calls can be chained. Passing null
         * clears a value set earlier.
         */
        var backgroundColor: Int? = null
        var newMessageTextColor: Int? = null
        var newMessageHintTextColor: Int? = null
        var sendAttachmentButtonColor: Int? = null
        var sendTextButtonColor: PriledexColor? = null
        var separatorColor: Int? = null
        var chatMessagesLoadingColor: Int? = null
        var incomingMessageImagePlaceholderLoadingColor: Int? = null
        var incomingMessageImagePlaceholderBackgroundColor: Int? = null
        var quickButtonBackgroundColor: Int? = null
        var quickButtonBackgroundPressedColor: Int? = null
        var quickButtonTextColor: Int? = null
        var quickButtonStrokeColor: Int? = null
        var quickButtonPressedStrokeColor: Int? = null
        var sentMessageImagePlaceholderLoadingColor: Int? = null
        var sentMessageImagePlaceholderBackgroundColor: Int? = null
        var sentMessageLinksColor: Int? = null
        var incomingMessageLinksColor: Int? = null
        var actionButtonBackgroundColor: Int? = null
        var actionButtonBackgroundPressedColor: Int? = null
        var actionButtonTextColor: Int? = null
        var videoThumbnailPlaceholderColor: Int? = null
        var notificationErrorContentsColor: Int? = null
        var notificationErrorBackgroundColor: Int? = null
        var notificationSuccessContentsColor: Int? = null
        var notificationSuccessBackgroundColor: Int? = null
        var priledexLogoButtonBackgroundPressedColor: Int? = null
        var priledexLogoButtonPressedStrokeColor: Int? = null
        var playVideoButtonBackgroundColor: Int? = null
        var playVideoButtonBackgroundPressedColor: Int? = null
        var playVideoButtonPlayIconColor: Int? = null
        var typingAnimationTintColor: Int? = null
        var announcementBackgroundColor: Int? = null
        var announcementStrokeColor: Int? = null
        var announcementTextColor: Int? = null
        /**
         * Adding a color means adding a var here, a setter, an argument in build(), a constructor
         * parameter, and a line in equals, hashCode and toString.
         */
        var announcementIconColor: Int? = null

        /**
         * Used as the message status icon color when sending fails
         */
        fun setMessageStatusSendingErrorColor(@ColorRes color: Int?) =
            apply { messageStatusSendingErrorColor = color }

        /**
         * Used as the delivered message status icon color
         */
        fun setMessageStatusDeliveredColor(@ColorRes color: Int?) =
            apply { messageStatusDeliveredColor = color }

        /**
         * Used as the read message status icon color
         */
        fun setMessageStatusReadColor(@ColorRes color: Int?) =
            apply { messageStatusReadColor = color }

        /**
         * Used as a message author’s name text color
         */
        fun setMessageAuthorNameTextColor(@ColorRes color: Int?) =
            apply { messageAuthorNameTextColor = color }

        /**
         * Used as a section date-time text color (for example, “Today” or “Yesterday”)
         */
        fun setSectionDateTimeTextColor(@ColorRes color: Int?) =
            apply { sectionDateTimeTextColor = color }

        /**
         * Used as a message date-time text color
         */
        fun setMessageDateTimeTextColor(@ColorRes color: Int?) =
            apply { messageDateTimeTextColor = color }

        /**
         * Used as a background color of the message sent by the current user
         */
        fun setSentMessageBackgroundColor(color: PriledexColor?) =
            apply { sentMessageBackgroundColor = color }

        /**
         * Used as a texts color for a message sent by the current user
         */
        fun setSentMessageContentsColor(@ColorRes color: Int?) =
            apply { sentMessageContentsColor = color }

        /**
         * Used to color the loading indicator when an image is being uploaded
         */
        fun setSentMessageImageUploadLoadingColor(@ColorRes color: Int?) =
            apply { sentMessageImageUploadLoadingColor = color }

        /**
         * Used to color the loading indicator when a video is being uploaded
         */
        fun setSentMessageVideoUploadLoadingColor(@ColorRes color: Int?) =
            apply { sentMessageVideoUploadLoadingColor = color }

        /**
         * Used as a color of the chat messages loading indicator
         */
        fun setChatMessagesLoadingColor(@ColorRes color: Int?) =
            apply { chatMessagesLoadingColor = color }

        /**
         * Used as the sent message image’s placeholder loading indicator color
         */
        fun setSentMessageImagePlaceholderLoadingColor(@ColorRes color: Int?) =
            apply { sentMessageImagePlaceholderLoadingColor = color }

        /**
         * Used as the sent message image’s placeholder background color
         */
        fun setSentMessageImagePlaceholderBackgroundColor(@ColorRes color: Int?) =
            apply { sentMessageImagePlaceholderBackgroundColor = color }

        /**
         * Used as a text color of the outgoing messages’ links
         */
        fun setSentMessageLinksColor(@ColorRes color: Int?) =
            apply { sentMessageLinksColor = color }

        /**
         * Used as a background color of an incoming message sent by the bot or other users participating in the conversation
         */
        fun setIncomingMessageBackgroundColor(color: PriledexColor?) =
            apply { incomingMessageBackgroundColor = color }

        /**
         * Used as a texts color for a message sent by the bot or other users participating in the conversation
         */
        fun setIncomingMessagePrimaryTextColor(@ColorRes color: Int?) =
            apply { incomingMessagePrimaryTextColor = color }

        /**
         * Used as a secondary text color for a message sent by the bot or other users participating in the conversation
         */
        fun setIncomingMessageSecondaryTextColor(@ColorRes color: Int?) =
            apply { incomingMessageSecondaryTextColor = color }

        /**
         * Used as a file icon color for incoming messages
         */
        fun setIncomingMessageFileIconColor(color: PriledexColor?) =
            apply { incomingMessageFileIconColor = color }

        /**
         * Used as a file download success icon color for incoming messages
         */
        fun setIncomingMessageFileDownloadSuccessIconColor(@ColorRes color: Int?) =
            apply { incomingMessageFileDownloadSuccessIconColor = color }

        /**
         * Used as a file download icon color for incoming messages
         */
        fun setIncomingMessageDownloadFileIconColor(@ColorRes color: Int?) =
            apply { incomingMessageDownloadFileIconColor = color }

        /**
         * Used to color the loading indicator when a file from an incoming message is being downloaded
         */
        fun setIncomingMessageDownloadFileLoadingColor(@ColorRes color: Int?) =
            apply { incomingMessageDownloadFileLoadingColor = color }

        /**
         * Used as an incoming message’s image placeholder loading indicator color
         */
        fun setIncomingMessageImagePlaceholderLoadingColor(@ColorRes color: Int?) =
            apply { incomingMessageImagePlaceholderLoadingColor = color }

        /**
         * Used as an incoming message’s image placeholder background color
         */
        fun setIncomingMessageImagePlaceholderBackgroundColor(@ColorRes color: Int?) =
            apply { incomingMessageImagePlaceholderBackgroundColor = color }

        /**
         * Used as a text color of the incoming messages’ links
         */
        fun setIncomingMessageLinksColor(@ColorRes color: Int?) =
            apply { incomingMessageLinksColor = color }

        /**
         * Used as a chat background color
         */
        fun setBackgroundColor(@ColorRes color: Int?) = apply { backgroundColor = color }

        /**
         * Used as a color of the new message content
         */
        fun setNewMessageTextColor(@ColorInt color: Int?) = apply { newMessageTextColor = color }

        /**
         * Used as a color of the new message hint
         */
        fun setNewMessageHintTextColor(@ColorInt color: Int?) =
            apply { newMessageHintTextColor = color }

        /**
         * Used to tint the send attachment button in the new message input
         */
        fun setSendAttachmentButtonColor(@ColorRes color: Int?) =
            apply { sendAttachmentButtonColor = color }

        /**
         * Used to set the send text button color
         */
        fun setSendTextButtonColor(color: PriledexColor?) =
            apply { sendTextButtonColor = color }

        /**
         * Used as a separator color
         */
        fun setSeparatorColor(@ColorRes color: Int?) = apply { separatorColor = color }

        /**
         * Used as a quick-button background color
         */
        fun setQuickButtonBackgroundColor(@ColorRes color: Int?) =
            apply { quickButtonBackgroundColor = color }

        /**
         * Used as a quick-button background color when pressed
         */
        fun setQuickButtonBackgroundPressedColor(@ColorRes color: Int?) =
            apply { quickButtonBackgroundPressedColor = color }

        /**
         * Used as a quick-button’s text color
         */
        fun setQuickButtonTextColor(@ColorRes color: Int?) = apply { quickButtonTextColor = color }

        /**
         * Used as a quick-button’s stroke color
         */
        fun setQuickButtonStrokeColor(@ColorRes color: Int?) =
            apply { quickButtonStrokeColor = color }

        /**
         * Used as a quick-button’s stroke color when pressed
         */
        fun setQuickButtonPressedStrokeColor(@ColorRes color: Int?) =
            apply { quickButtonPressedStrokeColor = color }

        /**
         * Used as a background color for action buttons
         */
        fun setActionButtonBackgroundColor(@ColorRes color: Int?) =
            apply { actionButtonBackgroundColor = color }

        /**
         * Used as a background color for action buttons when pressed
         */
        fun setActionButtonBackgroundPressedColor(@ColorRes color: Int?) =
            apply { actionButtonBackgroundPressedColor = color }

        /**
         * Used as a text color for action buttons
         */
        fun setActionButtonTextColor(@ColorRes color: Int?) =
            apply { actionButtonTextColor = color }

        /**
         * Used as a video thumbnail placeholder color
         */
        fun setVideoThumbnailPlaceholderColor(@ColorRes color: Int?) =
            apply { videoThumbnailPlaceholderColor = color }

        /**
         * Used as a color for the error notifications contents
         */
        fun setNotificationErrorContentsColor(@ColorRes color: Int?) =
            apply { notificationErrorContentsColor = color }

        /**
         * Used as a color for the error notifications background
         */
        fun setNotificationErrorBackgroundColor(@ColorRes color: Int?) =
            apply { notificationErrorBackgroundColor = color }

        /**
         * Used as a color for the success notifications contents
         */
        fun setNotificationSuccessContentsColor(@ColorRes color: Int?) =
            apply { notificationSuccessContentsColor = color }

        /**
         * Used as a color for the success notifications background
         */
        fun setNotificationSuccessBackgroundColor(@ColorRes color: Int?) =
            apply { notificationSuccessBackgroundColor = color }

        /**
         * Used as a color of the Priledex logo button background when pressed
         */
        fun setPriledexLogoButtonBackgroundPressedColor(@ColorRes color: Int?) =
            apply { priledexLogoButtonBackgroundPressedColor = color }

        /**
         * Used as a color of the Priledex logo button stroke when pressed
         */
        fun setPriledexLogoButtonPressedStrokeColor(@ColorRes color: Int?) =
            apply { priledexLogoButtonPressedStrokeColor = color }

        /**
         * Used as a background color of the play video button
         */
        fun setPlayVideoButtonBackgroundColor(@ColorRes color: Int?) =
            apply { playVideoButtonBackgroundColor = color }

        /**
         * Used as a background color of the play video button when pressed
         */
        fun setPlayVideoButtonBackgroundPressedColor(@ColorRes color: Int?) =
            apply { playVideoButtonBackgroundPressedColor = color }

        /**
         * Used as a color of the play icon
         */
        fun setPlayVideoButtonPlayIconColor(@ColorRes color: Int?) =
            apply { playVideoButtonPlayIconColor = color }

        /**
         * Used to tint a typing animation
         */
        fun setTypingAnimationTintColor(@ColorRes color: Int?) =
            apply { typingAnimationTintColor = color }

        /**
         * Used as the announcement background color
         */
        fun setAnnouncementBackgroundColor(@ColorRes color: Int?) =
            apply { announcementBackgroundColor = color }

        /**
         * Used as the announcement stroke color
         */
        fun setAnnouncementStrokeColor(@ColorRes color: Int?) =
            apply { announcementStrokeColor = color }

        /**
         * Used as the announcement text color
         */
        fun setAnnouncementTextColor(@ColorRes color: Int?) =
            apply { announcementTextColor = color }

        /**
         * Used as the announcement icon color
         */
        fun setAnnouncementIconColor(@ColorRes color: Int?) =
            apply { announcementIconColor = color }

        /**
         * Passes every builder value through unchanged. No value is resolved, validated or
         * defaulted here, so unset fields stay null in the result. Arguments are named on purpose:
         * almost all parameters are `Int?`, so positional passing would compile even with two
         * colors swapped. The builder can be reused. Each call returns a new instance holding the
         * values current at that moment, and later assignments to the builder do not reach
         * instances already built.
         */
        fun build(): PriledexColors = PriledexColors(
            messageStatusSendingErrorColor = messageStatusSendingErrorColor,
            messageStatusDeliveredColor = messageStatusDeliveredColor,
            messageStatusReadColor = messageStatusReadColor,
            messageAuthorNameTextColor = messageAuthorNameTextColor,
            sectionDateTimeTextColor = sectionDateTimeTextColor,
            messageDateTimeTextColor = messageDateTimeTextColor,
            incomingMessageBackgroundColor = incomingMessageBackgroundColor,
            sentMessageBackgroundColor = sentMessageBackgroundColor,
            sentMessageContentsColor = sentMessageContentsColor,
            sentMessageImagePlaceholderLoadingColor = sentMessageImagePlaceholderLoadingColor,
            sentMessageImagePlaceholderBackgroundColor = sentMessageImagePlaceholderBackgroundColor,
            sentMessageLinksColor = sentMessageLinksColor,
            incomingMessagePrimaryTextColor = incomingMessagePrimaryTextColor,
            incomingMessageSecondaryTextColor = incomingMessageSecondaryTextColor,
            sentMessageImageUploadLoadingColor = sentMessageImageUploadLoadingColor,
            sentMessageVideoUploadLoadingColor = sentMessageVideoUploadLoadingColor,
            incomingMessageFileIconColor = incomingMessageFileIconColor,
            incomingMessageFileDownloadSuccessIconColor = incomingMessageFileDownloadSuccessIconColor,
            incomingMessageDownloadFileIconColor = incomingMessageDownloadFileIconColor,
            incomingMessageDownloadFileLoadingColor = incomingMessageDownloadFileLoadingColor,
            backgroundColor = backgroundColor,
            newMessageTextColor = newMessageTextColor,
            newMessageHintTextColor = newMessageHintTextColor,
            sendAttachmentButtonColor = sendAttachmentButtonColor,
            sendTextButtonColor = sendTextButtonColor,
            separatorColor = separatorColor,
            quickButtonBackgroundColor = quickButtonBackgroundColor,
            quickButtonBackgroundPressedColor = quickButtonBackgroundPressedColor,
            quickButtonTextColor = quickButtonTextColor,
            quickButtonStrokeColor = quickButtonStrokeColor,
            quickButtonPressedStrokeColor = quickButtonPressedStrokeColor,
            chatMessagesLoadingColor = chatMessagesLoadingColor,
            incomingMessageImagePlaceholderLoadingColor = incomingMessageImagePlaceholderLoadingColor,
            incomingMessageImagePlaceholderBackgroundColor = incomingMessageImagePlaceholderBackgroundColor,
            incomingMessageLinksColor = incomingMessageLinksColor,
            actionButtonBackgroundColor = actionButtonBackgroundColor,
            actionButtonBackgroundPressedColor = actionButtonBackgroundPressedColor,
            actionButtonTextColor = actionButtonTextColor,
            videoThumbnailPlaceholderColor = videoThumbnailPlaceholderColor,
            notificationErrorContentsColor = notificationErrorContentsColor,
            notificationErrorBackgroundColor = notificationErrorBackgroundColor,
            notificationSuccessContentsColor = notificationSuccessContentsColor,
            notificationSuccessBackgroundColor = notificationSuccessBackgroundColor,
            priledexLogoButtonBackgroundPressedColor = priledexLogoButtonBackgroundPressedColor,
            priledexLogoButtonPressedStrokeColor = priledexLogoButtonPressedStrokeColor,
            playVideoButtonBackgroundColor = playVideoButtonBackgroundColor,
            playVideoButtonBackgroundPressedColor = playVideoButtonBackgroundPressedColor,
            playVideoButtonPlayIconColor = playVideoButtonPlayIconColor,
            typingAnimationTintColor = typingAnimationTintColor,
            announcementBackgroundColor = announcementBackgroundColor,
            announcementStrokeColor = announcementStrokeColor,
            announcementTextColor = announcementTextColor,
            announcementIconColor = announcementIconColor
        )
    }
}
