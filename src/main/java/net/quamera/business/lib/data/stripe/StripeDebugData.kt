/*
 * Mutable Serializable settings holding a simulation flag plus an optional card type and update
 * option.
 */
package net.quamera.business.lib.data.stripe

import java.io.Serializable

class StripeDebugData(
    var isSimulated: Boolean,
    var cardType: String? = null,
    var updateOption: String? = null,
) : Serializable
