package com.jalnolix.android.sdk

import com.jalnolix.android.sdk.impl.JalnolixInternal
import com.jalnolix.android.sdk.impl.app.AppEvent
import com.jalnolix.android.sdk.impl.app.action.ActionType

/**
 * Something the program asks the app to do in answer to an event.
 */
internal interface Action {
    suspend fun execute(event: AppEvent, jalnolix: JalnolixInternal)

    val type: ActionType
}
