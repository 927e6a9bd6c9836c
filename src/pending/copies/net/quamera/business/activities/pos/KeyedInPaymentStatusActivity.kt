/*
 * Declares an activity whose behavior comes wholly from the base payment activity.
 */
package net.quamera.business.activities.pos

import net.quamera.business.activities.payments.BasePaymentActivity
import net.quamera.business.mvvm.pos.KeyedInPaymentStatusViewModel

class KeyedInPaymentStatusActivity : BasePaymentActivity<KeyedInPaymentStatusViewModel>()
