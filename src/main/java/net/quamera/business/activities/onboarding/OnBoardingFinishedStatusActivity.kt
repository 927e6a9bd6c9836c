/*
 * Inherits all behaviour from BaseStatusActivity, binding it to OnBoardingFinishedStatusViewModel
 * through the type argument.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.onboarding.OnBoardingFinishedStatusViewModel

class OnBoardingFinishedStatusActivity : BaseStatusActivity<OnBoardingFinishedStatusViewModel>()
