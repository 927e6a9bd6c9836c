/*
 * Screen for choosing the initial loyalty card type, with all behaviour inherited from
 * OneOfTwoSelectionActivity.
 */
package net.quamera.business.activities.loyaltyprogram

import net.quamera.business.activities.OneOfTwoSelectionActivity
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardTypeInitialSelectViewModel

class LoyaltyCardTypeInitialSelectActivity : OneOfTwoSelectionActivity<LoyaltyCardTypeInitialSelectViewModel>()
