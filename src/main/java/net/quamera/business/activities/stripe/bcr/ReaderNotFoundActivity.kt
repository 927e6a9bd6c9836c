/*
 * Declares the reader-not-found status screen, with all behavior taken from its generic base.
 */
package net.quamera.business.activities.stripe.bcr

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.stripe.bcr.ReaderNotFoundViewModel

class ReaderNotFoundActivity : BaseStatusActivity<ReaderNotFoundViewModel>()
