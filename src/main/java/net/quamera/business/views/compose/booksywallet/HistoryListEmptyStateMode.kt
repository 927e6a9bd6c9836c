/*
 * Maps a wallet history list and the user's KYC status to the string resources shown when that
 * list is empty. The companion functions pick a not-found mode when KYC is ACTIVE and a no-KYC
 * mode otherwise. The enum values carry the resource IDs that HistoryListEmptyState reads.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.annotation.StringRes

import net.quamera.business.R
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus

enum class HistoryListEmptyStateMode(
    @StringRes val headerResId: Int,
    @StringRes val descriptionResId: Int
) {
    TRANSACTIONS_NO_KYC(
        headerResId = R.string.quamera_wallet_transactions_empty_header,
        descriptionResId = R.string.quamera_wallet_transactions_empty_description
    ),
    TRANSACTIONS_NOT_FOUND(
        headerResId = R.string.quamera_wallet_no_transactions_found_header,
        descriptionResId = R.string.quamera_wallet_no_transactions_found_description
    ),
    PAYOUTS_NO_KYC(
        headerResId = R.string.quamera_wallet_payouts_empty_header,
        descriptionResId = R.string.quamera_wallet_payouts_empty_description
    ),
    /**
     * Uses the same header resource as PAYOUTS_NO_KYC, so only the description differs between the
     * two payout modes.
     */
    PAYOUTS_NOT_FOUND(
        headerResId = R.string.quamera_wallet_payouts_empty_header,
        descriptionResId = R.string.quamera_wallet_no_payouts_found_description
    );

    companion object {
        fun getModeForPayouts(kycStatus: QuameraWalletKycStatus?): HistoryListEmptyStateMode {
            // Only ACTIVE counts as verified. A null status or any other status yields
            // PAYOUTS_NO_KYC; for example, a missing status shows the no-KYC text.
            return if (kycStatus == QuameraWalletKycStatus.ACTIVE) {
                PAYOUTS_NOT_FOUND
            } else {
                PAYOUTS_NO_KYC
            }
        }

        /**
         * Applies the same ACTIVE-only rule as getModeForPayouts, but to the transaction modes.
         */
        fun getModeForTransactions(kycStatus: QuameraWalletKycStatus?): HistoryListEmptyStateMode {
            return if (kycStatus == QuameraWalletKycStatus.ACTIVE) {
                TRANSACTIONS_NOT_FOUND
            } else {
                TRANSACTIONS_NO_KYC
            }
        }
    }
}
