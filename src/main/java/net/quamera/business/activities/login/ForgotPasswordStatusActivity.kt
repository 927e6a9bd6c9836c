/*
 * Status screen for the forgot-password flow; all of its behaviour comes from BaseStatusActivity.
 */
package net.quamera.business.activities.login

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.login.ForgotPasswordStatusViewModel

class ForgotPasswordStatusActivity :
    BaseStatusActivity<ForgotPasswordStatusViewModel>()
