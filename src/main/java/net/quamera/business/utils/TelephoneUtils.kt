/*
 * Opens an outside app to reach a contact by phone, WhatsApp, SMS or email. A caller passes a Type
 * subclass to contactBy, which routes it to one private launcher per channel. Each launcher builds
 * an Intent from a scheme constant and the contact details. The SMS and email launchers use
 * startChooserIfAvailable, which shows a chooser only when some activity handles the intent. Every
 * launcher catches and prints any exception, so a failed launch returns quietly instead of
 * throwing.
 */
package net.quamera.business.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.quamera.business.R

object TelephoneUtils {

    const val SMSTO_SCHEME = "smsto:"
    const val SMS_SCHEME = "sms:"
    const val TEL_SCHEME = "tel:"
    const val MMSTO_SCHEME = "mmsto:"
    const val MMS_SCHEME = "mms:"
    const val MAILTO_SCHEME = "mailto:"
    const val WHATS_APP_SCHEME = "https://wa.me/"
    private const val SMS_BODY = "sms_body"

    @JvmStatic
    fun contactBy(context: Context, type: Type) {
        // Each Type subclass maps to one launcher, and its fields are passed through unchanged.
        when (type) {
            is Type.Phone -> contactByPhone(context, type.phoneNumber)
            is Type.Whatsapp -> contactByWhatsApp(context, type.phoneNumber)
            is Type.Sms -> contactBySms(context, type.phoneNumber, type.predefinedMessage)
            is Type.Email -> contactByEmail(context, type.email, type.subject, type.body)
        }
    }

    private fun contactByPhone(context: Context, phoneNumber: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("$TEL_SCHEME$phoneNumber")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun contactByWhatsApp(context: Context, phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$WHATS_APP_SCHEME$phoneNumber"))
            context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.customer_profile_sent_text_message))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun contactBySms(context: Context, phoneNumber: String?, predefinedMessage: String? = null) {
        try {
            val intent = Intent()
            // With no number, the intent is ACTION_SEND on a bare smsto: URI. With a number, it is
            // ACTION_VIEW on smsto: plus the number.
            if (phoneNumber == null) {
                intent.action = Intent.ACTION_SEND
                intent.data = Uri.parse(SMSTO_SCHEME)
            } else {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("$SMSTO_SCHEME$phoneNumber")
            }
            predefinedMessage?.let { intent.putExtra(SMS_BODY, it) }
            // This fallback runs only when nothing resolves the first intent. For a null number it
            // retries as ACTION_SENDTO through the chooser, then starts it directly. For a known
            // number it starts the VIEW intent directly, and any resulting exception is caught
            // below.
            startChooserIfAvailable(context, intent, R.string.customer_profile_sent_text_message) {
                if (phoneNumber == null) {
                    intent.action = Intent.ACTION_SENDTO
                    startChooserIfAvailable(
                        context,
                        intent,
                        R.string.customer_profile_sent_text_message,
                        onNotAvailable = { context.startActivity(intent) },
                    )
                } else {
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun contactByEmail(context: Context, email: String, subject: String? = null, body: String? = null) {
        try {
            // The recipient goes into EXTRA_EMAIL as a one-element array. A null subject or body
            // is stored as a null extra.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(MAILTO_SCHEME))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
            startChooserIfAvailable(
                context,
                intent,
                R.string.send_email,
                onNotAvailable = { context.startActivity(intent) },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startChooserIfAvailable(context: Context, intent: Intent, titleResId: Int, onNotAvailable: (() -> Unit)? = null) {
        // If no activity resolves the intent, onNotAvailable runs instead. When no callback is
        // given, nothing happens.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(titleResId)))
        } else {
            onNotAvailable?.invoke()
        }
    }

    /**
     * Only Sms allows a null number, which makes contactBySms use the send form with no recipient.
     */
    sealed class Type {
        data class Email(val email: String, val subject: String? = null, val body: String? = null) : Type()
        data class Sms(val phoneNumber: String?, val predefinedMessage: String? = null) : Type()
        data class Phone(val phoneNumber: String) : Type()
        data class Whatsapp(val phoneNumber: String) : Type()
    }
}
