/*
 * Stores the last processed transaction id in a CacheResolver under a fixed key, with -1 marking
 * the cleared state.
 */
package net.quamera.business.utils.transaction

import net.quamera.business.mvvm.base.resolvers.CacheResolver

object TransactionHelper {

    private const val LAST_PROCESSED_TRANSACTION_ID = "last_processed_transaction_id"

    fun saveLastProcessedTransactionIdToCache(cacheResolver: CacheResolver, transactionId: Int) {
        cacheResolver.setInt(LAST_PROCESSED_TRANSACTION_ID, transactionId)
    }

    fun getLastProcessedTransactionIdFromCache(cacheResolver: CacheResolver): Int? {
        val lastProcessedTransactionId = cacheResolver.getInt(LAST_PROCESSED_TRANSACTION_ID, -1)
        // Zero and negative values count as absent, including the -1 default for a missing key and
        // the -1 written by clear, so a stored 0 also returns null.
        return if (lastProcessedTransactionId > 0) lastProcessedTransactionId else null
    }

    fun clearLastProcessedTransactionIdFromCache(cacheResolver: CacheResolver) {
        saveLastProcessedTransactionIdToCache(cacheResolver, -1)
    }
}
