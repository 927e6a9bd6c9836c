/*
 * Lists five plain reader states with no data or behavior attached.
 */
package net.quamera.business.data

enum class InternalStripeReaderStatus {
    CONNECTED, UPDATING, READY_TO_CONNECT, TEMPORARY_BUSY, OFFLINE
}
