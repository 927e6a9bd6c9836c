/*
 * Reader-not-found status screen whose whole behaviour is inherited from BaseStatusActivity.
 */
package net.quamera.business.activities.stripe

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.stripe.ReaderNotFoundViewModel

class ReaderNotFoundActivity : BaseStatusActivity<ReaderNotFoundViewModel>()
