/*
 * Shows a prompt action's message as a long toast. execute logs the text, posts the toast to the
 * main thread and returns without waiting for it.
 */
package com.jalnolix.android.sdk.impl.app.action

import android.widget.Toast
import com.jalnolix.android.sdk.Action
import com.jalnolix.android.sdk.impl.JalnolixInternal
import com.jalnolix.android.sdk.impl.app.AppEvent
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal data class PromptAction(
    @SerializedName("message") val message: String
) : Action {

    override suspend fun execute(event: AppEvent, jalnolix: JalnolixInternal) {
        jalnolix.logger.debug("ActionPrompt executor, message=${message}")
        // Toasts are made on the main thread, so this runs in a new scope that is not tied to the
        // caller's coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            val toastDuration = Toast.LENGTH_LONG
            val time = Toast.makeText(jalnolix.context.appContext, message, toastDuration)
            time.show()
        }

    }

    override val type: ActionType
        get() = ActionType.PROMPT

    /**
     * Only the type is printed, not the message.
     */
    override fun toString(): String {
        return "Action: $type"
    }
}
