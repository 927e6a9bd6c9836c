/*
 * Turns a share action into an Android send intent that carries text and an optional image, then
 * shows it through the system chooser. execute builds the intent and fills its text from
 * getShareMessage, which may suspend on a zone lookup before anything is started.
 */
package com.jalnolix.android.sdk.impl.app.action

import android.content.Intent
import android.net.Uri
import com.jalnolix.android.sdk.Action
import com.jalnolix.android.sdk.impl.JalnolixInternal
import com.jalnolix.android.sdk.impl.app.AppEvent
import com.google.gson.annotations.SerializedName

internal data class NativeShareAction(
    @SerializedName("zone") val zone: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("image") val image: String?
) : Action {

    override suspend fun execute(event: AppEvent, jalnolix: JalnolixInternal) {
        // With no image, the stream extra is set to null.
        val imageUri = image?.let { Uri.parse(it) }
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getShareMessage(jalnolix))
            putExtra(Intent.EXTRA_STREAM, imageUri)
            type = "image/jpeg"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The chooser is the intent actually started, so it needs its own new-task flag.
        val shareIntent = Intent.createChooser(intent, "send")
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        jalnolix.context.startActivity(shareIntent)
    }

    // Uses the explicit message if set, otherwise looks up the "message" of the configured zone
    private suspend fun getShareMessage(jalnolix: JalnolixInternal): String {
        // An explicit message wins even when a zone is set, and with neither the text is empty.
        if (message != null || zone == null) {
            return message.orEmpty()
        }
        // A null lookup result becomes empty text.
        return jalnolix.services.zoneService
            .getZones(
                setOf(zone),
                jalnolix.data,
                jalnolix.labels
            )[zone, mapOf()]?.get("message")?.toString().orEmpty()
    }

    override val type: ActionType
        get() = ActionType.NATIVE_SHARE
}
