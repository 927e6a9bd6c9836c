package ai.priledex.obfs.chat

/**
 * Texts of the chat, as the app set them or by default.
 */
data class ChatStrings(
    val newMessageHint: String,
    val messageStatusDelivered: String,
    val messageStatusRead: String,
    val messageStatusSendingErrorMessage: String,
    val messageStatusSendingErrorTryAgain: String,
    val readAndWriteStoragePermissionAlertTitle: String,
    val readAndWriteStoragePermissionAlertMessage: String,
    val readAndWriteStoragePermissionAlertPositiveButton: String,
    val readAndWriteStoragePermissionAlertNegativeButton: String,
    val attachmentPlaceholderName: String,
    val attachmentFileMaxSizeExceededErrorMessage: String,
    val couldNotOpenFileErrorMessage: String,
    val chatConnectionErrorMessage: String,
    val chatConnectionRestoredMessage: String,
    val chatHistoryDownloadErrorMessage: String,
    val couldNotOpenWebBrowserErrorMessage: String,
    val unexpectedErrorMessage: String,
    val fileDownloadErrorMessage: String,
)
