/*
 * Shows a short toast with the configured attachment size error message. The toast type is
 * ignored, so every type shows this same message.
 */
package ai.priledex.chat

import android.widget.Toast

internal class ShowToastReference(private val fragment: ChatFragment) : (ToastType) -> Unit {
    override fun invoke(toastType: ToastType) {
        val message = fragment.stringsProvider.value.getStringsConfig().attachmentFileMaxSizeExceededErrorMessage
        Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}
