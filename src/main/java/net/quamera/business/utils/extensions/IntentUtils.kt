/*
 * Reads serializable extras and sets flags on intents that may be null, where a null intent does
 * nothing or yields null. IntentUtils repeats both as static calls for Java.
 */
package net.quamera.business.utils.extensions

import android.content.Intent
import java.io.Serializable

fun <T : Serializable> Intent?.getCastedSerializable(st: String): T? {
    // The as? yields null when the extra is missing or the intent is null. Since T is not reified,
    // the cast is not checked against T itself.
    return this?.getSerializableExtra(st) as? T?
}

fun Intent?.clearHistory() {
    // Assignment replaces any flags already set. CLEAR_TASK only takes effect together with
    // NEW_TASK, which is why both are set.
    this?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}

object IntentUtils {
    @JvmStatic
    fun <T : Serializable> getCastedSerializable(intent: Intent?, st: String): T? = intent.getCastedSerializable(st)

    @JvmStatic
    fun clearHistory(intent: Intent?) = intent.clearHistory()
}
