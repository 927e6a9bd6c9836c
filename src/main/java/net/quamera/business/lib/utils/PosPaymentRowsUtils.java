/*
 * Static checks over a list of POS payment rows, based on each row's locked flag, mode and payment
 * type code, plus a lookup of a locked row's amount. Most methods walk the list once and return as
 * soon as one row decides the answer. A null list counts as empty for hasOnlyLockedOrNoPaymentRows
 * and getAmountForLockedPaymentRowOrZero, and makes every other check return false.
 */
package net.quamera.business.lib.utils;

import java.util.List;

import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode;

public class PosPaymentRowsUtils {

    /**
     * An empty list also gives true, since no row fails the check.
     */
    public static boolean hasOnlyLockedOrNoPaymentRows(List<PosPaymentRow> rows) {
        if (rows == null) {
            return true;
        }
        for (PosPaymentRow row : rows) {
            if (!row.getLocked()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same walk as above, but an empty list gives false: [locked] is true, while [] and [locked,
     * unlocked] are false.
     */
    public static boolean hasOnlyLockedAndAtLeastOnePaymentRows(List<PosPaymentRow> rows) {
        if (rows == null) {
            return false;
        }
        for (PosPaymentRow row : rows) {
            if (!row.getLocked()) {
                return false;
            }
        }

        return rows.size() > 0;
    }

    public static boolean hasLockedPaymentRow(List<PosPaymentRow> rows) {
        if (rows == null) {
            return false;
        }
        for (PosPaymentRow row : rows) {
            if (row.getLocked()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A row passes if it is locked or its mode is COMPLETE, so [locked, COMPLETE] and [COMPLETE]
     * give true, and [] gives false.
     */
    public static boolean hasOnlyLockedAndRowsToComplete(List<PosPaymentRow> rows) {
        if (rows == null) {
            return false;
        }
        for (PosPaymentRow row : rows) {
            if (row.getLocked() || PosPaymentRowMode.COMPLETE.equals(row.getMode())) {
                continue;
            }
            return false;
        }

        return rows.size() > 0;
    }

    /**
     * True only for exactly one row coded cash: [cash] is true, while [cash, cash], [cash, card]
     * and [] are false.
     */
    public static boolean hasOnlyCashPaymentRow(List<PosPaymentRow> rows) {
        if (rows == null) {
            return false;
        }
        int count = 0;
        for (PosPaymentRow row : rows) {
            if ("cash".equals(row.getPaymentTypeCode())) {
                ++count;
            } else {
                return false;
            }
        }

        return count == 1;
    }

    /**
     * Uses the amount of the first locked row only, passed through DoubleUtils.getNotNull; any
     * later locked rows are ignored.
     */
    public static double getAmountForLockedPaymentRowOrZero(List<PosPaymentRow> rows) {
        double result = 0;
        if (rows == null) {
            return result;
        }
        for (PosPaymentRow row : rows) {
            if (row.getLocked()) {
                result = DoubleUtils.getNotNull(row.getAmount());
                break;
            }
        }

        return result;
    }

    /**
     * Needs exactly one row whose payment type code is neither split nor pay_by_app, so a single
     * cash row qualifies and two rows never do.
     */
    public static boolean isPaymentRowApplicableForZeroCheckout(List<PosPaymentRow> rows) {
        if (rows == null) {
            return false;
        }
        if (rows.size() != 1) {
            return false;
        } else {
            return !"split".equals(rows.get(0).getPaymentTypeCode())
                    && !"pay_by_app".equals(rows.get(0).getPaymentTypeCode());
        }
    }
}
