/*
 * Maps a short transaction status to a color resource. It groups SUCCESS and CHARGEBACK_REVERSED
 * as green, failures and chargebacks as red, and pending or refund-in-progress states as yellow.
 * Two parallel methods return a foreground color and a matching background color.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType

object PosTransactionUtils {

    @JvmStatic
    fun getColor(posShortTransactionStatusType: PosShortTransactionStatusType?): Int {
        // Null and any status not listed fall to gray.
        return when (posShortTransactionStatusType) {
            PosShortTransactionStatusType.SUCCESS,
            PosShortTransactionStatusType.CHARGEBACK_REVERSED -> R.color.green_status

            PosShortTransactionStatusType.FAILED,
            PosShortTransactionStatusType.CHARGEBACK,
            PosShortTransactionStatusType.SECOND_CHARGEBACK -> R.color.red_status

            PosShortTransactionStatusType.AUTHORIZED,
            PosShortTransactionStatusType.CALL_FOR_PAYMENT,
            PosShortTransactionStatusType.IN_PROGRESS,
            PosShortTransactionStatusType.SENT_FOR_REFUND -> R.color.yellow_status

            else -> R.color.gray_status
        }
    }

    @JvmStatic
    fun getLightColor(posShortTransactionStatusType: PosShortTransactionStatusType?): Int {
        // The groups must stay the same as in getColor so that each status's text and background
        // colors match.
        return when (posShortTransactionStatusType) {
            PosShortTransactionStatusType.SUCCESS,
            PosShortTransactionStatusType.CHARGEBACK_REVERSED -> R.color.green_status_background

            PosShortTransactionStatusType.FAILED,
            PosShortTransactionStatusType.CHARGEBACK,
            PosShortTransactionStatusType.SECOND_CHARGEBACK -> R.color.red_status_background

            PosShortTransactionStatusType.AUTHORIZED,
            PosShortTransactionStatusType.CALL_FOR_PAYMENT,
            PosShortTransactionStatusType.IN_PROGRESS,
            PosShortTransactionStatusType.SENT_FOR_REFUND-> R.color.yellow_status_background

            else -> R.color.gray_status_background
        }
    }
}
