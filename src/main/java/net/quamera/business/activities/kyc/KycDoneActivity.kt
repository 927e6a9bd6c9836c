/*
 * Ties KycDoneViewModel to BaseStatusActivity and adds no behaviour of its own.
 */
package net.quamera.business.activities.kyc

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.kyc.KycDoneViewModel

class KycDoneActivity : BaseStatusActivity<KycDoneViewModel>()
