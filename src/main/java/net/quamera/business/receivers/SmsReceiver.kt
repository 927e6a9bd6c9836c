/*
 * Pulls a one-time code out of an SMS delivered by the SMS Retriever API and passes it to
 * onSmsReceived. onReceive checks the action, then reads the status and message text from the
 * extras. Only on a SUCCESS status does it search the text for the first run of smsCodeLength
 * digits.
 */
package net.quamera.business.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.BundleCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsReceiver(
    private val smsCodeLength: Int,
    private val onSmsReceived: (String) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        /* Retrieve the sms message received */
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            // With no extras, both status and sms are null, and a null status matches no branch,
            // so nothing happens. Timeouts and other status codes are ignored the same way.
            val status: Status? = if (extras != null) {
                BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java)
            } else null

            val sms = if (extras != null) extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) else null

            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    if (sms != null) {
                        try {
                            Log.d(TAG, "sms received")
                            // Extract one-time code from the message
                            val matcher = Pattern.compile("\\d{$smsCodeLength}").matcher(sms)
                            if (matcher.find()) {
                                val matchStart = matcher.start()
                                // The slice equals the matched text, because the match is exactly
                                // smsCodeLength characters long.
                                val fetchSms = sms.substring(
                                    matchStart,
                                    matchStart + smsCodeLength
                                ) // get SMS CODE
                                Log.d(TAG, "sms code extracted")

                                onSmsReceived(fetchSms)
                            }
                        } catch (e: Exception) {
                            // Any failure during extraction is printed and not rethrown, and the
                            // callback is not invoked.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SmsReceiver"
    }
}
