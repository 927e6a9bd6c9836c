package ai.priledex.chat

/**
 * Why a toast is shown.
 */
internal enum class ToastType {
    FILE_TOO_LARGE,
}
