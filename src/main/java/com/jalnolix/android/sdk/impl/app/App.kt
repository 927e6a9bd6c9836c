package com.jalnolix.android.sdk.impl.app

import com.jalnolix.android.sdk.Jalnolix

/**
 * Holds the client made by the last Jalnolix.init, for the SDK's own screens.
 */
internal object App {
    @Volatile
    private var jalnolix: Jalnolix? = null

    fun getJalnolix(): Jalnolix? = jalnolix

    fun setJalnolix(jalnolix: Jalnolix) {
        this.jalnolix = jalnolix
    }
}
