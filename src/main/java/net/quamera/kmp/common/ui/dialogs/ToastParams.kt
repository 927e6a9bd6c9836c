/*
 * Holds the message text and the success or error style of a toast.
 */
package net.quamera.kmp.common.ui.dialogs

data class ToastParams(
    val message: String,
    val style: Style,
) {
    enum class Style { SUCCESS, ERROR }
}
