/*
 * Listens for system NFC adapter state broadcasts and reports on or off through the callback given
 * in the constructor. intentFilter supplies the matching filter for registering this receiver.
 */
package net.quamera.business.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter

class NFCReceiver(
    val onNFCSettingsChanged: (Boolean) -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == NFC_CHANGED_INTENT_ACTION) {
            // A missing extra reads as STATE_OFF and so reports false. The turning-on and
            // turning-off states fall to the else branch and report nothing.
            val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)
            when (state) {
                NfcAdapter.STATE_OFF -> onNFCSettingsChanged(false)
                NfcAdapter.STATE_ON -> onNFCSettingsChanged(true)
                else -> {}
            }
        }
    }

    companion object {
        private const val NFC_CHANGED_INTENT_ACTION = NfcAdapter.ACTION_ADAPTER_STATE_CHANGED

        val intentFilter: IntentFilter
            get() {
                // The getter builds a new filter on every access.
                return IntentFilter().apply {
                    addAction(NFC_CHANGED_INTENT_ACTION)
                }
            }
    }
}
