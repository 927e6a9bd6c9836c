/*
 * Implements DataWriter by discarding every element instead of writing it.
 */
package com.datadog.android.webview.internal.storage

import com.datadog.android.api.storage.DataWriter
import com.datadog.android.api.storage.EventBatchWriter
import com.datadog.android.api.storage.EventType

internal class NoOpDataWriter<T> : DataWriter<T> {
    override fun write(writer: EventBatchWriter, element: T, eventType: EventType): Boolean {
        // Returning false reports the element as not written, and the batch writer is never
        // touched.
        return false
    }
}
