/*
 * Defines two distinct integer request-code constants, 1 and 2, in a companion object.
 */
package net.quamera.business.tablet.utils

class TabletNavigationUtils {
    companion object {
        const val FILE_CHOOSER_REQUEST = 1
        const val SQUARE_TRANSACTION_REQUEST = 2
    }
}
