/*
 * Reads an activity result to decide whether KYC finished, checking the result code before the
 * intent's exit object.
 */
package net.quamera.business.utils

import android.content.Intent

import net.quamera.business.mvvm.kyc.KycDoneViewModel

object KYCDoneResultUtils {

    @JvmStatic
    fun isKycDone(resultCode: Int, data: Intent?): Boolean {
        val exitData = data?.getSerializableExtra("exit_data_object")
        // Code 1001 wins even when no extra is present.
        if (resultCode == 1001) {
            return true
        } else if (exitData is KycDoneViewModel.ExitDataObject) {
            return (exitData as KycDoneViewModel.ExitDataObject).isKycDone
        }
        return false
    }
}
