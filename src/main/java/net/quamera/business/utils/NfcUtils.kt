/*
 * Queries the system NFC service and opens its settings screen; availability means a default
 * adapter exists, and enabled also requires it switched on.
 */
package net.quamera.business.utils

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.provider.Settings
import androidx.core.content.ContextCompat

object NfcUtils {

    fun openNfcSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    fun isNfcEnabled(context: Context): Boolean = getAdapter(context)?.isEnabled == true

    fun isNfcAvailable(context: Context): Boolean = getAdapter(context) != null

    /**
     * A missing manager or adapter gives null, so both checks return false.
     */
    private fun getAdapter(context: Context): NfcAdapter? {
        val nfcManager = ContextCompat.getSystemService(context, NfcManager::class.java)
        return nfcManager?.defaultAdapter
    }
}
