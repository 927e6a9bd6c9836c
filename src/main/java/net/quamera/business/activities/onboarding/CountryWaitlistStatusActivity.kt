/*
 * Declares a status-screen activity for CountryWaitlistStatusViewModel, and all of its behavior
 * comes from BaseStatusActivity.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.onboarding.CountryWaitlistStatusViewModel

class CountryWaitlistStatusActivity: BaseStatusActivity<CountryWaitlistStatusViewModel>()
