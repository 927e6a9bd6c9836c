/*
 * Parses an XML error body with Android's pull parser and turns it into an Error that carries only
 * the Code text. The Message and Details texts are read too, but they are only logged and never
 * returned.
 */
package net.quamera.business.utils

import android.util.Log
import android.util.Xml
import java.io.StringReader
import net.quamera.business.lib.data.error.Error
import org.xmlpull.v1.XmlPullParser

object GoogleCloudStorageUtils {

    const val ERROR_TAG_CODE = "Code"

    private const val TAG = "GoogleCloudStorageUtils"

    fun parseErrorResponse(content: String): Error {
        var code = ""
        var message = ""
        var details = ""

        val parser = Xml.newPullParser().apply {
            setInput(StringReader(content))
        }

        var event = parser.eventType
        // Walks every parser event until END_DOCUMENT. A tag that appears twice keeps its last
        // text, and a missing tag leaves its variable as an empty string, so the Error can hold an
        // empty code.
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "Code" -> code = parser.nextText()
                    "Message" -> message = parser.nextText()
                    "Details" -> details = parser.nextText()
                }
            }
            event = parser.next()
        }
        Log.d(TAG, "code: $code message: $message content: $details")
        return Error(code)
    }
}
