package net.quamera.business.data

import net.quamera.business.lib.data.BusyWisePosData
import net.quamera.business.lib.data.stripe.ReaderActionStatus
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.stripe.StripeSDIUtils

/**
 * Utils object used to store current BusyWisePosData locally and report proper event on BCR if needed
 */
object BusyWisePosDataUtils {

    private const val MAX_BUSY_TIME_IN_MINUTES = 5 // Event should be sent if WisePOS is BUSY for at least `MAX_BUSY_TIME_IN_MINUTES`

    /**
     * Loads the tracked list from cache, applies this poll's readers to it and writes it back. A
     * null reader list just rewrites the cache unchanged.
     */
    fun sendBCRTooLongBusyEventIfNeededAndUpdateCachedBusyWisePosList(
        readers: List<StripeReader>?,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ) {
        // Get current list of WisePos data
        val busyWisePosData = (
            cacheResolver.getSerializedObject(
                "stripe_busy_wise_pos_data",
                Array<BusyWisePosData>::class.java,
            ) ?: emptyArray()
            ).toMutableList()
        // Entries for readers missing from this list are neither updated nor removed, so they stay
        // cached.
        readers?.forEach { reader ->
            val currentBusyWisePosData = busyWisePosData.firstOrNull {
                it.readerSerialNumber == reader.serialNumber
            }
            // If reader is WisePos and it's busy
            if (StripeSDIUtils.isWisePosBusy(reader)) {
                if (currentBusyWisePosData != null) {
                    // Only the first matching branch runs. While the same intent keeps running,
                    // neither branch matches, so its start time stays at first appearance.
                    when {
                        // If time is up and event wasn't sent for this paymentIntent yet
                        shouldSendEvent(
                            busyWisePosData = currentBusyWisePosData,
                            reader = reader,
                            localizationHelperResolver = localizationHelperResolver,
                        ) -> {
                            // Send event
                            analyticsResolver.reportQuameraCardReaderAction(
                                eventAction = "reader_too_long_busy",
                                screenName = "readers_list",
                                readerSerialNumber = reader.serialNumber,
                                paymentIntent = reader.stripeReaderAction?.processPaymentIntent?.paymentIntent,
                            )
                            // Blocks repeat reports for this payment intent on later polls until
                            // the intent changes.
                            currentBusyWisePosData.eventSentForPaymentIntent = true
                        }
                        // If there is no information about current paymentIntent or it has changed
                        shouldUpdateData(
                            busyWisePosData = currentBusyWisePosData,
                            reader = reader,
                        ) -> {
                            // A new intent restarts the clock, so the wait is measured per intent.
                            // For example, an intent first seen at minute 0 can report at minute 5
                            // at the earliest.
                            currentBusyWisePosData.firstCurrentPaymentIntentAppearanceDate = localizationHelperResolver.getCalendarInstance()
                            currentBusyWisePosData.paymentIntent = reader.stripeReaderAction?.processPaymentIntent?.paymentIntent
                            currentBusyWisePosData.eventSentForPaymentIntent = false
                        }
                    }
                } else {
                    // We didn't have information about this reader before, it might be first processPaymentIntent, just initialize the data
                    busyWisePosData.add(
                        BusyWisePosData(
                            readerSerialNumber = reader.serialNumber,
                            paymentIntent = reader.stripeReaderAction?.processPaymentIntent?.paymentIntent,
                            firstCurrentPaymentIntentAppearanceDate = localizationHelperResolver.getCalendarInstance(),
                        )
                    )
                }
            } else { // If WisePos isn't busy, there is no reason to track it anymore
                if (currentBusyWisePosData != null) {
                    // Dropping the entry means a later busy spell is timed from scratch.
                    busyWisePosData.remove(currentBusyWisePosData)
                }
            }
        }
        // Update cached list by saving current one with operations performed on it
        cacheResolver.commitObjectAsJson("stripe_busy_wise_pos_data", busyWisePosData)
    }

    /**
     * Helper method used to check if event should be sent:
     * - at least MAX_BUSY_TIME_IN_MINUTES passed since current paymentIntent first appeared
     * - reader still processes the same paymentIntent and its action is in progress
     * - event wasn't sent yet for currently measured paymentIntent
     */
    private fun shouldSendEvent(
        busyWisePosData: BusyWisePosData,
        reader: StripeReader,
        localizationHelperResolver: LocalizationHelperResolver,
    ): Boolean {
        // For example, an intent first seen 4 minutes ago gives false and one seen 5 minutes ago
        // passes this check.
        return DateUtils.minutesBetween(
            busyWisePosData.firstCurrentPaymentIntentAppearanceDate?.time,
            localizationHelperResolver.getCalendarInstance().time,
        ) >= MAX_BUSY_TIME_IN_MINUTES
                && arePaymentIntentsEqual(busyWisePosData, reader)
                && reader.stripeReaderAction?.status == ReaderActionStatus.IN_PROGRESS
                && !busyWisePosData.eventSentForPaymentIntent
    }

    private fun shouldUpdateData(
        busyWisePosData: BusyWisePosData,
        reader: StripeReader,
    ): Boolean {
        // A stored null intent always counts as stale, which resets the start time and clears the
        // sent flag.
        return busyWisePosData.paymentIntent == null ||
                !arePaymentIntentsEqual(busyWisePosData, reader)
    }

    private fun arePaymentIntentsEqual(
        busyWisePosData: BusyWisePosData,
        reader: StripeReader,
    ): Boolean {
        // Two nulls compare equal, so a reader without an intent matches a stored null.
        return busyWisePosData.paymentIntent == reader.stripeReaderAction?.processPaymentIntent?.paymentIntent
    }
}
