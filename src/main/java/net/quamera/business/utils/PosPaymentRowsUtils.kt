/*
 * Checks POS payment rows for the locked flag: one method answers whether any row is locked, and
 * the other copies the locked rows into a list.
 */
package net.quamera.business.utils

import net.quamera.business.lib.data.business.pos.PosPaymentRow

object PosPaymentRowsUtils {
    @JvmStatic
    fun hasLockedPaymentRow(rows: List<PosPaymentRow>?): Boolean {
        // A null or empty list counts as having no locked row.
        val lockedPaymentRow =
            rows?.firstOrNull { it.locked }
        return lockedPaymentRow != null
    }

    @JvmStatic
    fun getLockedPaymentRows(rows: List<PosPaymentRow>?): ArrayList<PosPaymentRow> {
        // Null input yields an empty list, never null.
        val lockedPaymentRows = ArrayList<PosPaymentRow>()
        val filteredLockedRow =
            rows?.filter { it.locked }
        filteredLockedRow?.let {
            lockedPaymentRows.addAll(it)
        }
        return lockedPaymentRows
    }
}
