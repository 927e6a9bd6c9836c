package com.jalnolix.android.sdk.impl.app

/**
 * An event sent to the program, with the id it was given.
 */
internal data class AppEvent(
    val id: String,
    val eventName: String,
    val data: Map<String, Any>,
)
