/*
 * Binds `BaseStatusActivity` to `PosTransactionStatusViewModel`, adding no behaviour of its own.
 */
package net.quamera.business.activities.pos

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel

class PosTransactionStatusActivity : BaseStatusActivity<PosTransactionStatusViewModel>()
