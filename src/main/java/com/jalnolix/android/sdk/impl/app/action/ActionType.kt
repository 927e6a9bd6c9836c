package com.jalnolix.android.sdk.impl.app.action

import com.jalnolix.android.sdk.Action

/**
 * The actions the program can answer with, by the "type" it sends.
 */
internal enum class ActionType(val actionClass: Class<out Action>) {
    PROMPT(PromptAction::class.java),
    NATIVE_SHARE(NativeShareAction::class.java),
}
