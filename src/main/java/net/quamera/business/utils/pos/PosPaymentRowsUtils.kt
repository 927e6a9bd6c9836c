/*
 * Builds new payment-row lists that keep only the locked rows of an existing list, and reports
 * whether any row is locked.
 */
package net.quamera.business.utils.pos

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.data.business.pos.PosPaymentRow

object PosPaymentRowsUtils {

    @JvmStatic
    fun hasLockedPaymentRow(rows: List<PosPaymentRow>?): Boolean {
        return rows?.firstOrNull { it.locked } != null
    }

    @JvmStatic
    fun getLockedPaymentRows(rows: List<PosPaymentRow>?): ArrayList<PosPaymentRow> {
        val result = ArrayList<PosPaymentRow>()
        rows?.filter { it.locked }?.let { result.addAll(it) }
        return result
    }

    fun buildPaymentRows(
        existingRows: List<PosPaymentRow>?,
        newRow1: PosPaymentRow,
        newRow2: PosPaymentRow? = null
    ): List<PosPaymentRow> {
        // Existing [A locked, B, C locked] plus X gives [A, C, X]. Unlocked rows are dropped, and
        // newRow2 is appended last only when it is non-null.
        return getLockedPaymentRows(existingRows).apply { add(newRow1) }.apply {
            newRow2?.let { add(newRow2) }
        }
    }
}
