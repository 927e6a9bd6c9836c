/*
 * Holds a fixed set of optional user-facing texts for chat messages, message status, storage
 * permission prompts, attachments and error notices. Callers fill a mutable Builder, either
 * through its chaining setters or by assigning its public properties, and then call build. build
 * copies every value into an immutable PriledexStrings. The builder does no validation or
 * normalisation, so whatever is set, including null or an empty string, reaches the built object
 * unchanged. A builder may be built more than once, and each result is a separate snapshot of its
 * values at that moment.
 */
package ai.priledex

/**
 * Because the constructor is private, outside code creates instances through the nested Builder.
 * As a data class, equals and hashCode cover all eighteen properties, so two instances built from
 * the same values compare equal.
 */
data class PriledexStrings private constructor(
    val newMessageHint: String?,
    val messageStatusDelivered: String?,
    val messageStatusRead: String?,
    val messageStatusSendingErrorMessage: String?,
    val messageStatusSendingErrorTryAgain: String?,
    val readAndWriteStoragePermissionAlertTitle: String?,
    val readAndWriteStoragePermissionAlertMessage: String?,
    val readAndWriteStoragePermissionAlertPositiveButton: String?,
    val readAndWriteStoragePermissionAlertNegativeButton: String?,
    val attachmentPlaceholderName: String?,
    val attachmentFileMaxSizeExceededErrorMessage: String?,
    val couldNotOpenFileErrorMessage: String?,
    val chatConnectionErrorMessage: String?,
    val chatConnectionRestoredMessage: String?,
    val chatHistoryDownloadErrorMessage: String?,
    val couldNotOpenWebBrowserErrorMessage: String?,
    val unexpectedErrorMessage: String?,
    val fileDownloadErrorMessage: String?,
) {

    /**
     * Every property starts as null, so calling build on a Builder with no values set yields an
     * instance whose eighteen texts are all null.
     */
    class Builder {

        /**
         * This is a public var, so it can be assigned directly as well as through its setter. Both
         * paths write the same field that build reads.
         */
        var newMessageHint: String? = null
        var messageStatusDelivered: String? = null
        var messageStatusRead: String? = null
        var messageStatusSendingErrorMessage: String? = null
        var messageStatusSendingErrorTryAgain: String? = null
        var readAndWriteStoragePermissionAlertTitle: String? = null
        var readAndWriteStoragePermissionAlertMessage: String? = null
        var readAndWriteStoragePermissionAlertPositiveButton: String? = null
        var readAndWriteStoragePermissionAlertNegativeButton: String? = null
        var attachmentPlaceholderName: String? = null
        var attachmentFileMaxSizeExceededErrorMessage: String? = null
        var couldNotOpenFileErrorMessage: String? = null
        var chatConnectionErrorMessage: String? = null
        var chatConnectionRestoredMessage: String? = null
        var chatHistoryDownloadErrorMessage: String? = null
        var couldNotOpenWebBrowserErrorMessage: String? = null
        var unexpectedErrorMessage: String? = null
        var fileDownloadErrorMessage: String? = null

        /**
         * Each setter stores its argument and returns this same Builder through apply, so calls
         * can chain. For example, Builder().setNewMessageHint("Type
         * here").setMessageStatusRead("Read").build() sets two texts and leaves the other sixteen
         * null.
         */
        fun setNewMessageHint(newMessageHint: String?) = apply { this.newMessageHint = newMessageHint }

        fun setMessageStatusDelivered(messageStatusDelivered: String?) =
            apply { this.messageStatusDelivered = messageStatusDelivered }

        fun setMessageStatusRead(messageStatusRead: String?) = apply { this.messageStatusRead = messageStatusRead }

        fun setMessageStatusSendingErrorMessage(messageStatusSendingErrorMessage: String?) =
            apply { this.messageStatusSendingErrorMessage = messageStatusSendingErrorMessage }

        fun setMessageStatusSendingErrorTryAgain(messageStatusSendingErrorTryAgain: String?) =
            apply { this.messageStatusSendingErrorTryAgain = messageStatusSendingErrorTryAgain }

        /**
         * Setters overwrite without checking, so passing null here clears a title set earlier.
         */
        fun setReadAndWriteStoragePermissionAlertTitle(readAndWriteStoragePermissionAlertTitle: String?) =
            apply { this.readAndWriteStoragePermissionAlertTitle = readAndWriteStoragePermissionAlertTitle }

        fun setReadAndWriteStoragePermissionAlertMessage(readAndWriteStoragePermissionAlertMessage: String?) =
            apply { this.readAndWriteStoragePermissionAlertMessage = readAndWriteStoragePermissionAlertMessage }

        fun setReadAndWriteStoragePermissionAlertPositiveButton(readAndWriteStoragePermissionAlertPositiveButton: String?) =
            apply { this.readAndWriteStoragePermissionAlertPositiveButton = readAndWriteStoragePermissionAlertPositiveButton }

        fun setReadAndWriteStoragePermissionAlertNegativeButton(readAndWriteStoragePermissionAlertNegativeButton: String?) =
            apply { this.readAndWriteStoragePermissionAlertNegativeButton = readAndWriteStoragePermissionAlertNegativeButton }

        fun setAttachmentPlaceholderName(attachmentPlaceholderName: String?) =
            apply { this.attachmentPlaceholderName = attachmentPlaceholderName }

        fun setAttachmentFileMaxSizeExceededErrorMessage(attachmentFileMaxSizeExceededErrorMessage: String?) =
            apply { this.attachmentFileMaxSizeExceededErrorMessage = attachmentFileMaxSizeExceededErrorMessage }

        fun setCouldNotOpenFileErrorMessage(couldNotOpenFileErrorMessage: String?) =
            apply { this.couldNotOpenFileErrorMessage = couldNotOpenFileErrorMessage }

        fun setChatConnectionErrorMessage(chatConnectionErrorMessage: String?) =
            apply { this.chatConnectionErrorMessage = chatConnectionErrorMessage }

        fun setChatConnectionRestoredMessage(chatConnectionRestoredMessage: String?) =
            apply { this.chatConnectionRestoredMessage = chatConnectionRestoredMessage }

        fun setChatHistoryDownloadErrorMessage(chatHistoryDownloadErrorMessage: String?) =
            apply { this.chatHistoryDownloadErrorMessage = chatHistoryDownloadErrorMessage }

        fun setCouldNotOpenWebBrowserErrorMessage(couldNotOpenWebBrowserErrorMessage: String?) =
            apply { this.couldNotOpenWebBrowserErrorMessage = couldNotOpenWebBrowserErrorMessage }

        fun setUnexpectedErrorMessage(unexpectedErrorMessage: String?) =
            apply { this.unexpectedErrorMessage = unexpectedErrorMessage }

        /**
         * Calling the same setter again replaces the earlier value, so only the last value set
         * before build takes effect.
         */
        fun setFileDownloadErrorMessage(fileDownloadErrorMessage: String?) =
            apply { this.fileDownloadErrorMessage = fileDownloadErrorMessage }

        /**
         * Named arguments tie each builder field to the constructor parameter of the same name, so
         * the listing order here does not matter, even though it differs from the declaration
         * order. No constructor parameter has a default, so a new property needs a var, a setter
         * and an entry in this call, or the call will not compile.
         */
        fun build(): PriledexStrings = PriledexStrings(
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
                couldNotOpenWebBrowserErrorMessage = couldNotOpenWebBrowserErrorMessage,
                unexpectedErrorMessage = unexpectedErrorMessage,
                chatHistoryDownloadErrorMessage = chatHistoryDownloadErrorMessage,
                fileDownloadErrorMessage = fileDownloadErrorMessage,
            )
    }
}
