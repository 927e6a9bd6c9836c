/*
 * Reuses BasePaymentStatusActivity for keyed-in payments, supplying only
 * KeyedInPaymentStatusViewModel as its view model type.
 */
package net.quamera.business.activities.pos.keyedinpayment

import net.quamera.business.activities.pos.BasePaymentStatusActivity
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentStatusViewModel

class KeyedInPaymentStatusActivity :
    BasePaymentStatusActivity<KeyedInPaymentStatusViewModel>()
